/*
 * Serves store, supermarket, community-store and street-store data as RxJava Observables, each
 * built from an injected StoreRequest or ProductRequest call passed through a TransformUtils
 * scheduler transformer. Most calls add the user id from AppManager, and some location-based lists
 * also add its coordinates. Two methods do more than pass data through: getRealStoreId reduces the
 * store record to its shop id, and getStoreInvoiceStatus writes invoice availability back into the
 * cart entries it is given. Fields are set by injection after the no-argument constructor, so no
 * method may run before that.
 */
package com.prideto.mall.android.data.service.impl;

import android.text.TextUtils;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.bean.data.CommunityStoreDetailInfo;
import com.prideto.mall.android.bean.data.CommunityStoreInfo;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.bean.data.ShopcartInfo;
import com.prideto.mall.android.bean.data.StoreInfo;
import com.prideto.mall.android.bean.data.StoreSortInfo;
import com.prideto.mall.android.bean.data.StreetStoreInfo;
import com.prideto.mall.android.bean.data.SuperMarketInfo;
import com.prideto.mall.android.data.network.ProductRequest;
import com.prideto.mall.android.data.network.StoreRequest;
import com.prideto.mall.android.data.service.StoreService;
import com.prideto.mall.android.function.countryStation.bean.CountryStationPageData;
import com.prideto.mall.android.function.pay.bean.ScanStoreInfo;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.utils.TransformUtils;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class StoreServiceImpl implements StoreService {

    @Inject
    ProductRequest productRequest;
    @Inject
    StoreRequest storeRequest;

    @Inject
    public StoreServiceImpl() {
    }

    @Override
    public Observable<String> getRealStoreId(String storeId) {
        // A null store record maps to an empty string, so subscribers get "" rather than a null
        // id.
        return storeRequest.getRealStoreIdFromPCStoreId(storeId)
                .compose(TransformUtils.<StoreInfo>netSchedulers())
                .map(new Func1<StoreInfo, String>() {
                    @Override
                    public String call(StoreInfo storeInfo) {
                        return storeInfo != null ? storeInfo.getShopID() : "";
                    }
                });
    }

    @Override
    public Observable<CountryStationPageData> getCountryStationData(String pavilionID) {
        return storeRequest.getCountryStationData(pavilionID).compose(TransformUtils.<CountryStationPageData>netSchedulers());
    }

    @Override
    public Observable<StreetStoreInfo> getStreetStore(String categoryId, String searchContent, String rank,
                                                      String special, String discount, String pageNo) {
        return storeRequest.getStoreStreet(AppManager.getUserId(), categoryId, searchContent, rank, special,
                discount, AppManager.getLng(), AppManager.getLat(), "10", pageNo)
                .compose(TransformUtils.<StreetStoreInfo>netSchedulers());
    }

    @Override
    public Observable<BaseBean> getStoreInvoiceStatus(final String stores, final List<ShopcartInfo> data) {
        // The result is a side effect on the data list the caller passes in; the returned BaseBean
        // is a new empty object that carries nothing from the response.
        return storeRequest.getStoreInvoiceStatus(stores)
                .compose(TransformUtils.<List<StoreInfo>>netIOSchedulers())
                .map(new Func1<List<StoreInfo>, BaseBean>() {
                    @Override
                    public BaseBean call(List<StoreInfo> storeInfos) {
                        // Every store is checked against every cart entry. A matching entry is
                        // enabled only when the store's status is exactly "1", and nothing here
                        // sets the flag back to false, so a flag that is already true stays true.
                        // Example: statuses S1 "1" and S2 "0" enable invoices for S1's cart entry
                        // only.
                        for (StoreInfo storeInfo : storeInfos) {
                            for (ShopcartInfo shopcartInfo : data) {
                                if (TextUtils.equals(shopcartInfo.getShopID(), storeInfo.getShopID())) {
                                    if (storeInfo.getInvoiceStatus().equals("1"))
                                        shopcartInfo.local_invoice_enable_state = true;
                                }
                            }
                        }
                        return new BaseBean();
                    }
                });
    }

    @Override
    public Observable<List<ProductInfo>> getProsFromStore(String storeId, String type, String pageNo) {
        // Only the store id, type and page are sent; the search content, sort and order arguments
        // are sent as null, and each page holds ten items.
        return productRequest.getProsFromStore(storeId, type, null, null,null,null, pageNo, "10")
                .compose(TransformUtils.<List<ProductInfo>>netSchedulers());
    }

    @Override
    public Observable<List<StoreSortInfo>> getStoreSort(String storeId) {
        return storeRequest.getStoreSortInfo(storeId)
                .compose(TransformUtils.<List<StoreSortInfo>>netSchedulers());
    }

    @Override
    public Observable<StoreInfo> collectStore(String storeId, boolean isCollect) {
        // The collect flag is sent as "1" or "0" and goes before the user id, unlike
        // collectProduct in ProductServiceImpl, where the flag comes last.
        return storeRequest.collectStore(isCollect ? "1" : "0", AppManager.getUserId(), storeId)
                .compose(TransformUtils.<StoreInfo>netSchedulers());
    }

    @Override
    public void collectStoreNotCare(String storeId, boolean isCollect) {
        // Subscribes at once and hands the result to a SilentSubscriber, so the caller gets no
        // outcome; collectStore returns the result to observe instead.
        collectStore(storeId, isCollect).subscribe(new SilentSubscriber());
    }

    @Override
    public Observable<StoreInfo> getStoreDetail(String storeId) {
        // Latitude goes before longitude here, while getStreetStore and getCommunityList send
        // longitude first.
        return storeRequest.getStoreInfo(AppManager.getUserId(), storeId, AppManager.getLat(), AppManager.getLng())
                .compose(TransformUtils.<StoreInfo>netSchedulers());
    }

    @Override
    public Observable<ScanStoreInfo> getScanStoreDetail(String storeId) {
        return storeRequest.getScanStoreInfo(AppManager.getUserId(), storeId).compose(TransformUtils.<ScanStoreInfo>netSchedulers());
    }

    @Override
    public Observable<List<StoreInfo>> getSuperMarketDetail(String marketId, String areadId, String pageNo) {
        // The page size "10" goes before pageNo in this call, the reverse of getCommunityList.
        return storeRequest.getSupermarketsDetail(marketId, areadId, "10", pageNo)
                .compose(TransformUtils.<List<StoreInfo>>netSchedulers());
    }

    @Override
    public Observable<List<SuperMarketInfo>> getSuperMarketLists(String lat, String lng, String skip) {
        // The coordinates come from the caller here, not from AppManager, and skip is passed
        // through as the paging value.
        return storeRequest.getAroundSupermarketsList(AppManager.getUserId(), lat, lng, "10", skip)
                .compose(TransformUtils.<List<SuperMarketInfo>>netSchedulers());
    }

    @Override
    public Observable<List<StoreInfo>> getAroundStoresLocation(String lat, String lng, String pageCnt, String pageNo) {
        // Unlike the other list calls, this one takes its page size from the caller through
        // pageCnt.
        return storeRequest.getAroundStores(AppManager.getUserId(), lat, lng, pageCnt, pageNo)
                .compose(TransformUtils.<List<StoreInfo>>netSchedulers());
    }

    @Override
    public Observable<List<CommunityStoreInfo>> getCommunityList(String cityName, String searchContent, String lng, String lat, String pageNum) {
        return storeRequest.getCommunityList(AppManager.getUserId(),cityName,searchContent,lng,lat, pageNum, "10")
                .compose(TransformUtils.<List<CommunityStoreInfo>>netSchedulers());
    }

    @Override
    public Observable<CommunityStoreDetailInfo> getCommunityDetail(String communityStoreId) {
        return storeRequest.getCommunityDetail(AppManager.getUserId(),communityStoreId)
                .compose(TransformUtils.<CommunityStoreDetailInfo>netSchedulers());
    }

    @Override
    public Observable<StoreInfo> scanShopInfo(String shopId) {
        return storeRequest.scanShopInfo(shopId)
                .compose(TransformUtils.<StoreInfo>netSchedulers());
    }
}
