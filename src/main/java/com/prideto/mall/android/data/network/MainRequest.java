/*
 * Declares the home-page, category, region and customer-service calls for Retrofit. Each method
 * posts to an index.php route named in the url query parameter and returns an RxJava Observable of
 * a parsed HttpResponse. getLaunchPage and getCityList send no fields. The rest are form-encoded
 * with String fields such as userID, sortType, classID or regionID.
 */
package com.prideto.mall.android.data.network;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.bean.data.AdvertiseInfo;
import com.prideto.mall.android.bean.data.CityInfo;
import com.prideto.mall.android.bean.data.MQServiceResp;
import com.prideto.mall.android.bean.data.PavilionInfo;
import com.prideto.mall.android.bean.data.RegionInfo;
import com.prideto.mall.android.bean.data.SortPageRightInfo;
import com.prideto.mall.android.bean.data.StartAdvertiseInfo;
import com.prideto.mall.android.function.main.bean.SortInfo;
import com.prideto.mall.android.function.main.widget.bottom.HomeFunctionInfo;
import com.prideto.mall.common.network.response.HttpResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * getCustomService and getCustomServiceKey send the same userID, type and id fields to different
 * routes, and both answer with MQServiceResp, so one reply handler fits either call.
 */
public interface MainRequest {
    /**
     * Both category calls take sortType as a String, so passing SORT_TYPE_CROSS_BORDER to
     * getSortLeftList posts sortType=1.
     */
    String SORT_TYPE_CROSS_BORDER = "1";
    String SORT_TYPE_NORMAL = "0";

    @POST("app_api/index.php?url=/v4/getLaunchPage")
    Observable<HttpResponse<StartAdvertiseInfo>> getLaunchPage();

    @POST("app_api/index.php?url=/v4/getCityList")
    Observable<HttpResponse<List<CityInfo>>> getCityList();

    @POST("app_api/index.php?url=/v4/category/getClassPageLeftList")
    @FormUrlEncoded
    Observable<HttpResponse<List<SortInfo>>> getSortLeftList(@Field ("sortType") String sortType);

    /**
     * The argument is named token but goes out as the userID field, as it also does in
     * getPavilionList and getActivityInfo.
     */
    @POST("app_api/index.php?url=/v4/getThemeIcon_new")
    @FormUrlEncoded
    Observable<HttpResponse<List<HomeFunctionInfo>>> getThemes(@Field ("userID") String token);

    @POST("app_api/index.php?url=/v4/country/getPavilionList")
    @FormUrlEncoded
    Observable<HttpResponse<PavilionInfo>> getPavilionList(@Field ("userID") String token);

    @POST("app_api/index.php?url=/v4/activityPopups")
    @FormUrlEncoded
    Observable<HttpResponse<AdvertiseInfo>> getActivityInfo(@Field ("userID") String token);


    @POST("app_api/index.php?url=/v4/address/getRegionList")
    @FormUrlEncoded
    Observable<HttpResponse<List<RegionInfo>>> getRegionList(@Field ("regionID") String region);


    /**
     * Unlike getSortLeftList, which sends only sortType and answers with a list, this call also
     * sends classID and answers with one SortPageRightInfo.
     */
    @POST("app_api/index.php?url=/v4/category/getClassPageRightList")
    @FormUrlEncoded
    Observable<HttpResponse<SortPageRightInfo>> getSortRightInfo(@Field ("classID") String classId,
                                                                 @Field ("sortType") String sortType);

    /**
     * device token 上传
     * @param userId
     * @param deviceToken
     * @return
     */
    @POST("app_api/index.php?url=/v4/user/sendDeviceToken")
    @FormUrlEncoded
    Observable<HttpResponse<BaseBean>> sendDeviceToken(@Field ("userID") String userId,
                                                  @Field ("deviceToken") String deviceToken);

    /**
     *自定义客户服务
     * @param userId
     * @param type
     * @param id
     * @return
     */
    @POST("app_api/index.php?url=/v4/getCustomerService")
    @FormUrlEncoded
    Observable<HttpResponse<MQServiceResp>> getCustomService(@Field ("userID") String userId,
                                                       @Field ("type") String type,
                                                       @Field ("id") String id);
    /**
     *美洽客户服务
     * @param userId
     * @param type
     * @param id
     * @return
     */
    @POST("app_api/index.php?url=/v4/getCustomerServiceKey")
    @FormUrlEncoded
    Observable<HttpResponse<MQServiceResp>> getCustomServiceKey(@Field ("userID") String userId,
                                                                @Field ("type") String type,
                                                                @Field ("id") String id);


}
