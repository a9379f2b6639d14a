/*
 * Fills one row of a fund detail list. The content, amount and time come from the FundInfo. The
 * avatar is the current user's profile image, read through UserInfo.get, so it is the same on
 * every row.
 */
package com.prideto.mall.android.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.FundInfo;
import com.prideto.mall.android.bean.data.UserInfo;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;

public class FundDetailVH extends BaseViewHolder<FundInfo> {
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvTime)
    TextView tvTime;

    public FundDetailVH(ViewGroup parent) {
        super(parent, R.layout.item_fund_detail);
    }

    @Override
    public void onBindData(FundInfo obj, int position) {
        UserInfo info = UserInfo.get(mContext);
        ImageEnginer.getEngine().loadAvatar(mContext, info.getUserImage(), ivAvatar);
        tvContent.setText(obj.getAssetsContent());
        // The assets points string is set as it is, with no formatting or unit added here.
        tvPrice.setText(obj.getAssetsPoints());
        tvTime.setText(obj.getAssetsDate());
    }
}
