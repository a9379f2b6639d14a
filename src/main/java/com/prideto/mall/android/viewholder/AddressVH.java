/*
 * Recycler row for one saved address: shows name, phone and address, checks the default radio when
 * isDefault is "1", and posts edit or delete requests for the bound address on RxBus. When the
 * constructor receives a row click listener, the edit and delete controls are hidden, so the row
 * works as a plain selectable item.
 */
package com.prideto.mall.android.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.UserAddressInfo;
import com.prideto.mall.android.bean.event.AddressModifyEvent;
import com.prideto.mall.android.features.RxBus;

public class AddressVH extends BaseViewHolder<UserAddressInfo> {
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.set_default_cb)
    RadioButton defaultCb;
    @BindView(R.id.edit_tv)
    TextView editTv;
    @BindView(R.id.delete_btn)
    View deleteBtn;
    UserAddressInfo info;
    /**
     * True exactly when a row click listener was passed; read in every onBindData to hide edit and
     * delete.
     */
    boolean hideEdit;

    public AddressVH(ViewGroup parent, View.OnClickListener itemClickListener) {
        super(parent, R.layout.item_address);
        hideEdit = false;
        if (itemClickListener != null) {
            itemView.setOnClickListener(itemClickListener);
        }
        hideEdit = (itemClickListener != null);
    }

    public RadioButton getDefaultCb() {
        return defaultCb;
    }

    @Override
    public void onBindData(UserAddressInfo obj, int position) {
        info = obj;
        // Tags let shared listeners find the row's data: the item view carries the address and the
        // radio carries the adapter position.
        itemView.setTag(info);
        defaultCb.setTag(position);
        if ("1".equals(obj.getIsDefault())) {
            defaultCb.setChecked(true);
        } else {
            defaultCb.setChecked(false);
        }
        editTv.setVisibility(hideEdit ? View.GONE : View.VISIBLE);
        deleteBtn.setVisibility(hideEdit ? View.GONE : View.VISIBLE);
        nameTv.setText(obj.getReceiverName());
        addressTv.setText(obj.getShowAddress());
        phoneTv.setText(obj.getMobile());
    }

    /**
     * The listener also fires when onBindData calls setChecked on a recycled row whose checked
     * state changes.
     */
    public void setOncheckChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        defaultCb.setOnCheckedChangeListener(listener);
    }


    @OnClick(R.id.edit_tv)
    public void edit() {
        RxBus.get().post(new AddressModifyEvent(info, AddressModifyEvent.AddressModifyType.EditAddressInfo));
    }

    @OnClick(R.id.delete_btn)
    public void deleteAdd() {
        RxBus.get().post(new AddressModifyEvent(info, AddressModifyEvent.AddressModifyType.DeleteAddress));
    }
}
