/*
 * Provides the category tab of a filter bar, with a left column of top-level category radio
 * buttons and a right list of the checked category's sub-categories. The constructor requests the
 * top-level list and sets up the right-hand adapter. initLeft builds the buttons on first display,
 * or when the list arrives after the panel was shown. Checking button 0 posts an all-categories
 * FilterOptions on RxBus. Any other button loads its sub-categories using its tag as the id, and
 * they are shown only if that button is still checked when they arrive.
 */
package com.prideto.mall.android.widget.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.adapter.StoreStreetFilterAdapter;
import com.prideto.mall.android.bean.data.SortPageRightInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.SystemService;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.main.bean.SortInfo;
import com.prideto.mall.android.function.store.bean.FilterOptions;
import com.prideto.mall.android.utils.TransformUtils;
import com.prideto.mall.android.viewholder.filter.SortItemListVH;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.util.List;

/** 分类
 */

public class SortFilterItem extends FilterBar.FilterBarItem implements CompoundButton.OnCheckedChangeListener {

    /**
     * Shared by every left button: full width and 40dp high.
     */
    LinearLayout.LayoutParams mLeftButtonLayoutParams;
    RadioGroup mLeftRadioGroup;
    /**
     * Top-level categories with the all entry at index 0; null until the request answers.
     */
    List<SortInfo> mSortPageLeftInfos;
    RecyclerView mRightRecyclerView;
    View contentView;
    StoreStreetFilterAdapter<SortItemListVH,SortInfo>  mSortAdapter;

    public SortFilterItem(Context context) {
        super(context);
        init(context);
    }

    /**
     * Button ids are this value plus the list index, which onCheckedChanged subtracts to recover
     * the position.
     */
    public static final int SORT_ITEM_START_ID = 100;

    public void init(Context context){
        mLeftButtonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(context,40));
        contentView = LayoutInflater.from(context).inflate(R.layout.view_filter_sort,null);
        mLeftRadioGroup = (RadioGroup) contentView.findViewById(R.id.radio_group);
        mRightRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        mRightRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        SClient.getService(SystemService.class).getSortPageLeftInfo("0")
                .compose(TransformUtils.<List<SortInfo>>takeOneAndCheckNull())
                .take(1)
                .subscribe(new SilentSubscriber<List<SortInfo>>(){
                    @Override
                    public void onNext(List<SortInfo> list) {
                        // Prepending keeps the all entry at position 0, which onCheckedChanged
                        // detects by id rather than by tag.
                        SortInfo allSortInfo = new SortInfo(null,"全部",null);
                        list.add(0,allSortInfo);
                        mSortPageLeftInfos = list;
                        // Builds the buttons if getContent already ran while the list was null;
                        // showed is already true in that case.
                        if(showed){
                            initLeft();
                        }
                    }
                });

        // Starts empty; the checked category's response fills it.
        mSortAdapter = new StoreStreetFilterAdapter<SortItemListVH,SortInfo>(getContext(), null) {
            @Override
            public SortItemListVH onCreateViewHolder(ViewGroup parent, int viewType) {
                SortItemListVH vh = new SortItemListVH(parent);
                vh.setListener(this);
                return vh;
            }
        };
        mRightRecyclerView.setAdapter(mSortAdapter);
    }

    @Override
    public void onDestory() {

    }

    @Override
    public String getTitle() {
        return "分类";
    }

    @Override
    public View getContent() {
        // Buttons are built once; with no list yet, this still sets showed and leaves the building
        // to the request's callback.
        if(!showed){
            initLeft();
            showed = true;
        }
        return contentView;
    }

    private void initLeft(){
        if(mSortPageLeftInfos != null){
            // Clearing first keeps a second build from doubling the buttons.
            mLeftRadioGroup.removeAllViews();
            for(int i=0;i<mSortPageLeftInfos.size();i++){
                SortInfo info = mSortPageLeftInfos.get(i);
                RadioButton tv = new RadioButton(getContext());
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setPadding(30,0,0,0);
                // A transparent drawable hides the radio circle so only the text and the selector
                // background show.
                tv.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                tv.setText(info.getClassName());
                // The class id in the tag is what the sub-category request is made with.
                tv.setTag(info.getClassID());
                tv.setId(i+SORT_ITEM_START_ID);
                tv.setOnCheckedChangeListener(this);
                tv.setBackgroundResource(R.drawable.radio_btn_sel_reverse);
                // setTextAppearance(int) exists only from API 23; older devices need the Context
                // form.
                if(Build.VERSION.SDK_INT<23){
                    tv.setTextAppearance(getContext(), R.style.TsBlack14);
                }else{
                    tv.setTextAppearance(R.style.TsBlack14);
                }
                mLeftRadioGroup.addView(tv,mLeftButtonLayoutParams);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Hidden until the new response is bound, so the previous category's sub-categories
            // are not shown under the new selection.
            mRightRecyclerView.setVisibility(View.INVISIBLE);
            // E.g. the third button has id 102, which gives position 2; position 0 is the all
            // entry.
            int iClickLeftItemPos = buttonView.getId()-SORT_ITEM_START_ID;
            buttonView.setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
            if(iClickLeftItemPos == 0){
                RxBus.get().post(new FilterOptions.Builder()
                        .categoryId("")
                        .showText("全部")
                        .create());
            }else{
                String  levelId       = (String) buttonView.getTag();
                // Nothing is cached here, but SystemService keeps each category's answer, so a
                // category checked again answers at once, before the group records the check.
                SClient.getService(SystemService.class).getSortPageRightInfo(levelId,"0")
                        .subscribe(new SilentSubscriber<SortPageRightInfo>(){
                            @Override
                            public void onNext(SortPageRightInfo sortPageRightInfo) {
                                // A response for a category that is no longer checked is ignored.
                                if (!buttonView.isChecked()) {
                                    return;
                                }
                                mSortAdapter.getData().clear();
                                mSortAdapter.resetData(sortPageRightInfo.getClassList());
                                mRightRecyclerView.getAdapter().notifyDataSetChanged();
                                // The list is shown again only after the new data is bound.
                                mRightRecyclerView.setVisibility(View.VISIBLE);
                            }
                        });
            }

        } else {
            // The RadioGroup unchecks the old button when a new one is checked, so its text colour
            // is restored here.
            buttonView.setTextColor(ContextCompat.getColor(getContext(),R.color.ctc));
        }
    }
}
