/*
 * Serves product, home-page, search, flash-sale, gift-pack, brand and cart-add data as RxJava
 * Observables. Most methods pass an injected ProductRequest or CartRequest call through a
 * TransformUtils scheduler transformer, adding the user id from AppManager where the endpoint
 * takes one. The home page is also kept in a file under the key "home_data": the remote fetch
 * writes it through setHomeDataCache, and getHomeDataFromLocal reads it back. parseDataFromIntent
 * makes no request at all and builds order data from cart entries carried in an Intent. Fields are
 * set by injection after the no-argument constructor runs, so methods that use them must not run
 * before that.
 */
package com.prideto.mall.android.data.service.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.bean.data.BrandZoneInfo;
import com.prideto.mall.android.bean.data.FilterPriceInfo;
import com.prideto.mall.android.bean.data.FlashProductTime;
import com.prideto.mall.android.bean.data.GiftPackProductInfo;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.bean.data.RecommendProductInfo;
import com.prideto.mall.android.bean.data.SearchHintInfo;
import com.prideto.mall.android.bean.data.ShopcartInfo;
import com.prideto.mall.android.bean.data.StreetBrandInfo;
import com.prideto.mall.android.data.db.DBManager;
import com.prideto.mall.android.data.network.CartRequest;
import com.prideto.mall.android.data.network.ProductRequest;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.function.crossBorder.bean.CrossBorderPageData;
import com.prideto.mall.android.function.main.bean.HomePageData;
import com.prideto.mall.android.function.order.bean.GeneratOrderData;
import com.prideto.mall.android.function.product.bean.DynamicPriceBean;
import com.prideto.mall.android.function.search.activity.SearchOptions;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.utils.TransformUtils;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;
import com.prideto.mall.common.utils.storage.FileWriter;
import com.prideto.mall.common.utils.storage.StorageType;
import com.prideto.mall.common.utils.storage.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ProductServiceImpl implements ProductService {

    /**
     * Used only to resolve the write path of the home-page cache.
     */
    @Inject
    Context context;

    @Inject
    ProductRequest productRequest;
    @Inject
    CartRequest cartRequest;
    /**
     * Receives each product whose detail is loaded, as a recently browsed entry.
     */
    @Inject
    DBManager dbManager;

    @Inject
    public ProductServiceImpl() {
    }

    @Override
    public Observable<HomePageData> getHomeDataFromLocal() {
        // The cache is read when the Observable is subscribed, not when this method is called.
        // When the file read returns null, a new empty HomePageData is emitted instead, so the
        // subscriber still gets an item. The local-cache flag lets callers tell this item apart
        // from server data.
        return Observable.create(new Observable.OnSubscribe<HomePageData>() {
            @Override
            public void call(Subscriber<? super HomePageData> subscriber) {
                String homeDataCache = StorageUtil.getReadPath("home_data", StorageType.TYPE_FILE);
                HomePageData homeData = (HomePageData) FileWriter.readObjectFromFile(new File(homeDataCache));
                if (homeData == null) {
                    homeData = new HomePageData();
                }
                homeData.setDataFromLocalCache(true);
                subscriber.onNext(homeData);
            }
        }).compose(TransformUtils.<HomePageData>dbSchedulers());
    }

    @Override
    public Observable<HomePageData> getHomeDataFromRemote() {
        // The map step saves each server response to the file cache before observeOn moves
        // delivery to the Android main thread, so the next getHomeDataFromLocal sees the latest
        // remote data.
        return productRequest.getHomeData(AppManager.getUserId())
                .compose(TransformUtils.<HomePageData>netIOSchedulers())
                .map(new Func1<HomePageData, HomePageData>() {
                    @Override
                    public HomePageData call(HomePageData homeData) {
                        setHomeDataCache(homeData);
                        return homeData;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void setHomeDataCache(HomePageData data) {
        // Write failures are printed and dropped, so callers never learn that the cache was not
        // updated.
        try {
            String homeDataCache = StorageUtil.getWritePath(context, "home_data", StorageType.TYPE_FILE);
            FileWriter.writeObjectIntoFile(data, new File(homeDataCache));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Observable<CrossBorderPageData> getCrossBorderDataFromRemote() {
        return productRequest.getCrossBorderPageData(AppManager.getUserId())
                .compose(TransformUtils.<CrossBorderPageData>netSchedulers());
    }

    @Override
    public void collectProduct(String productId, boolean collect) {
        // Fire-and-forget: the collect flag is sent as "1" or "0", and the response goes to a
        // SilentSubscriber, so the caller has nothing to observe.
        productRequest.collectStateChange(AppManager.getUserId(), productId, collect ? "1" : "0")
                .compose(TransformUtils.<ProductInfo>netIOSchedulers())
                .subscribe(new SilentSubscriber());
    }

    @Override
    public Observable<ProductInfo> getProductDetail(String productId) {
        return productRequest.getProductInfo(productId, AppManager.getUserId())
                .compose(TransformUtils.<ProductInfo>netSchedulers())
                .map(new Func1<ProductInfo, ProductInfo>() {
                    @Override
                    public ProductInfo call(ProductInfo info) {
                        // 添加到最近浏览
                        try {
                            // Any error while storing the recent-browse entry is swallowed, so the
                            // product detail still reaches the subscriber.
                            dbManager.addRecentlyBrowseProduct(info);
                        } catch (Exception e) {
                        }
                        return info;
                    }
                });
    }

    @Override
    public Observable<ProductInfo> addProductToShopcart(String productId, String isDirectBuy, String descriptionIds, String productCnt, String pointId) {
        // Arguments are passed in the order the cart call takes them, which differs from this
        // method's own parameter order: isDirectBuy goes before productId.
        return cartRequest.add2Shopcart(AppManager.getUserId(), isDirectBuy, productId, productCnt, descriptionIds, pointId)
                .compose(TransformUtils.<ProductInfo>netSchedulers());
    }

    @Override
    public Observable<DynamicPriceBean> getPriceWithProperty(String productDescriptionId, String productId) {
        return cartRequest.getPriceWithProperty(AppManager.getUserId(), productDescriptionId, productId)
                .compose(TransformUtils.<DynamicPriceBean>netSchedulers());
    }

    @Override
    public Observable<List<SearchHintInfo>> getSearchHint(String content, String type) {
        return productRequest.getSearchHint(content, type)
                .compose(TransformUtils.<List<SearchHintInfo>>netSchedulers());
    }

    @Override
    public Observable<List<ProductInfo>> multiAddProductToShopcart(String productId, String productCount, String productDescriptionID, String productList) {
        return cartRequest.multiAddCart(AppManager.getUserId(), productId, productCount, productDescriptionID, productList)
                .compose(TransformUtils.<List<ProductInfo>>netSchedulers());
    }

    @Override
    public Observable<BaseBean> getDiscountCoupon(String id) {
        return productRequest.getDiscountCoupon(AppManager.getUserId(), id)
                .compose(TransformUtils.<BaseBean>netSchedulers());
    }

    @Override
    public Observable<GeneratOrderData> parseDataFromIntent(Intent skip) {
        // The cart entries must be in the Intent as a serializable List under "string_array".
        List<ShopcartInfo> oriData = (List<ShopcartInfo>) skip.getSerializableExtra("string_array");
        List<ShopcartInfo> data;
        // With "check_product" true, only products whose local_checked flag is set are kept, and a
        // shop left with none is dropped; otherwise every entry is used as received. Example: a
        // shop holding product A (checked) and product B (unchecked) comes through holding only A.
        if (skip.getBooleanExtra("check_product", false)) {
            data = new ArrayList<>();
            for (ShopcartInfo shopcartInfo : oriData) {
                if (shopcartInfo.getProductsList() != null) {
                    LinkedList<ProductInfo> oriProductList = shopcartInfo.getProductsList();
                    LinkedList<ProductInfo> newProductList = new LinkedList<ProductInfo>();
                    for (ProductInfo productInfo : oriProductList) {
                        if (productInfo.local_checked)
                            newProductList.add(productInfo);
                    }
                    if (!newProductList.isEmpty()) {
                        // The ShopcartInfo read from the Intent is changed itself, not copied: its
                        // product list is replaced by the filtered one.
                        shopcartInfo.setProductsList(newProductList);
                        data.add(shopcartInfo);
                    }
                }
            }
        } else
            data = oriData;
        List<String> cardIds = new ArrayList<>();
        List<String> storeIds = new ArrayList<>();
        // Summed as a float from each shop's own total; shops with totals 12.5 and 7.5 give 20.0.
        float totalPrice = 0;
        //真实名字验证  是否有商品需要真实名字备案
        GeneratOrderData mData = new GeneratOrderData();
        for (ShopcartInfo shopcartInfo : data) {
            storeIds.add(shopcartInfo.getShopID());
            cardIds.add(shopcartInfo.getCartIds());
            totalPrice += shopcartInfo.getTotalPrice();
            // Once a product that needs a real-name record is found, later shops skip the product
            // scan, because nothing here sets the flag back to false.
            if (shopcartInfo.getProductsList() != null&&!mData.isNeedIdentify())
                for (ProductInfo productInfo : shopcartInfo.getProductsList()) {
                    //0 无需真实姓名备案   1需要真实姓名备案
                    if (TextUtils.equals(productInfo.getIs_self_num(), "1")) {
                        mData.setNeedIdentify(true);
                        break;
                    }
                }
        }
        mData.setProductTotalPrice(totalPrice);
        mData.setData(data);
        // The ids are joined with commas in shop order, so cart ids "c1" and "c2" become "c1,c2".
        // Store ids follow the same order, so the two strings line up position by position.
        mData.setShopcartIds(TextUtils.join(",", cardIds));
        mData.setStoreIds(TextUtils.join(",", storeIds));
        // Everything above runs synchronously on the caller's thread; the Observable only wraps
        // the finished result.
        return Observable.just(mData);
    }

    @Override
    public Observable<List<ProductInfo>> searchProduct(SearchOptions options, String pageIndex) {
        // If the search mode matches no case, this empty Observable is returned, and it completes
        // without emitting a list.
        Observable observable = Observable.empty();
        switch (options.getmSearchMode()) {
            // Mode 1 passes every search option through. Modes 2 and 3 read store products and the
            // "more" list, and modes 4 and 5 both delegate to getCategoryProducts.
            case 1:
                observable = productRequest.searchProduct(options.getmApiType(), options.getmBrandId(), options.getmSearchContent(),
                        options.getmStoreId(), options.getmSortId(), options.getmSortType(), options.getmSearchOrderType(),
                        options.getmRankType(), options.getIsFilter(), options.getmFilterPrice(), pageIndex, "10")
                        .compose(TransformUtils.<List<ProductInfo>>netSchedulers());
                break;
            case 2:
                observable = productRequest.getProsFromStore(options.getmStoreId(), options.getmStoreSearchType(), options.getmSearchContent(),
                        options.getmSortId(),options.getmSearchOrderType(),options.getmRankType(), pageIndex, "10")
                        .compose(TransformUtils.<List<ProductInfo>>netSchedulers());
                break;
            case 3:
                observable = productRequest.getMorePros(options.getmStoreSearchType(), pageIndex, "10")
                        .compose(TransformUtils.<List<ProductInfo>>netSchedulers());
                break;
            case 4:
                observable = getCategoryProducts(options,pageIndex);
                break;
            case 5:
                observable = getCategoryProducts(options,pageIndex);
                break;
        }
        return observable;
    }

    @Override
    public Observable<List<ProductInfo>> getCategoryProducts(SearchOptions options, String pageIndex) {
        // Every paged call in this class asks for ten items per page. pageIndex or skip is passed
        // through unchanged, so the endpoint decides what it means.
        return productRequest.getCategoryProducts(options.getmSortId(), options.getmBrandId(), options.getmSortType(),options.getmSearchOrderType(),options.getmRankType(), pageIndex, "10")
                .compose(TransformUtils.<List<ProductInfo>>netSchedulers());
    }

    @Override
    public Observable<List<ProductInfo>> getMoreProducts(String type, String skip) {
        return productRequest.getMorePros(type, skip, "10")
                .compose(TransformUtils.<List<ProductInfo>>netSchedulers());
    }

    @Override
    public Observable<List<FilterPriceInfo>> getFilterPriceList(SearchOptions mSearchOptions) {
        return productRequest.getFilterPriceList(mSearchOptions.getmApiType(),mSearchOptions.getmSearchContent(),mSearchOptions.getmStoreId(),mSearchOptions.getmSortId())
                .compose(TransformUtils.<List<FilterPriceInfo>>netSchedulers());
    }

    @Override
    public Observable<List<FlashProductTime>> getFlashTimeList() {
        return productRequest.getFlashTimeList(AppManager.getUserId()).compose(TransformUtils.<List<FlashProductTime>>netSchedulers());
    }

    @Override
    public Observable<List<ProductInfo>> getFlashProductList(String flashTime, String pageNo) {
        return productRequest.getFlashProductList(AppManager.getUserId(), flashTime, pageNo, "10").compose(TransformUtils.<List<ProductInfo>>netSchedulers());
    }

    @Override
    public Observable<BrandZoneInfo> getBrandProductsList(String brandId, String searchType, String rankType, String pageNum) {
        // Brand listing sends no user id, unlike the flash-sale and recommendation calls.
        return productRequest.getBrandProductsList(brandId,searchType,rankType,pageNum, "10").compose(TransformUtils.<BrandZoneInfo>netSchedulers());
    }

    @Override
    public Observable<List<GiftPackProductInfo>> getGiftPackPros() {
        return productRequest.getPackageList(AppManager.getUserId())
                .compose(TransformUtils.<List<GiftPackProductInfo>>netSchedulers());
    }

    @Override
    public Observable<BaseBean> addPackageToShoppingCart(String packageID, String productCnt) {
        return cartRequest.AddPackageToShoppingCart(AppManager.getUserId(),packageID,productCnt)
                .compose(TransformUtils.<BaseBean>netSchedulers());
    }

    @Override
    public Observable<StreetBrandInfo> getBrandsStreet() {
        return productRequest.getBrandsStreet(AppManager.getUserId())
                .compose(TransformUtils.<StreetBrandInfo>netSchedulers());
    }

    @Override
    public Observable<RecommendProductInfo> getRecommendProductList(String type, String word, String pageNum) {
        return productRequest.getRecommendProductList(AppManager.getUserId(),type,word,pageNum, "10").compose(TransformUtils.<RecommendProductInfo>netSchedulers());
    }


}
