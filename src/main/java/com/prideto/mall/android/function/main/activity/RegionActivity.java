/*
 * Lets the user pick an address one level at a time (country, province, city, district) and
 * returns the choice to the calling activity. Each level has a tab and a RegionFragment at the
 * same index. A RegionEvent posted on RxBus records the pick in userAddressInfo, removes later
 * tabs and fetches that region's children. A non-empty child list adds a new tab and fragment. An
 * empty one ends the flow by returning the built-up address as JSON. curLever, the level being
 * chosen, is shared by the event handler and the response path, which maps it to a tab index
 * through getCurrentFragmentPos.
 */
package com.prideto.mall.android.function.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.RegionInfo;
import com.prideto.mall.android.bean.data.UserAddressInfo;
import com.prideto.mall.android.bean.event.RegionEvent;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.SystemService;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.main.fragment.RegionFragment;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RegionActivity extends BaseActivity implements TabLayout.OnTabSelectedListener{

    public static final String REGION_ID_CHINA = "1";



	@BindView(R.id.tablayout)
    TabLayout tablayout;

    @BindView(R.id.fragment_framelayout)
    FrameLayout frameLayout;

    /**
     * Level the user is currently choosing: 0 country, 1 province, 2 city, 3 district, as written
     * by the switch in the event handler.
     */
    private int curLever = 0;

    /**
     * One fragment per tab index; entries are kept after their tabs are removed and are reused
     * through reset when that index is filled again.
     */
    private List<RegionFragment> listFragments;



    /**
     * When true the flow starts at the country list (parent "0") and the tab index equals the
     * level; otherwise the country is preset and the tab index is the level minus one.
     */
    public boolean SELECT_COUNTRY;

    /**
     * Selection built up across levels and serialized to JSON as the result.
     */
    private UserAddressInfo userAddressInfo;

    /**
     * Starts the picker for a result with request code 7; the caller gets the address JSON under
     * "json_data" once a pick has no children.
     */
    public static void start(Activity context) {
        Intent intent = BaseActivity.makeIntent(context, RegionActivity.class);
        context.startActivityForResult(intent, 7);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_region;
    }

    @Override
    public void initView() {
        listFragments = new ArrayList<>();
        userAddressInfo = new UserAddressInfo();
        ToolbarUtils.initToolBar(this, "选择地址");
        tablayout.addOnTabSelectedListener(this);
        // Subscribes before the first fetch, so picks from the first fragment are already
        // observed.
        addRegionEventObserve();
        // Without country selection the country is fixed to id "1" with the china string, and the
        // first list fetched is the children of "1" at level 1, shown in tab 0.
        if(!SELECT_COUNTRY){//默认不获取国家信息
            userAddressInfo.setCountryID("1");
            userAddressInfo.setCountry(mContext.getString(R.string.china));
            curLever = 1;
            getRegionList("1");
        }else{
            curLever = 0;
            getRegionList("0");
        }
    }

    private void addRegionEventObserve() {
        // throttleFirst passes the first event and drops any that arrive within 500 ms after it,
        // so a quick double tap starts only one fetch; bindToLifecycle ends the subscription with
        // the activity.
        RxBus.get().tObservable(RegionEvent.class)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<RegionEvent>bindToLifecycle())
                .subscribe(new Action1<RegionEvent>() {
                    @Override
                    public void call(RegionEvent regionEvent) {
                        curLever = regionEvent.getLevel();
                        String sSelectRegionName = regionEvent.getRegionInfo().getRegionName();
                        String sSelectRegionId = regionEvent.getRegionInfo().getRegionID();
                        //如果点击中间的地址
                        if(getCurrentFragmentPos() <= (tablayout.getTabCount() -2)){
                            for(int tabNum = tablayout.getTabCount(),j= getCurrentFragmentPos()+1; j< tabNum; tabNum--){
                                tablayout.removeTabAt(j);
                            }
                        }
                        // Each level stores its id and name and clears every deeper level, so
                        // picking a province again drops the old city and district.
                        switch (curLever){
                            case 0:
                                userAddressInfo.setCountryID(sSelectRegionId);
                                userAddressInfo.setCountry(sSelectRegionName);
                                userAddressInfo.setProvinceID(null);
                                userAddressInfo.setProvince(null);
                                userAddressInfo.setCityID(null);
                                userAddressInfo.setCity(null);
                                userAddressInfo.setDistrictID(null);
                                userAddressInfo.setDistrict(null);
                                break;
                            case 1:
                                userAddressInfo.setProvinceID(sSelectRegionId);
                                userAddressInfo.setProvince(sSelectRegionName);
                                userAddressInfo.setCityID(null);
                                userAddressInfo.setCity(null);
                                userAddressInfo.setDistrictID(null);
                                userAddressInfo.setDistrict(null);
                                break;
                            case 2:
                                userAddressInfo.setCityID(sSelectRegionId);
                                userAddressInfo.setCity(sSelectRegionName);
                                userAddressInfo.setDistrictID(null);
                                userAddressInfo.setDistrict(null);
                                break;
                            case 3:
                                userAddressInfo.setDistrictID(sSelectRegionId);
                                userAddressInfo.setDistrict(sSelectRegionName);
                                break;
                        }

                        // Renames the tab that was picked from to the chosen region's name.
                        TabLayout.Tab cusTab = tablayout.getTabAt(getCurrentFragmentPos());
                        if (cusTab != null) {
                            cusTab.setText(sSelectRegionName);
                        }
                        getRegionList(regionEvent.getRegionInfo().getRegionID());
                        // After this increment getCurrentFragmentPos names the tab after the one
                        // picked from, where updateFragment places the child list; picking a
                        // province at level 1 in tab 0 leaves curLever 2 and position 1.
                        curLever++;
                    }
                });
    }


    /**
     * Fetches the children of parentId. bindUntilEvent(DESTROY) drops a response that arrives
     * after the activity is destroyed, and a null body becomes an empty list, which ends the flow.
     */
    private void getRegionList(String parentId) {
        showLoading();
        SClient.getService(SystemService.class)
                .getRegionList(parentId)
                .compose(this.<List<RegionInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<List<RegionInfo>>(this) {
                    @Override
                    public void onNext(List<RegionInfo> roomDetailInfos) {
                        List<RegionInfo> listData = roomDetailInfos == null ? Collections.<RegionInfo>emptyList() : roomDetailInfos;
                        updateList(listData);
                    }
                });
    }




    /**
     * Maps curLever to a tab index: the same value when the country level is selectable, one less
     * when it is skipped, so level 2 (city) sits at tab 1.
     */
    private int getCurrentFragmentPos(){
        return SELECT_COUNTRY ? curLever : curLever-1;
    }



    /**
     * 根据请求到的数据分情况处理
     */
    private void updateList(List<RegionInfo> list){
        // An empty list means the last pick has no sub-regions, so the address is complete.
        if(list.isEmpty()){
            //最后一级则直接返回
            Intent intent = new Intent();
            intent.putExtra("json_data", new Gson().toJson(userAddressInfo));
            setResult(RESULT_OK, intent);
            finish();
        }else{
            // The fragment is filled before the tab is added because adding and selecting the tab
            // leads to onTabSelected, which shows the fragment at that index.
            updateFragment(list);
            TabLayout.Tab newTab = tablayout.newTab()
                    .setText(R.string.choose_address);
            tablayout.addTab(newTab);
            newTab.select();
        }
    }


    private void updateFragment(List<RegionInfo> list){
        // Reuses the fragment already at this position with the new list; otherwise creates one
        // whose "flag" argument is the level and whose "list_data" is the list.
        if(getCurrentFragmentPos() < listFragments.size()){
            RegionFragment fragment = listFragments.get(getCurrentFragmentPos());
            fragment.reset(list);
        }else{
            Bundle bundle = new Bundle();
            bundle.putInt("flag", curLever);
            bundle.putSerializable("list_data", (Serializable) list);
            RegionFragment fragment = (RegionFragment) Fragment.instantiate(mContext, RegionFragment.class.getName(), bundle);
            // The fragment is only recorded here; showFragment adds it to the container the first
            // time its tab is selected.
            listFragments.add(fragment);
        }
    }

    /**
     * Also runs when updateList adds and selects a new tab.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //如果点击左侧的直接显示fragment
        showFragment(tab.getPosition());
    }

    /**
     * Hides every other fragment and adds or shows the one at pos in a single transaction; a
     * position with no fragment yet is ignored.
     */
    private void showFragment(int pos){
        if(pos < listFragments.size()){
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < listFragments.size(); i++) {
                if (i != pos) {
                    ft.hide(listFragments.get(i));
                }
            }
            RegionFragment fragment = listFragments.get(pos);
            if (!fragment.isAdded()) {
                ft.add(R.id.fragment_framelayout, fragment);
            } else {
                ft.show(fragment);
            }
            ft.commit();
        }
    }

    /**
     * Nothing to do when a tab loses or regains selection.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
