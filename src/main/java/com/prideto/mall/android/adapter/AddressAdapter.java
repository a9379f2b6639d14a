package com.prideto.mall.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.bean.data.UserAddressInfo;
import com.prideto.mall.android.bean.event.AddressModifyEvent;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.viewholder.AddressVH;

/**
 * 收货地址列表adapter，编辑、删除、设为默认都通过RxBus发出AddressModifyEvent
 */
public class AddressAdapter extends BaseAdapter<AddressVH, UserAddressInfo> {

    /**
     * 不为null时为选择模式，点击条目回调它，条目隐藏编辑、删除
     */
    private View.OnClickListener itemClickListener;

    public AddressAdapter(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public AddressVH onCreateViewHolder(ViewGroup parent, int viewType) {
        AddressVH vh = new AddressVH(parent, itemClickListener);
        vh.setOncheckChangeListener(onDefaultCheckedChangeListener);
        return vh;
    }

    /**
     * 勾选非默认地址时请求设为默认；绑定数据时的setChecked也会走到这里，已是默认的地址不处理
     */
    private CompoundButton.OnCheckedChangeListener onDefaultCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!isChecked) return;
            UserAddressInfo info = mData.get((Integer) buttonView.getTag());
            if (!"1".equals(info.getIsDefault())) {
                info.setIsDefault("1");
                RxBus.get().post(new AddressModifyEvent(info, AddressModifyEvent.AddressModifyType.CheckDefaultAddress));
            }
        }
    };
}
