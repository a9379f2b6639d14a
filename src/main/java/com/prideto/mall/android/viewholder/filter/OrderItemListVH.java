/*
 * Order-option filter row: binding stores the option, refreshes the check state and shows its
 * text. A tap runs the base selection logic, then posts on RxBus a FilterOptions whose rank is the
 * option's index in OrderFilterItem's array, as a string, with the option text for display.
 */
package com.prideto.mall.android.viewholder.filter;

import android.view.View;
import android.view.ViewGroup;

import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.store.bean.FilterOptions;
import com.prideto.mall.android.widget.filter.OrderFilterItem;

public class OrderItemListVH extends FilterBaseListVH<OrderFilterItem.Data> {


    public OrderItemListVH(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(OrderFilterItem.Data obj, int position) {
        info = obj;
        updateCheck();
        textView.setText(obj.getData());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The post happens even when the row was already selected, because only the base step is
        // conditional.
        int index = OrderFilterItem.getIndexInArray(info.getData());
        RxBus.get().post(new FilterOptions.Builder()
                .rank(String.valueOf(index))
                .showText(info.getData())
                .create());

    }
}
