package com.prideto.mall.android.data.service;

import android.content.Intent;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.bean.data.BrandZoneInfo;
import com.prideto.mall.android.bean.data.FilterPriceInfo;
import com.prideto.mall.android.bean.data.FlashProductTime;
import com.prideto.mall.android.bean.data.GiftPackProductInfo;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.bean.data.RecommendProductInfo;
import com.prideto.mall.android.bean.data.SearchHintInfo;
import com.prideto.mall.android.bean.data.StreetBrandInfo;
import com.prideto.mall.android.function.crossBorder.bean.CrossBorderPageData;
import com.prideto.mall.android.function.main.bean.HomePageData;
import com.prideto.mall.android.function.order.bean.GeneratOrderData;
import com.prideto.mall.android.function.product.bean.DynamicPriceBean;
import com.prideto.mall.android.function.search.activity.SearchOptions;

import java.util.List;

import rx.Observable;

/**
 * product 相关接口
 */

public interface ProductService extends BaseService {

    /**
     * 获取首页数据
     */
    Observable<HomePageData> getHomeDataFromRemote();

    /**
     * Same result type as getHomeDataFromRemote, so callers can render either source with one code
     * path.
     */
    Observable<HomePageData> getHomeDataFromLocal();

    /**
     * Returns void, so the caller gets no signal when storing finishes or fails.
     */
    void setHomeDataCache(HomePageData homePageData);

    /**
     * Returns void, so no result or error reaches the caller. collect true and false select the
     * two directions of the same call.
     */
    void collectProduct(String productId, boolean collect);

    /**
     * 加入购物车
     */
    Observable<ProductInfo> addProductToShopcart(String productId, String skuId, String count, String isFlash, //来自 scanner page ,则传入 1
                                                 String propertyString);

    /**
     * 全球购（海外购）, 商城数据
     */
    Observable<CrossBorderPageData> getCrossBorderDataFromRemote();

    /**
     * 获取搜索词
     *
     * @param keyword 关键字
     * @param isBrand 是否是品牌
     * @return 返回查询指定关键字的搜索词
     */
    Observable<List<SearchHintInfo>> getSearchHint(String keyword, String isBrand);

    /**
     * 获取当前品牌对应的商品
     *
     * @param brandId
     * @param page
     * @return
     */
    Observable<BrandZoneInfo> getBrandProductsList(String brandId, String page,
                                                   String order, String order_type);

    /**
     * 搜索商品
     *
     * @param options
     * @param page
     * @return
     */
    Observable<List<ProductInfo>> searchProduct(SearchOptions options, String page);

    /**
     * 获取商品价格筛选列表
     *
     * @param options 搜索条件
     * @return 返回价格筛选列表
     */
    Observable<List<FilterPriceInfo>> getFilterPriceList(SearchOptions options);

    /**
     * 获取分类下的商品列表, 返回是否热销的商品
     *
     * @param options
     * @param kwType
     * @return
     */
    Observable<List<ProductInfo>> getCategoryProducts(SearchOptions options, String kwType);

    /**
     * 批量加入购物车(一次扫码)
     *
     * @param productIds       <产品Ids>
     * @param colorIdsString   <颜色Ids>
     * @param quantityIdString <产品数量>
     * @return 返回购物车中的商品数据
     */
    Observable<List<ProductInfo>> multiAddProductToShopcart(String productIds, String colorIdsString, String quantityIdString, String storeId);

    /**
     * 加入套装到购物车
     *
     * @param packageId 套装产品id
     * @param storeId
     * @return
     */
    Observable<BaseBean> addPackageToShoppingCart(String packageId, String storeId);

    /**
     * 获取 订单数据
     *
     * @param intent 社区-》普通商品购买
     * @return
     */
    Observable<GeneratOrderData> parseDataFromIntent(Intent intent);

    /**
     * 获取当前分类下的商品
     *
     * @param fid
     * @param page
     * @return
     */
    Observable<List<ProductInfo>> getMoreProducts(String fid, String page);

    /**
     * 获取当前闪购专题数据
     *
     * @param topicId
     * @param queen
     * @return
     */
    Observable<List<ProductInfo>> getFlashProductList(String topicId, String queen);

    /**
     * 获取闪购时间点
     *
     * @return
     */
    Observable<List<FlashProductTime>> getFlashTimeList();

    /**
     * 领取红包
     *
     * @param code 优惠券编号
     * @return
     */
    Observable<BaseBean> getDiscountCoupon(String code);

    /**
     * 查询该商品的相关推荐
     */
    Observable<RecommendProductInfo> getRecommendProductList(String productId, String storeId, String pageCount);

    /**
     * 查询礼包商品列表
     * @return
     */
    Observable<List<GiftPackProductInfo>> getGiftPackPros();

    //获取品牌 街 相关数据
    Observable<StreetBrandInfo> getBrandsStreet();

    /**
     * The result has the same ProductInfo type that addProductToShopcart returns.
     */
    Observable<ProductInfo> getProductDetail(String productId);

    /**
     * Returns the same DynamicPriceBean type as the cart price changes in OrderService.
     */
    Observable<DynamicPriceBean> getPriceWithProperty(String productId, String pid);
}
