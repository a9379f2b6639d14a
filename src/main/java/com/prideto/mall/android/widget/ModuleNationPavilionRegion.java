/*
 * Card showing one region's name and English name above a grid of its national pavilions. init
 * inflates the card, binds its views and sets up the RecyclerView with a 4-column grid, spacing
 * decoration and an adapter that starts with no data. UpdateUi later fills in the names and swaps
 * the adapter's list. setLayoutManager lets a caller replace the default grid.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.bean.data.NationalPavilionInfo;
import com.prideto.mall.android.bean.data.RegionInfo;
import com.prideto.mall.android.features.decoration.DecorationCard;
import com.prideto.mall.android.viewholder.NationPavilionVH;

/**
 * 区域国家馆列表
 */

public class ModuleNationPavilionRegion extends CardView {
    @BindView(R.id.tvRegionName)
    TextView tvRegionName;
    @BindView(R.id.tvRegionEnglishName)
    TextView tvRegionEnglishName;
    @BindView(R.id.recyclerViewRegion)
    RecyclerView recyclerViewRegion;
    private Context mContext;
    private BaseAdapter<NationPavilionVH, NationalPavilionInfo> adapterPavilion;
    public ModuleNationPavilionRegion(Context context) {
        this(context, null);
    }

    public ModuleNationPavilionRegion(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.module_nation_pavilion_region, this);
        ButterKnife.bind(this);
        // Four pavilions per row; setLayoutManager replaces this grid if it is called after
        // construction.
        recyclerViewRegion.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerViewRegion.addItemDecoration(new DecorationCard(5 ));
        // Nested scrolling is off so the grid does not scroll by itself and moves with an
        // enclosing scroll container.
        recyclerViewRegion.setNestedScrollingEnabled(false);
        // The adapter starts with null data and only defines how rows are created. Each row is a
        // NationPavilionVH built with the grid as its parent.
        adapterPavilion = new BaseAdapter<NationPavilionVH, NationalPavilionInfo>(mContext, null) {
            @Override
            public NationPavilionVH onCreateViewHolder(ViewGroup parent, int viewType) {
                return new NationPavilionVH(parent);
            }
        };
        recyclerViewRegion.setAdapter(adapterPavilion);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager){
        recyclerViewRegion.setLayoutManager(layoutManager);
    }

    public void UpdateUi(RegionInfo regionInfo) {
        tvRegionName.setText(regionInfo.getRegionName());
        tvRegionEnglishName.setText(regionInfo.getEnglishName());
        // A null or empty list clears the grid, so no pavilions from an earlier region stay.
        if (regionInfo.getPavilionList() == null || regionInfo.getPavilionList().size() == 0) {
            adapterPavilion.resetData(new ArrayList<NationalPavilionInfo>());
        } else {
            adapterPavilion.resetData(regionInfo.getPavilionList());
        }
        // Redraws every cell after the list swap, since the new list may differ in size and
        // content.
        recyclerViewRegion.getAdapter().notifyDataSetChanged();
    }
}
