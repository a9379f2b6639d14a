/*
 * Declares a Retrofit service for store, supermarket, community and regional venue data. Each
 * method is one form-encoded POST on app_api/index.php, with the route in the url query parameter.
 * Each @Field argument becomes a form key, and the RxJava 1 Observable sends the request when
 * subscribed and emits the HttpResponse wrapper for the named bean. Many methods take location and
 * paging, but the order of lat and lng, and of pageNum and pageSize, differs between them. Because
 * every parameter is a String, a swapped argument still compiles and is sent under the wrong key.
 */
package com.prideto.mall.android.data.network;

import com.prideto.mall.android.bean.data.CommunityStoreDetailInfo;
import com.prideto.mall.android.bean.data.CommunityStoreInfo;
import com.prideto.mall.android.bean.data.StoreInfo;
import com.prideto.mall.android.bean.data.StoreSortInfo;
import com.prideto.mall.android.bean.data.StreetStoreInfo;
import com.prideto.mall.android.bean.data.SuperMarketInfo;
import com.prideto.mall.android.function.countryStation.bean.CountryStationPageData;
import com.prideto.mall.android.function.pay.bean.ScanStoreInfo;
import com.prideto.mall.common.network.response.HttpResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface StoreRequest {
    String TYPE_RECOMMOND = "recommend";
    String TYPE_NEARYBY = "nearby";

   /**
    * The array puts TYPE_NEARYBY at index 0 and TYPE_RECOMMOND at index 1, the reverse of
    * declaration order. The field is final, but any code can still replace the array's elements.
    */
   String[] STORE_TYPES = {TYPE_NEARYBY, TYPE_RECOMMOND};

    /**
     * The arguments end in lng, lat, pageSize, pageNum. For example, passing "10", "20", "30", "1"
     * as the last four sends lng=10, lat=20, pageSize=30 and pageNum=1.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/getShopStreetList")
    Observable<HttpResponse<StreetStoreInfo>> getStoreStreet(@Field("userID") String userID,
                                                             @Field("categoryID") String categoryId,
                                                             @Field("searchContent") String searchContent,
                                                             @Field("rank") String rank,
                                                             @Field("special") String special,
                                                             @Field("discount") String discount,
                                                             @Field("lng") String lng,
                                                             @Field("lat") String lat,
                                                             @Field("pageSize") String pageSize,
                                                             @Field("pageNum") String pageNum);

    /**
     * Here lat comes before lng, and pageNum before pageSize, the opposite of getStoreStreet.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/getAroundShoplist")
    Observable<HttpResponse<List<StoreInfo>>> getAroundStores(@Field("userID") String userId,
                                                              @Field("lat") String lat,
                                                              @Field("lng") String lng,
                                                              @Field("pageNum") String pageNum,
                                                              @Field("pageSize") String pageSize);

    /**
     * The arguments follow getStoreStreet's order, with areaID where getStoreStreet has
     * searchContent, so the call ends with lng, lat, pageSize, pageNum.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/getLocalProducersList")
    Observable<HttpResponse<List<StoreInfo>>> getLocalMade(@Field("userID") String userId,
                                                           @Field("categoryID") String categoryId,
                                                           @Field("areaID") String areaId,
                                                           @Field("rank") String rank,
                                                           @Field("special") String special,
                                                           @Field("discount") String discount,
                                                           @Field("lng") String lng,
                                                           @Field("lat") String lat,
                                                           @Field("pageSize") String pageSize,
                                                           @Field("pageNum") String pageNum);

    /**
     * Sends cityName and searchContent, then lng before lat and pageNum before pageSize.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/shop/getCommunityList")
    Observable<HttpResponse<List<CommunityStoreInfo>>> getCommunityList(@Field("userID") String userId,
                                                                        @Field("cityName") String cityName,
                                                                        @Field("searchContent") String searchContent,
                                                                        @Field("lng") String lng,
                                                                        @Field("lat") String lat,
                                                                        @Field("pageNum") String pageNum,
                                                                        @Field("pageSize") String pageSize);

    /**
     * Returns one CommunityStoreDetailInfo for the given communityID.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/shop/getCommunityDetail")
    Observable<HttpResponse<CommunityStoreDetailInfo>> getCommunityDetail(@Field("userID") String userId,
                                                                          @Field("communityID") String communityID);

    /**
     * The order here is lat then lng, and pageSize before pageNum.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/getAroundSupermarketsList")
    Observable<HttpResponse<List<SuperMarketInfo>>> getAroundSupermarketsList(@Field("userID") String userID,
                                                                              @Field("lat") String lat,
                                                                              @Field("lng") String lng,
                                                                              @Field("pageSize") String pageSize,
                                                                              @Field("pageNum") String pageNum);

    /**
     * The reply is decoded as a list of StoreInfo, not as SuperMarketInfo.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/supermarketsDetail")
    Observable<HttpResponse<List<StoreInfo>>> getSupermarketsDetail(@Field("supermarketsID") String supermarketsID,
                                                                    @Field("area") String area,
                                                                    @Field("pageSize") String pageSize,
                                                                    @Field("pageNum") String pageNum);

    /**
     * Sends only pavilionID and decodes the reply as CountryStationPageData.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/country/getBranchVenue")
    Observable<HttpResponse<CountryStationPageData>> getCountryStationData(@Field("pavilionID") String pavilionID);

    /**
     * Posts one shopID to the getShopID route and decodes the reply as a StoreInfo.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/shop/getShopID")
    Observable<HttpResponse<StoreInfo>> getRealStoreIdFromPCStoreId(@Field("shopID") String shopID);

    /**
     * This uses the same route as scanShopInfo. It also sends userID and parses the reply as
     * ScanStoreInfo, while scanShopInfo sends only shopID and parses into StoreInfo, so the choice
     * of method decides which bean the reply fills.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/shop/scanShopInfo")
    Observable<HttpResponse<ScanStoreInfo>> getScanStoreInfo(@Field("userID") String userID,
                                                             @Field("shopID") String shopID);

    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/shop/scanShopInfo")
    Observable<HttpResponse<StoreInfo>> scanShopInfo(@Field("shopID") String shopID);

    /**
     * Returns a list of StoreSortInfo for the given shopID.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/shop/getShopSortList")
    Observable<HttpResponse<List<StoreSortInfo>>> getStoreSortInfo(@Field("shopID") String shopID);

    /**
     * The arguments run userID, shopID, then lat before lng.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/shop/getShopInfo")
    Observable<HttpResponse<StoreInfo>> getStoreInfo(@Field("userID") String userID,
                                                             @Field("shopID") String shopID,
                                                             @Field("lat") String lat,
                                                             @Field("lng") String lng);

    /**
     * Here type comes first, before userID and shopID, whereas collectStateChange on products puts
     * type last.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/shop/editShopsFocus")
    Observable<HttpResponse<StoreInfo>> collectStore(@Field("type") String type,
                                                             @Field("userID") String userID,
                                                             @Field("shopID") String shopID);
    /**
     * This route sits under the order path rather than shop, and returns a list of StoreInfo for a
     * single shopID.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/order/getShopInvoiceStatus")
    Observable<HttpResponse<List<StoreInfo>>> getStoreInvoiceStatus(@Field("shopID") String shopID);
}
