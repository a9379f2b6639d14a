/*
 * Declares the shopping-cart HTTP calls for Retrofit, which builds the implementation. Each method
 * posts form-encoded String fields to index.php, with the route picked by the url query parameter,
 * and returns an RxJava Observable of the parsed HttpResponse. Every call sends the user
 * identifier as userID. changeProsCountInCart and changeProductDescription name a cart line by
 * cartID, while the product add, delete and price calls name products by productDescriptionID,
 * adding productID where needed.
 */
package com.prideto.mall.android.data.network;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.bean.data.ShopcartInfo;
import com.prideto.mall.android.function.product.bean.DynamicPriceBean;
import com.prideto.mall.common.network.response.HttpResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CartRequest {

    /**
     * These flags are Strings because every field this interface sends is a String, so a flag such
     * as isDirectBuy goes out as "1" or "0" rather than as a boolean.
     */
    String DIRECT_BUY = "1";
    String UNDIRECT_BUY = "0";


    /**
     * Takes one item's productID, productCount and productDescriptionID plus a productList, and
     * answers with a list of ProductInfo. Retrofit drops any field whose argument is null, so
     * passing null for the three single-item values sends only userID and productList.
     */
    @POST("app_api/index.php?url=/v4/cart/multiAddCart")
    @FormUrlEncoded
    Observable<HttpResponse<List<ProductInfo>>> multiAddCart(@Field ("userID") String userId,
                                                                    @Field ("productID") String productId,
                                                                    @Field ("productCount") String productCount,
                                                                    @Field ("productDescriptionID") String productPropertyId,
                                                                    @Field ("productList") String productList);

    /**
     * Adds one product and answers with one ProductInfo. Counts and IDs are Strings, so a quantity
     * of 3 must be converted by the caller and is then sent as productCount=3.
     */
    @POST("app_api/index.php?url=/v4/cart/AddToShoppingCart")
    @FormUrlEncoded
    Observable<HttpResponse<ProductInfo>> add2Shopcart(@Field ("userID") String userId,
                                                             @Field("isDirectBuy") String isDirectBuy,
                                                             @Field ("productID") String productId,
                                                             @Field ("productCount") String productCount,
                                                             @Field ("productDescriptionID") String productPropertyId,
                                                             @Field ("pointID") String point);


    /**
     * Sends terminal_userid alongside userID. A null for either one drops that field from the body
     * instead of sending it empty.
     */
    @POST("app_api/index.php?url=/v4/cart/getShoppingCartList")
    @FormUrlEncoded
    Observable<HttpResponse<List<ShopcartInfo>>> getShopcartList(@Field ("terminal_userid") String terminalUserId,
                                                                        @Field ("userID") String userId);

    @POST("app_api/index.php?url=/v4/cart/getCartProductNumber")
    @FormUrlEncoded
    Observable<HttpResponse<ShopcartInfo>> getCartProductNumber(@Field ("userID")String userId);

    @POST("app_api/index.php?url=/v4/cart/deleteShoppingCart")
    @FormUrlEncoded
    Observable<HttpResponse<BaseBean>> deleteShopcart(@Field ("userID") String userId,
                                                                 @Field ("productDescriptionID") String productPropertyId);

    /**
     * Shares DynamicPriceBean as its reply type with getPriceWithProperty and
     * changeProductDescription, so one price handler can read the result of a count change, a
     * property lookup or a property switch.
     */
    @POST("app_api/index.php?url=/v4/cart/changeProductCount")
    @FormUrlEncoded
    Observable<HttpResponse<DynamicPriceBean>> changeProsCountInCart(@Field ("userID") String userId,
                                                                    @Field ("cartID") String cartId,
                                                                    @Field ("productCount") String productCount);


    @POST("app_api/index.php?url=/v4/cart/changeProductPrice")
    @FormUrlEncoded
    Observable<HttpResponse<DynamicPriceBean>> getPriceWithProperty(@Field ("userID") String userId,
                                                        @Field ("productDescriptionID") String productDescriptionId,
                                                        @Field ("productID") String productId);


    @POST("app_api/index.php?url=/v4/cart/changeProductDescription")
    @FormUrlEncoded
    Observable<HttpResponse<DynamicPriceBean>> changeProductDescription (@Field ("userID")String userId,
                                                    @Field ("cartID") String cartId,
                                                    @Field ("productCount") String productCount,
                                                    @Field ("productDescriptionID") String productDescriptionId);

    @POST("app_api/index.php?url=/v4/cart/AddPackageToShoppingCart")
    @FormUrlEncoded
    Observable<HttpResponse<BaseBean>> AddPackageToShoppingCart (@Field ("userID") String userId,
                                                                 @Field ("packageID") String packageID,
                                                                 @Field ("packageCount") String packageCount);


}
