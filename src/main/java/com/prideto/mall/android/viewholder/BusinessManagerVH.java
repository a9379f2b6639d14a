/*
 * Shows one business manager's name, phone, commission rate and shop count. Taps on the query,
 * edit and delete buttons become an operation code that is passed to iClick together with the row
 * position.
 */
package com.prideto.mall.android.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.BusinessManagerInfo;

public class BusinessManagerVH extends BaseViewHolder<BusinessManagerInfo> {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvCommissionRate)
    TextView tvCommissionRate;
    @BindView(R.id.tvShopCount)
    TextView tvShopCount;

    public BusinessManagerVH(ViewGroup parent) {
        super(parent, R.layout.item_business_manager);
    }


    @Override
    public void onBindData(BusinessManagerInfo businessManagerInfo, int position) {
        tvName.setText(businessManagerInfo.getBusinessManagerName());
        tvPhone.setText(businessManagerInfo.getMobile());
        tvCommissionRate.setText(businessManagerInfo.getCommissionProportion());
        tvShopCount.setText(businessManagerInfo.getShopCount());
    }

    @OnClick({R.id.btnQuery, R.id.btnDel, R.id.btnEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnQuery:
                doAction(0);
                break;
            case R.id.btnEdit:
                doAction(1);
                break;
            case R.id.btnDel:
                doAction(2);
                break;
        }
    }

    /**
     * Writes the code into the base holder's info object before calling back, so the receiver
     * reads the chosen action from that object. Without an iClick the tap is ignored.
     */
    private void doAction(int opearteType) {
        if (iClick != null) {
            info.setOpearateType(opearteType);
            iClick.onClick(getAdapterPosition(), info);
        }
    }

}
