/*
 * Renders one record row whose shape depends on its type code: onBindData first restores a default
 * look, then type "3" adds a status icon and type "4" makes a compact row without avatar or
 * status. On a reused row, that reset keeps one record's changes out of the next.
 */
package com.prideto.mall.android.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.RecordeInfo;
import com.prideto.mall.android.bean.data.UserInfo;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.common.utils.screen.ScreenUtil;

public class RecordeVH extends BaseViewHolder<RecordeInfo> {

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.content_tv)
    TextView priceTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.withdraw_ramark_tv)
    TextView remarkTv;
    @BindView(R.id.remark_layout)
    View remarkLayout;
    @BindView(R.id.status_icon_imgv)
    ImageView statusIconImgv;

    /**
     * Layout params taken right after inflation, used to give a row that was shrunk for type "4"
     * its original size back.
     */
    private final ViewGroup.LayoutParams defaultParams;



    public RecordeVH(ViewGroup parent) {
        super(parent, R.layout.item_recorde);
        defaultParams = itemView.getLayoutParams();
    }

    @Override
    public void onBindData(RecordeInfo obj, int position) {
        statusIconImgv.setVisibility(View.GONE);
        remarkLayout.setVisibility(View.GONE);
        statusTv.setVisibility(View.VISIBLE);
        ivAvatar.setVisibility(View.VISIBLE);
        // Type "4" installs a new params object rather than editing this one, so the saved default
        // stays intact; if there were no params at construction, the restore is skipped.
        if (defaultParams != null) {
            itemView.setLayoutParams(defaultParams);
        }
        timeTv.setText(obj.getRecordeTime()); //时间
        statusTv.setText(obj.getRecordeStatus()); //状态
        priceTv.setText(obj.getRecordePrice()); //价格
        // Always the current user's image, not one taken from the record.
        ImageEnginer.getEngine().loadAvatar(mContext,UserInfo.get(mContext).getUserImage(),ivAvatar);

        if ("3".equals(obj.getRecordeTypeNum())) {
            statusIconImgv.setVisibility(View.VISIBLE);
            // Status "0" and "2" each get their own drawable; any other status, such as "1",
            // clears the image while the view stays VISIBLE.
            if (TextUtils.equals(obj.getRecordeStatusNum(),"0")) {
                statusIconImgv.setImageResource(R.drawable.icon_recode_progress);
            } else if (TextUtils.equals(obj.getRecordeStatusNum(),"2")) {
                statusIconImgv.setImageResource(R.drawable.icon_recode_refuse);
            } else {
                statusIconImgv.setImageDrawable(null);
            }
        } else if("4".equals(obj.getRecordeTypeNum())) {
            statusTv.setVisibility(View.GONE);
            ivAvatar.setVisibility(View.GONE);
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.dip2px(44)));
        }

    }
}
