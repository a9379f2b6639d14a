/*
 * Shows an identity record that was uploaded earlier. start passes an IdentityInfo as a
 * Serializable extra, initView reads it back, and updateIdentityInfo copies its name, real name,
 * card number and two card photos into the bound views. Tapping the question icon opens a help
 * URL.
 */
package com.prideto.mall.android.function.order.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.IdentityInfo;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.manager.urlcontrol.SchemaManager;
import com.prideto.mall.android.utils.StringUtil;
import com.prideto.mall.android.utils.ToolbarUtils;

import java.io.Serializable;

public class ShowIDCardActivity extends BaseActivity {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivPhotoFront)
    ImageView ivPhotoFront;
    @BindView(R.id.ivPhotoBack)
    ImageView ivPhotoBack;
    @BindView(R.id.tvReciverName)
    TextView tvReciverName;
    @BindView(R.id.tvReciverRealName)
    TextView tvReciverRealName;
    @BindView(R.id.tvCardId)
    TextView tvCardId;

    /**
     * Set once in initView from the intent extra and not reloaded afterwards.
     */
    IdentityInfo info;

    /**
     * The extra must be a non-null IdentityInfo. initView casts it, and updateIdentityInfo reads
     * its fields directly, so any other type or a missing value fails as the screen opens.
     */
    public static void start(Context context, Serializable serializable) {
        Intent intent = makeIntent(context, ShowIDCardActivity.class);
        intent.putExtra("serializable", serializable);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, getString(R.string.upload_identity_card_title));
        info = (IdentityInfo) getIntent().getSerializableExtra("serializable");
        updateIdentityInfo(info);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_identity_card;
    }


    public void updateIdentityInfo(IdentityInfo info) {
        // layAll is looked up here rather than bound, and it is made visible before its fields are
        // filled.
        findViewById(R.id.layAll).setVisibility(View.VISIBLE);
        //更新界面
        tvName.setText(info.getName());
        // The same name fills both tvName and tvReciverName.
        tvReciverName.setText(info.getName());
        ImageEnginer.getEngine().loadNormal(this, info.getPositiveImage(), ivPhotoFront, R.drawable.icon_identity_card_front);
        ImageEnginer.getEngine().loadNormal(this, info.getBackGroundImage(), ivPhotoBack, R.drawable.icon_identity_card_back);
        tvReciverRealName.setText(info.getRealName());
        // The card number is shown only after it passes through StringUtil.strSecertdProcess with
        // 3 and 1. The raw value is never set on tvCardId.
        tvCardId.setText(StringUtil.strSecertdProcess(info.getIdentityCard(), 3, 1));
    }


    @OnClick(R.id.ivQuestion)
    public void onClick() {
        // Hands the URL from the normal_question_url string resource to SchemaManager, with this
        // activity as the context.
        SchemaManager.parseUrl(getString(R.string.normal_question_url), this);
    }
}
