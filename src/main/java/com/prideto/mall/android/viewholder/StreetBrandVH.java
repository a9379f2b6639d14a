/*
 * Shows one brand category: its name above a horizontal RecyclerView of BrandSortDetailVH cells
 * arranged in two rows. Each bind creates a new layout manager and adapter over obj's detail list,
 * replacing the previous ones, so a recycled holder shows only the new category. The
 * decorationAdded flag stops decorations from piling up, because RecyclerView keeps every
 * decoration added to it.
 */
package com.prideto.mall.android.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.BrandSortDetailInfo;
import com.prideto.mall.android.bean.data.BrandSortInfo;
import com.prideto.mall.android.features.decoration.DecorationStaggerCard;

public class StreetBrandVH extends BaseViewHolder<BrandSortInfo> {
    @BindView(R.id.tvSortName)
    TextView tvSortName;
    @BindView(R.id.recycler_view)
    RecyclerView horRecyclerView;
    /**
     * Set per holder instance, so each recycled holder adds its decoration once.
     */
    private boolean decorationAdded;
    public StreetBrandVH(ViewGroup parent) {
        super(parent, R.layout.item_brand_street_sort);
    }

    @Override
    public void onBindData(BrandSortInfo obj, int position) {
        tvSortName.setText(obj.getBrandsSortName());
        // With HORIZONTAL orientation, the span count of 2 gives two rows that fill column by
        // column. For example, 5 items take 3 columns.
        GridLayoutManager layoutManage = new GridLayoutManager(mContext, 2);
        layoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        horRecyclerView.setLayoutManager(layoutManage);
        // The DecorationStaggerCard is added once, on the first bind of this holder.
        if (!decorationAdded) {
            horRecyclerView.addItemDecoration(new DecorationStaggerCard(12));
            decorationAdded = true;
        }
        // Only holder creation is overridden, so every cell uses BrandSortDetailVH.
        BaseAdapter<BrandSortDetailVH, BrandSortDetailInfo> adapter = new BaseAdapter<BrandSortDetailVH, BrandSortDetailInfo>(mContext, obj.getBrandsSortDetailList()) {
            @Override
            public BrandSortDetailVH onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BrandSortDetailVH(parent);
            }
        };
        horRecyclerView.setAdapter(adapter);
    }
}
