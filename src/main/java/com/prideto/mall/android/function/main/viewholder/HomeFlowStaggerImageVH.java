/*
 * Shows up to three image tiles of a home column in a horizontal two-row grid: the first tile
 * fills both rows on the left, and the next two stack on the right. initLayout sets up the layout
 * manager, 1-pixel dividers, an adapter that sizes each tile to half the usable width, and the
 * strip height. onBindData then feeds the first three inner entries into that adapter.
 */
package com.prideto.mall.android.function.main.viewholder;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.function.main.itfc.IFuncAction;
import com.prideto.mall.android.function.main.itfc.IHomeColumnData;
import com.prideto.mall.android.viewholder.SingleImageVH;
import com.prideto.mall.common.utils.screen.ScreenUtil;

public class HomeFlowStaggerImageVH extends HomeFlowBaseVH {
    private BaseAdapter mBaseAdapter;
    public HomeFlowStaggerImageVH(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected void initLayout() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With two spans along the vertical axis, position 0 takes both rows (full height)
                // and each later position takes one row, so items 1 and 2 stack in the second
                // column.
                return position == 0 ? 2 : 1;
            }
        });

        recyclerView.setBackgroundResource(R.color.com_bg_color);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Leaves a 1-pixel gap to the right of the large tile and under the top-right
                // tile, which is why the width calculation below subtracts 2.
                if (position == 0) {
                    outRect.right = 1;
                } else if (position == 1) {
                    outRect.bottom = 1;
                }
            }
        });
        mBaseAdapter = new BaseAdapter<SingleImageVH, IFuncAction>() {
            @Override
            public SingleImageVH onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SingleImageVH(parent, R.layout.item_home_stagger_image_inner);
            }

            @Override
            public void onViewAttachedToWindow(SingleImageVH holder) {
                super.onViewAttachedToWindow(holder);
                // Example: a 1080-pixel display with no padding gives (1080 - 0 - 0 - 2) / 2 = 539
                // pixels per tile.
                int width = ScreenUtil.getDisplayWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight() - 2;
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.width = width / 2;
                holder.itemView.setLayoutParams(layoutParams);
            }
        };

        recyclerView.setAdapter(mBaseAdapter);
        ViewGroup.LayoutParams recyclerViewLP = recyclerView.getLayoutParams();
        if (recyclerViewLP != null) {
            // The strip height is half the display width, e.g. 540 pixels on a 1080-pixel display,
            // close to the 539-pixel tile width in the example above.
            recyclerViewLP.height = ScreenUtil.getDisplayWidth() / 2;
            recyclerView.setLayoutParams(recyclerViewLP);
        }
    }

    @Override
    public void onBindData(IHomeColumnData obj, int position) {
        super.onBindData(obj, position);
        if (obj.innerData() != null) {
            // Takes at most three entries. Fewer entries leave grid cells empty, and a null list
            // keeps whatever was shown before.
            mBaseAdapter.resetData(obj.innerData().subList(0, Math.min(3, obj.innerData().size())));
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
