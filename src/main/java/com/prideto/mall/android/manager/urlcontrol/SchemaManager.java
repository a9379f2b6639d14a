package com.prideto.mall.android.manager.urlcontrol;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.prideto.mall.android.bean.event.ShareInfo;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.countryStation.NationPavilionMainActivity;
import com.prideto.mall.android.function.crossBorder.CrossBorderActivity;
import com.prideto.mall.android.function.login.RegisterActivity;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.main.activity.RechargeCenterActivity;
import com.prideto.mall.android.function.meiqia.MQReq;
import com.prideto.mall.android.function.meiqia.SfjMQManager;
import com.prideto.mall.android.function.order.activity.AfterServiceDetailActivity;
import com.prideto.mall.android.function.order.activity.OrderDetailActivity;
import com.prideto.mall.android.function.pay.OfflinePayActivity;
import com.prideto.mall.android.function.pay.ScanPayActivity;
import com.prideto.mall.android.function.product.activity.BrandStreetActivity;
import com.prideto.mall.android.function.product.activity.FlashTimeProsActivity;
import com.prideto.mall.android.function.product.activity.GiftPackProsActivity;
import com.prideto.mall.android.function.product.activity.ProductDetailActivity;
import com.prideto.mall.android.function.product.activity.ProsListActivity;
import com.prideto.mall.android.function.search.activity.SearchResultActivity;
import com.prideto.mall.android.function.store.activity.StoreWithProsActivity;
import com.prideto.mall.android.function.user.activity.MessageCenterActivity;
import com.prideto.mall.android.function.user.activity.ShopcartActivity;
import com.prideto.mall.android.utils.AlertDialogUtils;
import com.prideto.mall.android.utils.ScanResultUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * Description = 协议管理器 Url Schema 协议格式: sfjmall://?act=[type]&[param]=[value]
 */
public class SchemaManager {

    // 这里集中对外提供产品操作入口
    public static boolean parse(@NonNull Context context, Map<String, String> map) {
        // Returns false instead of throwing on a null or empty map, which lets the private parse
        // fall back to handling the Uri.
        if (map == null || map.isEmpty()) {
            return false;
        }
        if (TextUtils.isEmpty(map.get(KEY_ACT))) {
            return false;
        }
        // A plain String switch compares with equals, so labels are case-sensitive: "Index"
        // matches nothing and falls to default.
        String act = map.get(KEY_ACT);
        switch (act) {
            // 订单详情
            case ACTIONI_ORDER:
                // A missing "id" parameter is passed on as null; nothing here checks it.
                OrderDetailActivity.start(context, map.get(PARAM_ID));
                return true;
            case ACTION_CATEGORY: //类目进入 --> 直接进入已经筛选出相应品类的商品列表
                // Reads the literal "categoryID" key rather than PARAM_ID.
                String id = map.get("categoryID");
                SearchResultActivity.startSort(context, id);
                return true;
            // 消息中心
            case ACTIONI_MSG:
                MessageCenterActivity.start(context);
                return true;
            // Web页面
            case ACTIONI_WEB:
                // WebViewActivity.start sends urls whose scheme is "sfjmall" back into parseUri,
                // so a web action can chain into another action.
                String url = map.get("url");
                WebViewActivity.start(context, url);
                return true;
            // 商品页
            case ACTIONI_PRODUCT:
                String proId = map.get(PARAM_ID);
                ProductDetailActivity.start(context, proId, map.get(PARAM_PT));
                return true;

            case ACTIONI_SHOP:
                String shopId = map.get(PARAM_ID);
                StoreWithProsActivity.start(context, shopId);
                return true;

            // Web Login页面
            case "login":
                // The "login" action opens its "url" parameter exactly as the "web" action does.
                String url2 = map.get("url");
                WebViewActivity.start(context, url2);
                return true;

            // 售后
            case ACTIONI_AS:
                // Passes both the "id" and "status" query values through unchanged.
                AfterServiceDetailActivity.start(context, map.get(PARAM_ID), map.get("status"));
                return true;

            // 美洽消息
            case ACTIONI_MQ:
                // The request carries only the "serviceKey" value, as its app key.
                SfjMQManager sfjMQManager = new SfjMQManager(context);
                MQReq req = MQReq.builder()
                    .appKey(map.get("serviceKey")).build();
                sfjMQManager.openService(req);
                return true;
            // 购物车
            case ACTIONI_CART:
                // Reads the "terminal_userid" key.
                ShopcartActivity.start(context, map.get(PARAM_TERMINAL_ID));
                return true;

            case ACTION_FLASH_PROS:
                FlashTimeProsActivity.start(context);
                return true;
            case "share":
                //我的模块分享
                ShareInfo shareInfo = new ShareInfo();
                // No activity is started here; the empty ShareInfo goes to whatever RxBus
                // subscriber handles it.
                RxBus.get().post(shareInfo);
                return true;
            case ACTION_OFFLINE_PAY:
                OfflinePayActivity.start(context);
                return true;
            // The literals here and in the next case equal ACTION_COUNTRY_STATION and
            // ACTION_CROSS_BORDER.
            case "countryShop":
                NationPavilionMainActivity.start(context);
                return true;
            case "crossBorder":
                CrossBorderActivity.start(context);
                return true;
            case ACTION_SCAN_STORE_PAY:
                // Both scan actions read the store id from the "shopID" key.
                ScanPayActivity.Companion.start(context, map.get(PARAM_STORE_ID));
                return true;
            case ACTION_INDEX:
                // 首页
                MainActivity.startReturnIndex(context, 0);
                return true;
            case ACTION_MINE:
                // 我的
                MainActivity.startReturnIndex(context, 4);
                return true;
            case ACTION_PACKAGE:
                // 礼包商品
                GiftPackProsActivity.start(context);
                return true;
            case ACTION_BRAND_STREET:
                // 品牌街
                BrandStreetActivity.start(context);
                return true;
            case ACTION_SCAN_REGISTER:
                RegisterActivity.start(context, map.get(PARAM_STORE_ID));
                return true;
            case ACTION_PRODUCT_LIST:
                // List kind and title come from the "type" and "title" keys.
                ProsListActivity.start(context, map.get("type"), map.get("title"));
                return true;
            case ACTION_RECHARGE:
                RechargeCenterActivity.start(context);
                return true;

            case ACTION_JOIN:
                // 申请入群
                AlertDialogUtils.call("4000000000", context);
                return true;
            default:
        }
        // Any unknown act ends here with false, which sends the private parse on to its Uri
        // fallback.
        return false;
    }

