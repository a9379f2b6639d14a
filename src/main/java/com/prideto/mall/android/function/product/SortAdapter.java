/*
 * Drives a category list that mixes title rows and product-action rows, built from a list of
 * parent SortInfo entries that each hold a child list. resetData stores the list in the base
 * adapter and wraps it in a MultiListUtils whose getSubList returns each parent's getSortInfoList;
 * row count, row type and bound data all come from that helper. Title rows are WithPointView
 * labels showing the parent's class name. Content rows are HomeActionVH holders, and a click on
 * one opens the search result screen for that item's id.
 */
package com.prideto.mall.android.function.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.function.main.bean.SortInfo;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.function.main.itfc.IFuncAction;
import com.prideto.mall.android.function.main.viewholder.HomeActionVH;
import com.prideto.mall.android.function.main.widget.WithPointView;
import com.prideto.mall.android.function.search.activity.SearchResultActivity;
import com.prideto.mall.android.utils.MultiListUtils;

import java.util.List;

/**
 * 分类Adapter
 */

public class SortAdapter extends BaseAdapter<BaseViewHolder, SortInfo> {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; they only
     * need to differ from each other.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;


    /**
     * Null until the first resetData call; every method here checks for null before using it.
     */
    private MultiListUtils<SortInfo> utils;
    /**
     * Reads the outer context field only when a row is clicked, so it uses whatever context the
     * constructor stored.
     */
    private IClick<IFuncAction> onSortItemClick = new IClick<IFuncAction>() {
        @Override
        public void onClick(int position, IFuncAction data) {
            SearchResultActivity.startSort(context, data.id());
        }
    };
    Context context;

    public SortAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // With no helper yet, every position reports as a title, which keeps onBindViewHolder on
        // its null-safe branch.
        return utils == null || utils.isTitle(position) ? TYPE_TITLE : TYPE_CONTENT;
    }

    @Override
    public void resetData(List<SortInfo> list) {
        super.resetData(list);

        // Rebuilt on each reset so that positions always map onto the latest list and never onto
        // an old one.
        utils = new MultiListUtils<SortInfo>(list) {
            @Override
            public List getSubList(SortInfo parent) {
                return parent.getSortInfoList();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Zero before resetData, so the RecyclerView binds nothing until data has been set.
        return utils == null ? 0 : utils.getItemCnt();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == TYPE_TITLE) {
            WithPointView view = new WithPointView(parent.getContext());
            // Only title rows get the extra line, which sets them apart from content rows.
            view.showLine();
            holder = new TitleVH(view);
        } else {
            HomeActionVH vh = new HomeActionVH(parent);
            holder = vh;
            // Content holders share the single click handler, so each click reports the bound
            // IFuncAction.
            vh.setiClick(onSortItemClick);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Title rows bind only the parent's class name string, which matches TitleVH's String
        // type; content rows bind the child object at that flat position.
        if (getItemViewType(position) == TYPE_TITLE || utils == null) {
            if (utils != null)
                holder.onBindData(utils.getTitleData(position).getClassName(), position);
        } else {
            holder.onBindData(utils.getChildData(position), position);
        }
    }


    public MultiListUtils<SortInfo> getUtils() {
        return utils;
    }

    /**
     * Casts itemView to WithPointView, which holds only for views made in the title branch of
     * onCreateViewHolder.
     */
    public static class TitleVH extends BaseViewHolder<String> {

        public TitleVH(View view) {
            super(view);
        }

        @Override
        public void onBindData(String obj, int position) {
            ((WithPointView) itemView).setText(obj);
        }
    }
}
