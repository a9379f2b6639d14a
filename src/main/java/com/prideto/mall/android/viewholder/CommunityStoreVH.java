/*
 * Binds one community store entry in a list: logo, name, distance, optional address and phone, a
 * remark, and a vertical list of discount lines, each with an icon. Views for absent values are
 * hidden, and the discount lines are rebuilt from scratch on every bind. A tap anywhere on the row
 * reports its adapter position and the bound store to the shared click callback.
 */
package com.prideto.mall.android.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.CommunityStoreInfo;
import com.prideto.mall.android.bean.data.DiscountInfo;
import com.prideto.mall.android.manager.imagemanager.ICallback;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.common.utils.screen.ScreenUtil;

/**
 * 描述：社区列表 社区item
 */

public class CommunityStoreVH extends BaseViewHolder<CommunityStoreInfo> {

    @BindView(R.id.ivStoreLogo)
    ImageView ivStoreLogo;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.layDiscount)
    LinearLayout layDiscount;
    @BindView(R.id.ivSelfSupport)
    ImageView ivSelfSupport;
    @BindView(R.id.vDivider)
    View vDivider;

    public CommunityStoreVH(ViewGroup parent) {
        super(parent, R.layout.item_community_store);
    }

    @Override
    public void onBindData(final CommunityStoreInfo communityStoreInfo, int position) {
        ImageEnginer.getEngine().loadStoreLogo(mContext, communityStoreInfo.getCommunityLogo(), ivStoreLogo);
        tvStoreName.setText(communityStoreInfo.getCommunityName());
        tvDistance.setText(communityStoreInfo.getDistance());

        // A null or empty address hides the line entirely rather than leaving a blank gap; the
        // phone line below follows the same rule.
        if (!TextUtils.isEmpty(communityStoreInfo.getAddress())) {
            tvAddr.setText(communityStoreInfo.getAddress());
            tvAddr.setVisibility(View.VISIBLE);
        } else {
            tvAddr.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(communityStoreInfo.getContact())) {
            tvTel.setText(communityStoreInfo.getContact());
            tvTel.setVisibility(View.VISIBLE);
        } else {
            tvTel.setVisibility(View.GONE);
        }

        tvRemark.setText(communityStoreInfo.getRemark());

        // Both branches clear the discount container because the holder may be reused from a row
        // that had discounts; the divider is shown only when at least one discount line follows.
        if (communityStoreInfo.getDiscountList() == null || communityStoreInfo.getDiscountList().size() == 0) {
            vDivider.setVisibility(View.GONE);
            layDiscount.removeAllViews();
        } else {
            vDivider.setVisibility(View.VISIBLE);
            layDiscount.removeAllViews();
            for (DiscountInfo discountInfo : communityStoreInfo.getDiscountList()) {
                // Declared final so the image callback below can set the icon on this exact line
                // once the image arrives.
                final TextView tvDiscount = new TextView(mContext);
                tvDiscount.setTextAppearance(mContext, R.style.TsGray12);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 5dp gap goes above every line, including the first.
                param.topMargin = ScreenUtil.dip2px(5);
                tvDiscount.setLayoutParams(param);
                tvDiscount.setText(discountInfo.getContent());
                tvDiscount.setGravity(Gravity.CENTER_VERTICAL);
                layDiscount.addView(tvDiscount);
                // The icon loads through a callback, so each line is added with text only and
                // gains its left icon, with 5dp padding to the text, when loading finishes.
                ImageEnginer.getEngine().loadNormal(mContext, discountInfo.getImage(), new ICallback() {
                    @Override
                    public void onFinish(Drawable drawable) {
                        tvDiscount.setCompoundDrawablePadding(ScreenUtil.dip2px(mContext, 5));
                        tvDiscount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                });
            }
        }

        // A new listener is set on every bind so it captures this bind's store object rather than
        // one from an earlier row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClick != null) {
                    iClick.onClick(getAdapterPosition(), communityStoreInfo);
                }
            }
        });
    }
}