    /**
     * 关键跳转动作
     */
    public static final String ACTION_INDEX = "index";//首页
    public static final String ACTION_MINE = "mine";//我的
    public static final String ACTION_JOIN = "join";//申请入群
    public static final String ACTION_PACKAGE = "package";//礼包商品
    public static final String ACTION_CROSS_BORDER = "crossBorder";//跨境购
    public static final String ACTION_FLASH_PROS = "flashSale";//金币购专区
    public static final String ACTION_COUNTRY_STATION = "countryShop";//国家馆
    public static final String ACTION_OFFLINE_PAY = "sfPay";//线下支付
    public static final String ACTION_BRAND_STREET = "brandsStreet";//品牌街
    public static final String ACTION_SHARE = "share";//分享
    public static final String ACTION_CATEGORY = "category";//分类
    public static final String ACTION_SCAN_REGISTER = "scanRegister";// 扫码注册
    public static final String ACTION_SCAN_STORE_PAY = "scanShopPay";// 扫码支付
    // 代言商品列表
    public static final String ACTION_PRODUCT_LIST = "productList";
    // 充值中心
    public static final String ACTION_RECHARGE = "recharge";

    /**
     * 关键跳转字段
     */
    public static final String KEY_ACT = "act";
    /**
     * Query keys read from the map when an action needs arguments.
     */
    public static final String PARAM_ID = "id";
    public static final String PARAM_PT = "pt";
    public static final String PARAM_STORE_ID = "shopID";
    public static final String PARAM_TERMINAL_ID = "terminal_userid";
    // 消息
    public static final String ACTIONI_MSG = "msg";
    // 订单
    public static final String ACTIONI_ORDER = "order";
    // 商品
    public static final String ACTIONI_PRODUCT = "product";
    // 店铺
    public static final String ACTIONI_SHOP = "shop";
    // Web
    public static final String ACTIONI_WEB = "web";
    // 售后
    public static final String ACTIONI_AS = "afterservice";
    // 美洽
    public static final String ACTIONI_MQ = "meiqiaMsg";
    // 购物车
    public static final String ACTIONI_CART = "shopcart";

    /**
     * 从Uri入口解析
     *
     * @param uri Schema Uri
     */
    public static void parseUri(final Uri uri, final Context context) {
        // Observable.empty emits nothing and completes at once. observeOn moves that completion to
        // the Android main thread, and doAfterTerminate then runs the parse there. Activities are
        // therefore started on the UI thread even when parseUri is called from another thread.
        Observable.empty()
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate(new Action0() {
                @Override
                public void call() {
                    // 拿到跳转地址，解析源并实现操作
                    SchemaManager.parse(SchemaManager.parseUriOnly(uri), context, uri);
                }
            })
            .subscribe();
    }

