/*
 * Renders one store row for a manager screen and turns its action buttons into callbacks.
 * onBindData keeps the bound StoreInfo in mdata, fills the texts and hides all four action views.
 * It then shows only the views that fit the local manager type and the review status.
 * onViewClicked tags mdata with an operation code and passes it, with the adapter position, to
 * iClick, so a row must be bound before any click.
 */
package com.prideto.mall.android.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.StoreInfo;

public class BusinessManagerShopVH extends BaseViewHolder<StoreInfo> {
    private StoreInfo mdata;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvCommunityLogo)
    TextView tvCommunityLogo;
    @BindView(R.id.tvCheckStatus)
    TextView tvCheckStatus;
    @BindView(R.id.tvEarnGifts)
    TextView tvEarnGifts;
    @BindView(R.id.tvMoneyLimit)
    TextView tvMoneyLimit;
    @BindView(R.id.tvMakeOrder)
    TextView tvMakeOrder;
    @BindView(R.id.btnPass)
    TextView btnPass;
    @BindView(R.id.btnSoldOut)
    TextView btnSoldOut;
    @BindView(R.id.tvRefuse)
    TextView tvRefuse;
    @BindView(R.id.btnQueryUsers)
    TextView btnQueryUsers;

    public BusinessManagerShopVH(ViewGroup parent) {
        super(parent, R.layout.item_business_manager_shops);
    }


    @Override
    public void onBindData(StoreInfo storeInfo, int position) {
        // Kept so the click handler acts on the store this row currently shows.
        mdata = storeInfo;
        tvShopName.setText(storeInfo.getShopName());
        // A null or empty shop type hides the badge instead of showing a blank label.
        if (TextUtils.isEmpty(storeInfo.getShopType())) {
            tvCommunityLogo.setVisibility(View.GONE);
        } else {
            tvCommunityLogo.setText(storeInfo.getShopType());
            tvCommunityLogo.setVisibility(View.VISIBLE);
        }
        tvEarnGifts.setText(storeInfo.getRevenuePoints());
        tvMoneyLimit.setText(storeInfo.getCreditPoints());
        tvMakeOrder.setText(storeInfo.getEnablePoints());
        // All action views are hidden first because rows are recycled; without this, a button
        // shown for an earlier store would stay visible for one with another type or status.
        btnPass.setVisibility(View.GONE);
        btnSoldOut.setVisibility(View.GONE);
        tvRefuse.setVisibility(View.GONE);
        btnQueryUsers.setVisibility(View.GONE);
        tvCheckStatus.setText(storeInfo.getStatus());
        // Manager type "3" shows the status with one action per status code: "0" gives the pass
        // button, "1" the sold-out button and "2" the refuse label, while any other code keeps all
        // three hidden. Type "2" hides the status and shows only the user query button.
        if ("3".equals(storeInfo.getLocalManagerType())) {
            tvCheckStatus.setVisibility(View.VISIBLE);
            //0未审核，1通过，2拒绝
            if ("0".equals(storeInfo.getStatusNum())) {
                tvCheckStatus.setTextColor(mContext.getResources().getColor(R.color.color_business_manager_green));
                btnPass.setVisibility(View.VISIBLE);
            } else if ("1".equals(storeInfo.getStatusNum())) {
                tvCheckStatus.setTextColor(mContext.getResources().getColor(R.color.color66));
                btnSoldOut.setVisibility(View.VISIBLE);
            } else if ("2".equals(storeInfo.getStatusNum())) {
                tvCheckStatus.setTextColor(mContext.getResources().getColor(R.color.color99));
                tvRefuse.setVisibility(View.VISIBLE);
            }

        } else if ("2".equals(storeInfo.getLocalManagerType())) {
            tvCheckStatus.setVisibility(View.GONE);
            btnQueryUsers.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.btnQueryUsers, R.id.btnPass, R.id.btnSoldOut})
    public void onViewClicked(View view) {
        // Each button writes its operation code into mdata before calling back, so the receiver
        // reads the chosen action from the store object itself. With no iClick set, a tap does
        // nothing, and the refuse label has no handler here.
        switch (view.getId()) {
            case R.id.btnQueryUsers:
                if (iClick != null) {
                    mdata.setLocalManagerOperateType("2");//0审核,1下架,2查看下级
                    iClick.onClick(getAdapterPosition(), mdata);
                }
                break;
            case R.id.btnPass:
                if (iClick != null) {
                    mdata.setLocalManagerOperateType("0");//0审核,1下架,2查看下级
                    iClick.onClick(getAdapterPosition(), mdata);
                }
                break;
            case R.id.btnSoldOut:
                if (iClick != null) {
                    mdata.setLocalManagerOperateType("1");//0审核,1下架,2查看下级
                    iClick.onClick(getAdapterPosition(), mdata);
                }
                break;
        }
    }
}
