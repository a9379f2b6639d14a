/*
 * Declares a Retrofit service for product data. Each method maps to one form-encoded POST on the
 * same app_api/index.php path, and the route is chosen by the url query parameter. Each @Field
 * argument becomes one form key. The returned RxJava 1 Observable sends the request only when
 * subscribed and emits an HttpResponse wrapper around the bean type named in the signature. The
 * String constants beside the methods hold fixed codes grouped by feature. Every parameter,
 * including page numbers and sizes, is typed String, so numbers must be turned into text before
 * the call.
 */
package com.prideto.mall.android.data.network;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.bean.data.BrandZoneInfo;
import com.prideto.mall.android.bean.data.FilterPriceInfo;
import com.prideto.mall.android.bean.data.FlashProductTime;
import com.prideto.mall.android.bean.data.GiftPackProductInfo;
import com.prideto.mall.android.bean.data.ProductCommentInfo;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.bean.data.RecommendProductInfo;
import com.prideto.mall.android.bean.data.SearchHintInfo;
import com.prideto.mall.android.bean.data.StreetBrandInfo;
import com.prideto.mall.android.function.crossBorder.bean.CrossBorderPageData;
import com.prideto.mall.android.function.main.bean.HomePageData;
import com.prideto.mall.common.network.response.HttpResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ProductRequest {
    /**
     * Interface fields are implicitly public static final, so these are compile-time constants
     * that the compiler copies into the code using them; a changed value only takes effect in code
     * recompiled against it.
     */
    String MORETYPE_SUPER = "super";//超级单品
    String MORETYPE_SPECIAL = "special";//限时特卖
    String MORETYPE_LIKES = "likes";//猜你喜欢

    String MORETYPE_NEW = "new";//新品上市
    String MORETYPE_CROSS = "cross";//跨境优选
    String MORETYPE_PHONE = "phone";//手机专享
    String MORETYPE_LUXURY = "luxury";//高端生活
    String MORETYPE_FLASH = "flash";//快时尚

    //跨境专区内的類型
    String MORETYPE_CROSS_NEW = "newReport";//今日上新
    String MORETYPE_CROSS_HOT_SALE = "hotSale";//今日热销

    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/getHomePageList")
    Observable<HttpResponse<HomePageData>> getHomeData(@Field("userID") String userId);

    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/getCrossBorder")
    Observable<HttpResponse<CrossBorderPageData>> getCrossBorderPageData(@Field("userID") String userId);

    /**
     * The form key here is written userId, with a lowercase d, while most calls in this interface
     * use userID; Retrofit sends keys exactly as the annotation spells them.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/getBrandsStreet")
    Observable<HttpResponse<StreetBrandInfo>> getBrandsStreet(@Field("userId") String userId);

    /**
     * Paging values are text. For example, passing "1" and "20" makes the body end in
     * pageNum=1&pageSize=20.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/product/getBrandProductsList")
    Observable<HttpResponse<BrandZoneInfo>> getBrandProductsList(@Field("brandID") String brandId,
                                                                 @Field("searchType") String searchType,
                                                                 @Field("rankType") String rankType,
                                                                 @Field("pageNum") String pageNum,
                                                                 @Field("pageSize") String pageSize);

    /**
     * Returns one ProductInfo rather than a list, and sends the userID along with the productID.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/product/getProductInfo")
    Observable<HttpResponse<ProductInfo>> getProductInfo(@Field("productID") String productId,
                                                         @Field("userID") String userId);

    /**
     * Arguments run userId then productId, the reverse of getProductInfo. Because both are
     * Strings, swapping them still compiles, but each id is then sent under the other key. The
     * reply is decoded as a ProductInfo.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/product/editProductsFocus")
    Observable<HttpResponse<ProductInfo>> collectStateChange(@Field("userID") String userId,
                                                             @Field("productID") String productId,
                                                             @Field("type") String type);

    /**
     * The first argument is named isSearch but is sent under the key apiType, the same key
     * searchProduct uses for its first argument.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/product/getFilterPriceList")
    Observable<HttpResponse<List<FilterPriceInfo>>> getFilterPriceList(@Field("apiType") String isSearch,
                                                                       @Field("searchContent") String searchContent,
                                                                       @Field("shopID") String shopID,
                                                                       @Field("sortID") String sortID);

    /**
     * The twelve String arguments map one to one onto form keys, so the compiler cannot catch two
     * transposed arguments. A null argument is left out of the body, so unused filters such as
     * filterPrice can be passed as null.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/product/getProductsWithTypeList")
    Observable<HttpResponse<List<ProductInfo>>> searchProduct(@Field("apiType") String isSearch,
                                                              @Field("brandID") String brandId,
                                                              @Field("searchContent") String searchContent,
                                                              @Field("shopID") String shopID,
                                                              @Field("sortID") String sortID,
                                                              @Field("sortType") String sortType,
                                                              @Field("searchType") String searchTye,
                                                              @Field("rankType") String rankType,
                                                              @Field("isFilter") String isFilter,
                                                              @Field("filterPrice") String filterPrice,
                                                              @Field("pageNum") String pageNum,
                                                              @Field("pageSize") String pageSize);

    /**
     * Here shopID comes first and type second. Paging again ends with pageNum then pageSize.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/product/getProductsFromShop")
    Observable<HttpResponse<List<ProductInfo>>> getProsFromStore(@Field("shopID") String shopID,
                                                                 @Field("type") String type,
                                                                 @Field("searchContent") String searchContent,
                                                                 @Field("sortID") String sortID,
                                                                 @Field("searchType") String searchType,
                                                                 @Field("rankType") String rankType,
                                                                 @Field("pageNum") String pageNum,
                                                                 @Field("pageSize") String pageSize);

    /**
     * These codes are the digit strings "0" to "4" rather than ints, matching the String-only
     * parameters of this interface.
     */
    String STORE_PROS_TYPE_ALL = "0";//全部商品
    String STORE_PROS_TYPE_NEW = "1";//新品特供
    String STORE_PROS_TYPE_BEST = "2";//精品推荐
    String STORE_PROS_TYPE_RECOMMEND = "3";//推荐商品
    String STORE_PROS_TYPE_HOT = "4";//热销商品

    /**
     * Takes only the user and returns a list of FlashProductTime entries.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/product/getFlashTimeList")
    Observable<HttpResponse<List<FlashProductTime>>> getFlashTimeList(@Field("userID") String userID);

    /**
     * flashTime is a plain String, so its format is whatever the caller supplies.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/product/getFlashProductList")
    Observable<HttpResponse<List<ProductInfo>>> getFlashProductList(@Field("userID") String userID,
                                                                    @Field("flashTime") String flashTime,
                                                                    @Field("pageNum") String pageNum,
                                                                    @Field("pageSize") String pageSize);

    /**
     * Returns a list of GiftPackProductInfo for the given user.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/product/getPackageList")
    Observable<HttpResponse<List<GiftPackProductInfo>>> getPackageList(@Field("userID") String userId);

    /**
     * The route is categoryProductList, with no get prefix. Arguments run sortID, pavilionID,
     * sortType, searchType and rankType, then pageNum and pageSize.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/product/categoryProductList")
    Observable<HttpResponse<List<ProductInfo>>> getCategoryProducts(@Field("sortID") String sortID,
                                                                    @Field("pavilionID") String pavilionID,
                                                                    @Field("sortType") String sortType,
                                                                    @Field("searchType") String searchType,
                                                                    @Field("rankType") String rankType,
                                                                    @Field("pageNum") String pageNum,
                                                                    @Field("pageSize") String pageSize);

    /**
     * Although the call is paged, the response is a single ProductCommentInfo object, not a List.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/product/getEvaluationsList")
    Observable<HttpResponse<ProductCommentInfo>> getEvaluationList(@Field("userID") String userId,
                                                                   @Field("productID") String productId,
                                                                   @Field("type") String type,
                                                                   @Field("pageNum") String pageNum,
                                                                   @Field("pageSize") String pageSize);

    /**
     * These are digit-string codes "0" to "4", sent as text like the store product codes above.
     */
    String COMMENT_TYPE_ALL = "0";
    String COMMENT_TYPE_GOOD = "1";
    String COMMENT_TYPE_MIDDLE = "2";
    String COMMENT_TYPE_BAD = "3";
    String COMMENT_TYPE_WITH_PICTURE = "4";


    /**
     * The text in the input argument is sent under the key searchContent.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/product/getSearchKeywords")
    Observable<HttpResponse<List<SearchHintInfo>>> getSearchHint(@Field("searchContent") String input,
                                                                 @Field("type") String type);

    /**
     * The couponId argument is sent under the key redPaperID, and the reply is decoded as a plain
     * BaseBean.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/product/getDiscountCoupon")
    Observable<HttpResponse<BaseBean>> getDiscountCoupon(@Field("userID") String userId, @Field("redPaperID") String couponId);

    /**
     * The keyword argument is sent under the key word, not keyword.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/recommendedList")
    Observable<HttpResponse<RecommendProductInfo>> getRecommendProductList(@Field("userID") String userID,
                                                                          @Field("type") String type,
                                                                          @Field("word") String keyword,
                                                                          @Field("pageNum") String pageNum,
                                                                          @Field("pageSize") String pageSize);


    /**
     * Sends only type and paging, and returns a list of ProductInfo.
     */
    @FormUrlEncoded
    @POST("app_api/index.php?url=/v4/product/getMoreProductsList")
    Observable<HttpResponse<List<ProductInfo>>> getMorePros(@Field("type") String type,
                                                            @Field("pageNum") String pageNum,
                                                            @Field("pageSize") String pageSize);
}
