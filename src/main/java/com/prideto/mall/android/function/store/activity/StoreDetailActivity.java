/*
 * Shows one store's details. initView reads the store id passed by start() and fetches that store,
 * and onStoreInfoGet fills the store module, the tag module and the text views. onStoreInfoGet
 * also caches the result in storeInfo. The share menu, map, online-service, QR-code and phone
 * actions all read that cached storeInfo, so they depend on the fetch having finished. Activity
 * results go to the base handling first and then to the Umeng share API.
 */
package com.prideto.mall.android.function.store.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.StoreInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.StoreService;
import com.prideto.mall.android.function.map.MapActivity;
import com.prideto.mall.android.function.meiqia.MQReq;
import com.prideto.mall.android.function.meiqia.SfjMQManager;
import com.prideto.mall.android.utils.AlertDialogUtils;
import com.prideto.mall.android.utils.ShareUtil;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.ModuleStore;
import com.prideto.mall.android.widget.ModuleStoreProsTag;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailActivity extends BaseActivity {
    @BindView(R.id.module_store) ModuleStore moduleStore;
    @BindView(R.id.contentview) ViewGroup parentView;
    @BindView(R.id.module_store_pros_tag) ModuleStoreProsTag moduleStoreProsTag;
    @BindView(R.id.notice_tv) TextView noticetv;
    @BindView(R.id.store_address_tv) TextView storeAddressTv;

    @BindView(R.id.company_name) TextView companyNameTv;
    @BindView(R.id.store_open_date_tv) TextView storeOpenDateTv;

    /**
     * Read from the "store_id" extra in initView, and later sent as both id and storeId in the
     * online-service request.
     */
    String storeId;
    /**
     * Null until onStoreInfoGet runs. onShare checks for null, but the click handlers read it
     * directly.
     */
    StoreInfo storeInfo;
    ShareUtil shareUtil;

    /**
     * The id travels under the "store_id" key, which initView reads back.
     */
    public static void start(Context context, String storeId){
        Intent intent = makeIntent(context, StoreDetailActivity.class);
        intent.putExtra("store_id", storeId);
        context.startActivity(intent);
    }

    /**
     * Toggles each direct child of the content container rather than the container itself, and
     * does nothing when the container is not bound.
     */
    private void showContent(boolean show){
        if(parentView != null){
            final int cnt = parentView.getChildCount();
            for(int i=0; i<cnt; i++){
                parentView.getChildAt(i).setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    SfjMQManager mSfjMQManager;

    @Override
    public void initView() {
        shareUtil = new ShareUtil(this);
        mSfjMQManager = new SfjMQManager(this);

        ToolbarUtils.initToolBar(this, "");
        storeId = getIntent().getStringExtra("store_id");

        moduleStore.verticalLayout().hideSelfLog().whiteTextColor();

        // An empty or missing id skips loading entirely and only shows the not-found hint, so
        // storeInfo stays null.
        if(TextUtils.isEmpty(storeId)){
            showToast(getString(R.string.hint_store_unexist));
        }else {
            loadData();
        }
    }

    @Override
    public void getData() {
        // Fetches the store by the current storeId and hands a successful response to
        // onStoreInfoGet.
        SClient.getService(StoreService.class)
                .getStoreDetail(storeId)
                .subscribe(new HttpSubscriber<StoreInfo>(this) {
                    @Override
                    public void onNext(StoreInfo storeInfo) {
                        onStoreInfoGet(storeInfo);
                    }
                });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_store_detail;
    }

    @Override protected int getMenuRes(){
        return R.menu.menu_share;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item is consumed here; every other item falls through to the base
        // handling.
        if(item.getItemId() == R.id.menu_action_share){
            onShare();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onStoreInfoGet(StoreInfo info){
        showContent(true);

        storeInfo = info;
        ToolbarUtils.resetTitle(this, info.getShopName());
        moduleStore.setData(info);
        moduleStoreProsTag.setData(info);
        storeOpenDateTv.setText(info.getOpenDate());

        // Each optional text below is set only when non-empty, so a blank field leaves that view's
        // current text in place.
        if(!TextUtils.isEmpty(info.getCompanyName())) companyNameTv.setText(info.getCompanyName());

        // The notice is shown only when the store also has a contact. With a notice but no
        // contact, the notice view is left unchanged.
        if(!TextUtils.isEmpty(info.getShopContact()) && !TextUtils.isEmpty(info.getShopPublishNotice())) noticetv.setText(info.getShopPublishNotice());

        if(!TextUtils.isEmpty(info.getShopAddress())) storeAddressTv.setText(info.getShopAddress());
    }

    public void onShare(){
        // Does nothing until the store details have arrived.
        if(storeInfo != null){
            shareUtil.showShareDialog(
                    storeInfo.getShopName(),
                    storeInfo.getShareUrl(),
                    storeInfo.getShareDescribe(),
                    storeInfo.getShopLogo());
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each result on to the Umeng share SDK so a share flow started from the dialog can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.store_location_layout) public void openStoreLocation(){
        // Opens the map only when both latitude and longitude are non-empty, wrapping the single
        // store in a one-item list with type "1".
        if(!TextUtils.isEmpty(storeInfo.getLat()) && !TextUtils.isEmpty(storeInfo.getLng())){
            List<StoreInfo> listStore = new ArrayList<StoreInfo>();
            listStore.add(storeInfo);
            MapActivity.start(this, "1", listStore);
        }else{
            showToast(getString(R.string.hint_store_no_location));
        }
    }

    @OnClick({R.id.online_service_layout, R.id.store_qrcode_layout, R.id.store_phone_layout})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.online_service_layout:
                // The store id fills both the id and storeId fields, together with type "1" and
                // the store's PC url.
                MQReq customRequestInfo = MQReq.builder()
                        .type("1")
                        .id(storeId)
                        .storeId(storeId)
                        .storeUrl(storeInfo.getPc_url())
                        .build();
                mSfjMQManager.openService(customRequestInfo);
                break;
            case R.id.store_qrcode_layout:
                // An empty QR value shows a toast saying the store has no QR code instead of the
                // image dialog. The phone case below does the same for a missing contact.
                if(TextUtils.isEmpty(storeInfo.getScan())){
                    showToast("该店铺没有二维码");
                }else{
                    AlertDialogUtils.getInstance(this).image(storeInfo.getScan());
                }
                break;
            case R.id.store_phone_layout:
                if(TextUtils.isEmpty(storeInfo.getShopContact())){
                    showToast("该店铺没有联系方式");
                }else{
                    AlertDialogUtils.getInstance(this).call(storeInfo.getShopContact());
                }
                break;
        }
    }
}
