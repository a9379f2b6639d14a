/*
 * Displays one StoreUserInfo row: the user's mobile number and date, plus the referrer and the
 * referrer's mobile number.
 */
package com.prideto.mall.android.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.StoreUserInfo;

public class ManagerUserVH extends BaseViewHolder<StoreUserInfo> {

    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvRechargeUser)
    TextView tvRechargeUser;
    @BindView(R.id.tvRecomandPhone)
    TextView tvRecomandPhone;

    public ManagerUserVH(ViewGroup parent) {
        super(parent, R.layout.item_manager_users);
    }

    @Override
    public void onBindData(StoreUserInfo obj, int position) {
        tvMobile.setText(obj.getMobile());
        tvTime.setText(obj.getDate());
        // The referrer's name is shown in tvRechargeUser, and the referrer's mobile number in
        // tvRecomandPhone.
        tvRechargeUser.setText(obj.getReferences());
        tvRecomandPhone.setText(obj.getReferencesMobile());
    }
}
