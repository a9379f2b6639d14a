/*
 * A collapsible, single-choice list of price filters under a title. init inflates the layout into
 * this LinearLayout and hands the RecyclerView to ExpandUtil, which the header click opens and
 * shuts. setData installs a list with a fresh adapter. A tap on a new row marks only that row
 * checked, redraws the list and passes that row's filter price to the listener. iClickPos is
 * shared by setData, the tap handler and reset, and records the checked row so that a repeat tap
 * on it does nothing.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.bean.data.FilterPriceInfo;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.utils.ExpandUtil;
import com.prideto.mall.android.viewholder.filter.FilterSearchProVH;

import java.util.List;

public class ModuleProductSearchFilter extends LinearLayout {
    private Context mContext;
    private List<FilterPriceInfo> mList;
    private FilterSearchProListener mListener;
    /**
     * -1 means nothing is checked, and because it matches no position it lets the next tap
     * through.
     */
    private int iClickPos = -1;

    public ModuleProductSearchFilter(Context context) {
        super(context, null);
        init(context);
    }

    public ModuleProductSearchFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private void init(Context context) {
        this.mContext = context;

        // Inflated with a null parent and then added, so the layout root's own layout params are
        // not applied. Binding happens against this inflated view before addView.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.module_product_search_filter, null);
        ButterKnife.bind(this, rootView);

        addView(rootView);

        recyclerView.addItemDecoration(new DecorationLinear(1));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // ShowOrHideList depends on expandUtil, so both constructors reach this through init
        // before the header can be clicked.
        expandUtil = new ExpandUtil();
        expandUtil.setMoreContent(recyclerView);

    }

    public void setData(String sTitle,List<FilterPriceInfo> list) {
        this.mList = list;
        // Row positions from the previous list mean nothing for the new one, so the checked
        // position starts over.
        iClickPos = -1;
        tvTitle.setText(sTitle);

        RecyclerView.Adapter adapter = new BaseAdapter<FilterSearchProVH, FilterPriceInfo>(mContext, mList) {

            @Override
            public FilterSearchProVH onCreateViewHolder(ViewGroup parent, int viewType) {
                return new FilterSearchProVH(recyclerView);
            }
        }.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (iClickPos != position) {
                    iClickPos = position;

                    for (int i = 0; i < mList.size(); i++) {
                        // With three rows and a tap on row 1, rows 0 and 2 get false and row 1
                        // gets true. The flags are stored on the FilterPriceInfo objects, so they
                        // change the caller's list.
                        mList.get(i).setbLocalCheck((iClickPos == i) ? true : false);
                    }
                    recyclerView.getAdapter().notifyDataSetChanged();

                    mListener.getFilterPrice(mList.get(iClickPos).getFilterPrice());
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Unchecks every row and clears iClickPos, so the next tap on any row is handled.
     */
    public void reset(){
        iClickPos = -1;
        if (mList != null){
            for (FilterPriceInfo info :mList){
                info.setbLocalCheck(false);
            }
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @OnClick(R.id.layTop)
    public void ShowOrHideList() {
        // The arrow is chosen from the state before the toggle: an open list gets the down arrow
        // because it is about to close.
        if (expandUtil.isOpened()) {
            ivArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_arrow_down_gray_18dp));
        } else {
            ivArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_arrow_up_gray_18dp));
        }

        expandUtil.HideOrShowView();
    }


    ExpandUtil expandUtil;

    public void setListener(FilterSearchProListener listener) {
        mListener = listener;
    }

    public interface FilterSearchProListener {
        void getFilterPrice(String sFilterPrice);

    }
}
