/*
 * A sort tab for FilterBar whose popup lists sort options, with the options chosen by the bits of
 * the static orderFlag. The list and its adapter are built on the first getContent call and then
 * reused, so the flag must be set before the tab first opens. getIndexInArray maps an option's
 * text back to its position in the full option array.
 */
package com.prideto.mall.android.widget.filter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.adapter.StoreStreetFilterAdapter;
import com.prideto.mall.android.bean.other.SelectableBean;
import com.prideto.mall.android.viewholder.filter.OrderItemListVH;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class OrderFilterItem extends FilterBar.FilterBarItem {
    public static final int ORDER_FLAG_IN_STORE_STREET = 124;
    public static final int ORDER_FLAG_IN_ABROAD_AMLL = 99;
    public static final String[] orderOptions = new String[]{"综合排序", "销量最高", "距离最近", "评分最高", "评分最多", "价格从高到低", "价格从低到高"};
    /**
     * Shared by all instances. The value 127 sets all seven bits, so every option shows, and
     * setOrderFlag on any instance changes the value for all of them.
     */
    public static int orderFlag = 127;
    View contentView;
    RecyclerView recyclerView;
    public static List<String> orderOptionsList;

    /**
     * Builds the list over the array on first use, and returns -1 for text that is not one of the
     * options.
     */
    public static int getIndexInArray(String data) {
        if (orderOptionsList == null) {
            orderOptionsList = Arrays.asList(OrderFilterItem.orderOptions);
        }
        return orderOptionsList.indexOf(data);
    }
    @Inject
    public OrderFilterItem(Context context) {
        // Both init methods run here. The base class's private one runs inside super and builds
        // the title row; this class's init then inflates the popup content without attaching it to
        // a parent.
        super(context);
        init(context);
    }

    @Override
    public void onDestory() {

    }

    public void init(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_filter_order, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }
    @Override
    public String getTitle() {
        return "排序";
    }

    @Override
    public View getContent() {
        if (!showed) {
            recyclerView.setAdapter(new StoreStreetFilterAdapter<OrderItemListVH, OrderFilterItem.Data>(getContext()
                    , generateList()) {
                @Override
                public OrderItemListVH onCreateViewHolder(ViewGroup parent, int viewType) {
                    OrderItemListVH vh = new OrderItemListVH(parent);
                    // Each view holder reports its clicks to the adapter.
                    vh.setListener(this);
                    return vh;
                }
            });
            showed = true;
        }
        return contentView;
    }

    public OrderFilterItem setOrderFlag(int flag) {
        orderFlag = flag;
        return this;
    }

    /**
     * Returns null when the flag enables no option, and every entry it creates gets index 0.
     */
    private List<OrderFilterItem.Data> generateList() {
        List<OrderFilterItem.Data> list;
        String[] strings = selectOptions(orderFlag);
        if (strings == null) {
            list = null;
        } else {
            list = new ArrayList<>();
            for (String string : strings) {
                list.add(new OrderFilterItem.Data(string, 0));
            }
        }
        return list;
    }

    // The lowest bit of orderFlag enables the last option, the next bit the one before it, and so on
    private String[] selectOptions(int orderFlag) {

        // For example, flag 124 (binary 1111100) keeps indices 0 to 4 and drops the last two,
        // while flag 99 (binary 1100011) keeps indices 0, 1, 5 and 6. Options are collected from
        // the last one down, then reversed so the result follows the array's order.
        String[] dataArray;
        List<String> list = new ArrayList<>();
        int temp = orderFlag;
        for (int i=orderOptions.length-1;i >= 0;i--) {
            if ((temp % 2) == 1) {
                list.add(orderOptions[i]);
            }
            temp = temp >> 1;
        }
        if (list.isEmpty()) {
            dataArray = null;
        } else {
            dataArray = new String[list.size()];
            Collections.reverse(list);
            list.toArray(dataArray);
        }

        return dataArray;
    }

    /**
     * One selectable row holding an option text, which getData returns.
     */
    public static class Data extends SelectableBean {
        String data;
        int index;

        public Data(String data, int index) {
            this.index = index;
            this.data = data;
        }

        @Override
        public String getData() {
            return data;
        }
    }
}
