/*
 * Lists regions of one level in a vertical list, taking the level and the list from its arguments.
 * reset swaps the list at once but redraws only when the fragment is next shown, using
 * bResetRegionInfo as the pending flag.
 */
package com.prideto.mall.android.function.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseFragment;
import com.prideto.mall.android.bean.data.RegionInfo;
import com.prideto.mall.android.viewholder.RegionVH;

import java.util.List;

public class RegionFragment extends BaseFragment {

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    BaseAdapter adapterRegion;

    private int level;
    private List<RegionInfo> listRegionInfo;
    Boolean bResetRegionInfo = false;

    @Override public int getLayoutRes() {
        return R.layout.fragment_recycler;
    }

    @Override public void initView() {
        // Level comes from the "flag" argument and is handed to each RegionVH.
        level = getArguments().getInt("flag");
        listRegionInfo = (List<RegionInfo>) getArguments().getSerializable("list_data");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapterRegion = new BaseAdapter<RegionVH,RegionInfo>(mContext,listRegionInfo) {
            @Override
            public RegionVH onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RegionVH(parent).setLevel(level);
            }
        };
        recyclerView.setAdapter(adapterRegion);
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Redraws only when becoming visible with a pending reset, then clears the flag so later
        // shows skip the redraw.
        if (!hidden && bResetRegionInfo) {
            adapterRegion.notifyDataSetChanged();
            bResetRegionInfo = false;
        }
    }

    public void reset(List<RegionInfo> listData){
        // adapterRegion is created in initView, so reset must come after it.
        adapterRegion.resetData(listData);
        bResetRegionInfo = true;
    }
}
