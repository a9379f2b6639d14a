/*
 * Provides the filter tab of a filter bar, with a flow picker of special options and a list of
 * discount options. Both choices are sent together on RxBus when the finish button is pressed. The
 * constructor inflates and binds the view, and getContent fills the picker and builds the list
 * adapter only on first display. Picker choices are kept in the static specialValue, shared across
 * instances, with -1 meaning no choice. The clear button resets both static values, the list and
 * the picker.
 */
package com.prideto.mall.android.widget.filter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.adapter.StoreStreetFilterAdapter;
import com.prideto.mall.android.bean.other.SelectableBean;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.store.bean.FilterOptions;
import com.prideto.mall.android.viewholder.filter.SelectItemListVH;
import com.prideto.mall.android.widget.flow.FlowPicker;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/** 筛选
 */

public class SelectFilterItem extends FilterBar.FilterBarItem implements FlowPicker.PickListener {

    /**
     * Static, so the last choice outlives this instance and is shared by every SelectFilterItem;
     * -1 means nothing is picked.
     */
    public static int specialValue = -1;
    public static int discountValue = -1;

    public final static String[] specialOptions = new String[]{ "包邮","品牌商家"};
    public final static String[] discountOptions = new String[]{ "预售优惠","超值礼包","可领优惠券"};
    /**
     * Icons are matched to discountOptions by index.
     */
    public final static int[] discountOptionsRes = new int[]{ R.drawable.icon_filter_prepare,R.drawable.icon_filter_gift,R.drawable.icon_filter_redpage};

    @BindView(R.id.modulesingle_pick_in_filter) FlowPicker flowPicker;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    View contentView;

    StoreStreetFilterAdapter adapter;

    public SelectFilterItem(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.view_filter_filter,null);
        // Binds the annotated fields and the onClick handler to views inside contentView; it must
        // run before flowPicker is used below.
        ButterKnife.bind(this,contentView);
        flowPicker.setListener(this);
        flowPicker.setOffset(ScreenUtil.dip2px(context,16),ScreenUtil.dip2px(context,6));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

    }

    @Override
    public void onDestory() {

    }

    @Override
    public String getTitle() {
        return "筛选";
    }

    @Override
    public View getContent() {
        if(!showed){
            flowPicker.init(new int[]{R.color.com_white_bg,R.color.ctc},new int[]{R.drawable.rect_accent_r_com,R.drawable.btn_bg_com_gray},specialOptions,null);
            adapter = new StoreStreetFilterAdapter<SelectItemListVH,SelectableBean>(getContext(),generateData()) {
                @Override
                public SelectItemListVH onCreateViewHolder(ViewGroup parent, int viewType) {
                    SelectItemListVH vh = new SelectItemListVH(parent);
                    vh.setListener(this);
                    return vh;
                }
            };
            recyclerView.setAdapter(adapter);
            showed = true;
        }
        return contentView;
    }

    private List<SelectableBean> generateData(){
        List<SelectableBean> list = new ArrayList<>();
        // Taking the shorter length keeps an unmatched label or icon from being read past the end
        // of the other array; with three of each, three rows are built.
        int cnt = Math.min(discountOptions.length,discountOptionsRes.length);
        for(int i=0;i<cnt;i++){
            list.add(new SelectableBean(discountOptions[i],discountOptionsRes[i]));
        }
        return list;
    }

    @Override
    public void onItemPicked(int index, int position) {
        // Only the position reported by the picker is kept; the index argument is not used.
        specialValue = position;
    }


    @OnClick({R.id.clear_btn,R.id.finish_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.clear_btn:
                specialValue = -1;
                discountValue = -1;

                adapter.clear();

                flowPicker.reset();
                break;
            case R.id.finish_btn:
                // This local hides the static field of the same name, which is why the fallback
                // names the class.
                String discountValue;
                // The holder the adapter currently marks supplies the discount position; with
                // none, the static value is sent, e.g. -1 after a clear.
                if(adapter.getCurVh() != null){
                    discountValue = String.valueOf(((SelectItemListVH)adapter.getCurVh()).getFilterPosition()) ;
                }else{
                    discountValue =  String.valueOf(SelectFilterItem.discountValue) ;
                }
                // E.g. specialValue 1 with no marked row posts special "1" and discount "-1".
                RxBus.get().post(new FilterOptions.Builder()
                        .special(String.valueOf(specialValue))
                        .discount(discountValue)
                        .create());
                break;
        }
    }
}
