/*
 * Provides the region tab of a filter bar, with a left column of city radio buttons and a right
 * list of the checked city's regions. The constructor builds the view and requests the city list.
 * initLeftRegion builds the buttons on the first getContent call, or when the city list arrives if
 * the panel was already shown. Checking a city either posts an all-regions FilterOptions on RxBus
 * or loads that city's regions from the mapRegion cache or the service. mCheckedRegionId lets late
 * answers for a city that is no longer checked be dropped. Unchecking a button only restores its
 * text colour.
 */
package com.prideto.mall.android.widget.filter;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.prideto.mall.android.bean.data.CityInfo;
import com.prideto.mall.android.bean.data.RegionInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.SystemService;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.store.bean.FilterOptions;
import com.prideto.mall.android.viewholder.filter.RegionItemListVH;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class RegionFitlerItem extends FilterBar.FilterBarItem implements CompoundButton.OnCheckedChangeListener {

    /**
     * Shared by every city button: full width and 40dp high.
     */
    LinearLayout.LayoutParams lp;

    RadioGroup mLeftRadioGroup;
    RecyclerView mRecyclerView;
    View contentView;
    /**
     * Starts with no data; onCheckedChanged fills it with the checked city's regions through
     * resetData.
     */
    StoreStreetFilterAdapter<RegionItemListVH,RegionInfo> mAdapter = new StoreStreetFilterAdapter<RegionItemListVH,RegionInfo>( getContext(), null) {
        @Override
        public RegionItemListVH onCreateViewHolder(ViewGroup parent, int viewType) {
            RegionItemListVH vh = new RegionItemListVH(parent);
            // Each holder reports back to this adapter, which acts as its listener.
            vh.setListener(this);
            return vh;
        }
    };

    /**
     * City list from the service with the all-cities entry at index 0. It is null until the
     * request answers, and initLeftRegion does nothing while it is null.
     */
    List<CityInfo> mListCityInfos;

    /**
     * Region lists keyed by city id, filled only from responses for the city still checked, so a
     * city checked again after its regions arrived is served without a new request.
     */
    HashMap<String,List<RegionInfo>> mapRegion;

    /**
     * City id of the currently checked button. Region results for any other city are not shown.
     */
    String mCheckedRegionId;

    public RegionFitlerItem(Context context) {
        super(context);
        init(context);
    }

    /**
     * Button ids are this value plus the city's index, e.g. the third city gets id 1002; the
     * RadioGroup needs distinct ids to keep a single button checked.
     */
    public static final int REGION_ITEM_START_ID = 1000;

    private void init(Context context){
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(context,40));
        // Inflating against a throwaway LinearLayout without attaching lets the layout root's
        // layout_ attributes be applied.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_filter_sort,new LinearLayout(context), false);

        mLeftRadioGroup = (RadioGroup) contentView.findViewById(R.id.radio_group);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        mapRegion = new HashMap<>();
        SClient.getService(SystemService.class).getCityList()
                .subscribe(new SilentSubscriber<List<CityInfo>>(){

                    @Override
                    public void onNext( List<CityInfo> cityInfos) {
                        CityInfo allCity = new CityInfo("全部");
                        // The all-cities entry goes first, so it becomes button 0 with id 1000.
                        cityInfos.add(0,allCity);
                        mListCityInfos = cityInfos;
                        // If getContent already ran while the list was still null, no buttons
                        // exist yet, so they are built here.
                        if(showed){
                            initLeftRegion();
                            showed = true;
                        }
                    }

                });
    }

    @Override
    public void onDestory() {

    }

    @Override
    public String getTitle() {
        return "区域";
    }

    @Override
    public View getContent() {
        // Buttons are built once, on first display; if the city list has not arrived, showed still
        // becomes true and the onNext callback builds them instead.
        if(!showed){
            initLeftRegion();
            showed = true;
        }
        return contentView;
    }


    private void initLeftRegion(){
        if(mListCityInfos != null){
            // Clearing first keeps a rebuild from doubling the buttons.
            mLeftRadioGroup.removeAllViews();
            for(int i=0;i<mListCityInfos.size();i++){
                CityInfo info = mListCityInfos.get(i);
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setGravity(Gravity.CENTER_VERTICAL);
                radioButton.setPadding(30,0,0,0);
                // A null button drawable hides the radio circle, leaving the text and the selector
                // background.
                radioButton.setButtonDrawable(null);
                radioButton.setText(info.getCityName());
                // The tag carries the city id that onCheckedChanged reads to choose the region
                // list.
                radioButton.setTag(info.getCityId());
                radioButton.setId(i+REGION_ITEM_START_ID);
                radioButton.setOnCheckedChangeListener(this);
                radioButton.setBackgroundResource(R.drawable.radio_btn_sel_reverse);
                // The Context form of setTextAppearance is the only one below API 23 and is
                // deprecated from 23 on.
                if(Build.VERSION.SDK_INT<23){
                    radioButton.setTextAppearance(getContext(), R.style.TsBlack14);
                }else{
                    radioButton.setTextAppearance(R.style.TsBlack14);
                }
                mLeftRadioGroup.addView(radioButton,lp);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The RadioGroup unchecks the previous button when another is checked, so both branches
        // run on each switch: the old button is greyed and the new one turns accent-coloured.
        if (isChecked) {
            buttonView.setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
            final String regionId = (String) buttonView.getTag();
            mCheckedRegionId = regionId;
            // Hidden until the new city's regions are bound, so the previous city's list is not
            // shown under the new selection.
            mRecyclerView.setVisibility(View.INVISIBLE);
            // A null or empty city id stands for all regions, so no list is loaded and an empty
            // regionId is posted instead.
            if(TextUtils.isEmpty(regionId)){
                RxBus.get().post(new FilterOptions.Builder()
                        .regionId("")
                        .showText("全部地区")
                        .create());
            }else{

                Observable.just(regionId)
                        .flatMap(new Func1<String, Observable<List<RegionInfo>>>() {
                            @Override
                            public Observable<List<RegionInfo>> call(String regionId) {
                                Observable<List<RegionInfo>> observable;
                                // A cached list is re-emitted on the main thread and the list is
                                // made visible at once; otherwise the service request supplies it.
                                if(mapRegion.containsKey(regionId)){
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    observable = Observable.just(mapRegion.get(regionId))
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeOn(AndroidSchedulers.mainThread());
                                }else{
                                    observable = SClient.getService(SystemService.class).getRegionList(regionId);
                                }
                               return observable;
                            }
                        }).subscribe(new HttpSubscriber<List<RegionInfo>>(null) {
                    @Override
                    public void onNext(List<RegionInfo> regionInfos) {
                        // E.g. checking city A and then city B before A answers leaves
                        // mCheckedRegionId at B, so A's list is dropped and not cached.
                        if(!regionId.equals(mCheckedRegionId)){
                            return;
                        }
                        mAdapter.resetData(regionInfos);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                        // Only the first list for a city is stored, so a replay from the cache
                        // does not rewrite the entry.
                        if(!mapRegion.containsKey(regionId)){
                            mapRegion.put(regionId,regionInfos);
                        }
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                });
            }

        } else {
            // Unchecked buttons return to the normal text colour.
            buttonView.setTextColor(ContextCompat.getColor(getContext(),R.color.ctc));
        }
    }
}
