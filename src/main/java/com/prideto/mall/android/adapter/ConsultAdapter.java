package com.prideto.mall.android.adapter;

import android.view.ViewGroup;

import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.ConsultDetailInfo;
import com.prideto.mall.android.utils.StringUtil;
import com.prideto.mall.android.viewholder.ConsultBuyerVH;
import com.prideto.mall.android.viewholder.ConsultSellerVH;

/**
 * 协商记录adapter：买家的记录（申请、退货，状态1、3）和卖家的记录（同意、退款，状态2、4）分别显示
 */
public class ConsultAdapter extends BaseAdapter<BaseViewHolder, ConsultDetailInfo> {

    private static final int TYPE_BUYER = 1;
    private static final int TYPE_SELLER = 2;

    @Override
    public int getItemViewType(int position) {
        return StringUtil.StringToInt(mData.get(position).getRefundStatusNum()) % 2 == 0 ? TYPE_SELLER : TYPE_BUYER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SELLER) {
            return new ConsultSellerVH(parent);
        }
        return new ConsultBuyerVH(parent);
    }
}
