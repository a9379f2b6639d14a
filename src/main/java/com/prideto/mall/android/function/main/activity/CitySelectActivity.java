/*
 * Lists the cities returned by SystemService.getCityList in a single list and lets the user pick
 * one. initView sets up the toolbar and recycler view, then loads data. getData hands the response
 * to the list through notifyLoadMore. Tapping a city posts that CityInfo on RxBus and then closes
 * the screen, so the choice reaches other code as an event rather than as an activity result.
 */
package com.prideto.mall.android.function.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseListActivity;
import com.prideto.mall.android.bean.data.CityInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.SystemService;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.viewholder.CityVH;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

public class CitySelectActivity extends BaseListActivity {

    public static void start(Context context) {
        Intent intent = makeIntent(context, CitySelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, getString(R.string.select_city));
        // Endless loading is off because the whole city list comes in one response.
        recyclerView.setEndlessAble(false);
        recyclerView.setIAdapter(adapterCity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        loadData();
    }

    /**
     * Each holder it creates gets a click callback that posts the chosen city and finishes the
     * activity.
     */
    private BaseAdapter<CityVH, CityInfo> adapterCity = new BaseAdapter<CityVH, CityInfo>(mContext, null) {
        @Override
        public CityVH onCreateViewHolder(ViewGroup parent, int viewType) {
            CityVH cityVH = new CityVH(parent);
            cityVH.setiClick(new IClick<CityInfo>() {
                @Override
                public void onClick(int position, CityInfo data) {
                    RxBus.get().post(data);
                    finish();
                }
            });
            return cityVH;
        }
    };

    @Override
    public void getData() {
        SClient.getService(SystemService.class).getCityList()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<List<CityInfo>>(this){
                    @Override
                    public void onNext(List<CityInfo> cityInfo) {
                        recyclerView.notifyLoadMore(cityInfo);
                    }
                });
    }

    @Override
    protected String getNodataText() {
        // Message shown when the list is empty, meaning no cities are open yet.
        return "暂无开放城市";
    }

    @Override
    protected int getNodataImageRes() {
        return super.getNodataImageRes();
    }
}
