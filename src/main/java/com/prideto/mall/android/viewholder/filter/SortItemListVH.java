/*
 * Category filter row: it shows the category name, and on each tap it applies the base selection
 * and then posts a FilterOptions with the category id and name on RxBus.
 */
package com.prideto.mall.android.viewholder.filter;

import android.view.View;
import android.view.ViewGroup;

import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.main.bean.SortInfo;
import com.prideto.mall.android.function.store.bean.FilterOptions;

public class SortItemListVH extends FilterBaseListVH<SortInfo> implements View.OnClickListener {


    public SortItemListVH(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Posted after the base selection step has run, whether or not that step changed anything.
        RxBus.get().post(new FilterOptions.Builder()
                .categoryId(info.getClassID())
                .showText(info.getClassName())
                .create());
    }

    @Override
    public void onBindData(SortInfo obj, int position) {
        updateCheck();
        textView.setText(obj.getClassName());
    }
}