    // 直接传入url
    public static void parseUrl(String url, Context context) {
        // A null result from parseUrlOnly, from a decode or parse failure, ends here without any
        // action.
        Uri uri = parseUrlOnly(url);
        if (uri != null) {
            SchemaManager.parseUri(uri, context);
        }
    }

    // 解析url为uri，不做任何操作
    private static Uri parseUrlOnly(String oriUrl) {
        Uri uri = null;
        try {
            if (!oriUrl.startsWith("sfjmall")) {
                String urlStr = URLDecoder.decode(oriUrl, "utf-8");
                uri = Uri.parse(urlStr);
            } else {
                uri = Uri.parse(oriUrl);
            }
        } catch (Exception ignore) {
        }
        // Any exception, including one from a null oriUrl, leaves uri null.
        return uri;
    }

    // 从Uri中读出来
    private static HashMap<String, String> parseUriOnly(Uri uri) {
        // Stays null for a null uri, so every caller has to check the result for null.
        HashMap<String, String> paramsMap = null;
        // 读出键值对
        if (uri != null) {
            paramsMap = new HashMap<>();
            // Each name is visited once and getQueryParameter returns its first value, so
            // "?act=a&act=b" puts only act=a in the map.
            for (String str : uri.getQueryParameterNames()) {
                paramsMap.put(str, uri.getQueryParameter(str));
            }
        }
        return paramsMap;
    }

    /**
     * 外部接口：根据Scheme解析act动作
     */
    public static String getSchemaAction(String oriUrl) {
        Uri uri = parseUrlOnly(oriUrl);
        Map<String, String> paramsMap = parseUriOnly(uri);
        if (paramsMap != null && paramsMap.containsKey(KEY_ACT)) {
            return paramsMap.get(KEY_ACT);
        }
        return null;
    }

    // 先按map解析，解析不到时按uri处理
    private static void parse(
        @Nullable Map<String, String> paramsMap, @NonNull Context context, @Nullable Uri uri) {

        // The public parse returns false for a null map, so paramsMap.toString is only reached
        // with a non-null map.
        if (parse(context, paramsMap)) {
            // 解析到了
            Logger.d("FOUND! parse by map:" + paramsMap.toString());
        } else {
            // 解析不到
            if (uri != null && !TextUtils.isEmpty(uri.getScheme())) {
                // The "http" prefix test covers both http and https.
                if (uri.getScheme().startsWith("http")) {
                    // 开始转链
                    ScanResultUtils.parse(
                        uri.toString(),
                        new ScanResultUtils.UrlParseCallback() {
                            @Override
                            public void onParsed(Map<String, String> paramsMap) {
                                // This paramsMap is the converted result and shadows the outer
                                // one. A non-empty map is routed by act, and a false result from
                                // that call is not acted on. An empty or null map opens the
                                // original link in the web view.
                                if (paramsMap != null && !paramsMap.isEmpty()) {
                                    // 我们体系中的跳转连接
                                    Logger.d(
                                        "FOUND! parse by http(s) going parse map:"
                                            + paramsMap.toString());
                                    SchemaManager.parse(context, paramsMap);
                                } else {
                                    Logger.d("FOUND! parse by http(s):" + uri.toString());
                                    WebViewActivity.start(context, uri.toString());
                                }
                            }
                        });
                } else if (uri.getScheme().startsWith("sfjmall")) {
                    // An sfjmall link reaches here only when its act matched no case.
                    Logger.d("UNFOUND! error status with parse schema:sfjmall");
                } else {
                    Logger.d("UNFOUND! invalid schema:" + uri.getScheme());
                }
            } else {
                Logger.d("UNFOUND! invalid map and uri");
            }
        }
    }
    /**
     * 从封装的map生成uri
     */
    public static String generateUriFromMap(Map<String, String> paramsMap) {

        StringBuffer stringBuffer = new StringBuffer("sfjmall://?");
        List<String> lsForQuerys = new ArrayList<>();
        if (paramsMap != null) {
            Set<String> keys = paramsMap.keySet();
            for (String key : keys) {
                // Only values pass through Uri.encode; keys are written as they are.
                lsForQuerys.add(key + "=" + Uri.encode(paramsMap.get(key)));
            }
        }
        stringBuffer.append(TextUtils.join("&", lsForQuerys));
        return stringBuffer.toString();
    }
}
