/*
 * Adapts home-page column data into a RecyclerView list with a header view at position 0 and an
 * optional footer after the data. Positions are shifted by one for the header. View types are
 * derived from each column's type string, and onCreateViewHolder maps those numbers to
 * column-specific view holders. The header and footer holders bind nothing.
 */
package com.prideto.mall.android.function.main;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.function.main.itfc.IHomeColumnData;
import com.prideto.mall.android.function.main.viewholder.EmptyVH;
import com.prideto.mall.android.function.main.viewholder.HomeFlowGridSpan2VH;
import com.prideto.mall.android.function.main.viewholder.HomeFlowH5VH;
import com.prideto.mall.android.function.main.viewholder.HomeFlowHorImageVH;
import com.prideto.mall.android.function.main.viewholder.HomeFlowHorProsVH;
import com.prideto.mall.android.function.main.viewholder.HomeFlowStaggerImageVH;
import com.prideto.mall.android.viewholder.SingleImageVH;

public class HomeDataAdapter extends BaseAdapter<BaseViewHolder, IHomeColumnData> {

    private View homeTopView;

    private View homeFootView;

    public HomeDataAdapter(View homeTopView) {
        this.homeTopView = homeTopView;
    }

    public void addFooterView(View footView) {
        homeFootView = footView;
    }

    @Override
    public int getItemCount() {
        // With no data, the header and footer are hidden too. Otherwise, for example, 5 items plus
        // header plus footer gives 7.
        return super.getItemCount() == 0 ? 0 : super.getItemCount() + 1+(homeFootView==null?0:1);
    }

    @Override
    public int getItemViewType(int position) {
        // 999 is the fallback empty type, 998 the header and 997 the footer.
        String columnCode = "999";
        if (position == 0)
            columnCode = "998";
        else if (position == super.getItemCount() + 1)
            columnCode = "997";
        else {
            // The data index is the position minus one, because the header occupies position 0.
            IHomeColumnData data = mData.get(position - 1);
            if (!TextUtils.isEmpty(data.columnType()))
                if (TextUtils.equals(data.columnType(), "104") && !TextUtils.isEmpty(mData.get(position - 1).h5Code()))
                    columnCode = Integer.parseInt("104" + 4) + "";
                else
                    try {
                        // Only numeric column types are kept. A non-numeric type throws here and
                        // leaves 999, so the row renders as EmptyVH.
                        Integer.parseInt(data.columnType());
                        columnCode = "" + data.columnType();
                    } catch (Exception e) {

                    }
        }
        return Integer.parseInt(columnCode);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        String stringType = String.valueOf(viewType);
        if (viewType == 999) {
            return new EmptyVH(parent);
        } else if (viewType == 998) {
            return new BaseViewHolder(homeTopView) {
                @Override
                public void onBindData(Object o, int position) {

                }
            };
        } else if (viewType == 997) {
            return new BaseViewHolder(homeFootView) {
                @Override
                public void onBindData(Object o, int position) {

                }
            };
        }
        // Types 101 and 106 share HomeFlowHorProsVH, and any unmapped number falls back to
        // EmptyVH.
        switch (stringType) {
            case "101":
                return new HomeFlowHorProsVH(parent);
            case "102":
                return new HomeFlowStaggerImageVH(parent);
            case "103":
                return new HomeFlowHorImageVH(parent);
            case "104":
                return new SingleImageVH(parent);
            case "1044":
                return new HomeFlowH5VH(parent);
            case "105":
                return new HomeFlowGridSpan2VH(parent);
            case "106":
                return new HomeFlowHorProsVH(parent);
            default:
                return new EmptyVH(parent);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The header and footer carry no data. Every other position is shifted back by one to
        // index the data list.
        if (position == 0||position==super.getItemCount()+1)return;
        super.onBindViewHolder(holder, position - 1);
    }
}
