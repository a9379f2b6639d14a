/*
 * Declares the store-side service: nearby street and community store lists, store and supermarket
 * details, QR-code store lookup, collecting stores, store categories and sorted products, the
 * country station page and invoice eligibility for a store's cart. Coordinates, page numbers and
 * sort keys are all passed as Strings, so callers do any number formatting themselves. Every
 * method returns an rx Observable except collectStoreNotCare, which returns void and gives the
 * caller no result. SClient.init registers the implementation under StoreService.class.
 */
package com.prideto.mall.android.data.service;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.bean.data.CommunityStoreDetailInfo;
import com.prideto.mall.android.bean.data.CommunityStoreInfo;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.bean.data.ShopcartInfo;
import com.prideto.mall.android.bean.data.StoreInfo;
import com.prideto.mall.android.bean.data.StoreSortInfo;
import com.prideto.mall.android.bean.data.StreetStoreInfo;
import com.prideto.mall.android.bean.data.SuperMarketInfo;
import com.prideto.mall.android.function.countryStation.bean.CountryStationPageData;
import com.prideto.mall.android.function.pay.bean.ScanStoreInfo;

import java.util.List;

import rx.Observable;

/**
 * 店铺相关接口逻辑
 */

public interface StoreService extends BaseService {
    /**
     * 获取街边便利店店铺列表(数据源自选社区)
     */
    Observable<StreetStoreInfo> getStreetStore(String name,
                                               String city,
                                               String county,
                                               String latitude,
                                               String longitude, String sort);

    /**
     * 获取店铺详情数据（for store detail）
     */
    Observable<StoreInfo> getStoreDetail(String storeId);


    /**
     * Takes the same scanned qrCode as getScanStoreDetail but emits a StoreInfo, whereas
     * getScanStoreDetail emits a ScanStoreInfo, so one code can be resolved into either shape.
     */
    Observable<StoreInfo> scanShopInfo(String qrCode);


    //获取扫描 后的 店铺信息数据（数据源自 qrCode）for scanner page
    Observable<ScanStoreInfo> getScanStoreDetail(String qrCode);
    /**
     * 收藏、取消收藏店铺
     *
     * @param id       store id
     * @param isAdding true: add collect;  false: delete collect
     */

    void collectStoreNotCare(String id, boolean isAdding);

    /**
     * Same id and isAdding arguments as collectStoreNotCare, but returns an Observable of
     * StoreInfo, so use this one when the caller needs to react to the result.
     */
    Observable<StoreInfo> collectStore(String id, boolean isAdding);

    /**
     * 获取店铺商品分类
     *
     * @param storeId
     */
    Observable<List<StoreSortInfo>> getStoreSort(String storeId);

    /**
     * 获取店铺排序商品
     *
     * @param storeId
     */
    Observable<List<ProductInfo>> getProsFromStore(String storeId, String categroyId,
                                                   String orderBy);


    /**
     * 获取某个便利店的 超市 信息
     *
     * @param companyId 店铺id
     * @return
     */
    Observable<List<StoreInfo>> getSuperMarketDetail(String companyId, String lat, String lng);

    //获取超市列表
    Observable<List<SuperMarketInfo>> getSuperMarketLists(String lat,
                                                          String lng,
                                                          String distance);


    //根据storeId 获取 实体店铺id
    Observable<String> getRealStoreId(String storeId);

    //获取社区列表
    Observable<List<CommunityStoreInfo>> getCommunityList(String address,
                                                          String lat,
                                                          String lng,
                                                          String order,
                                                          String district);


    //获取社区附近的店铺 列表 (数据[包括社区]  跟上述接口同构)
    Observable<List<StoreInfo>> getAroundStoresLocation(String communityId, String lat, String lng, String pageIndex);

    //获取某个社区的数据 --》 （该接口中含有 根据社区Id 获取便利店的请求）
    Observable<CommunityStoreDetailInfo> getCommunityDetail(String storeId);

    //获取国家站
    Observable<CountryStationPageData> getCountryStationData(String id);


    /**
     * 查询是否能开发票 接口
     *
     * @param storeId     店铺id
     * @param productJson 购物车商品列表
     * @return 0 不能开发  2 能开发
     */
    Observable<BaseBean> getStoreInvoiceStatus(String storeId,
                                               List<ShopcartInfo> productJson);
}
