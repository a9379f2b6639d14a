/*
 * Turns a scanned QR string into a small action map handed to a callback. A string without the
 * expected site prefix gives an empty map. Otherwise the URL path and query decide the act value
 * and its parameters, covering shop, product, cart, scan-to-register and shop-payment codes. Most
 * branches answer at once. A store-page code first asks StoreService for the real store id and
 * answers only when that request emits. An empty map means the app does not handle the code.
 */
package com.prideto.mall.android.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.StoreService;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码结果解析工具类
 */

public class ScanResultUtils {
    /**
     * 商城二维码固定的path路径
     */
    private static final String PATH = "/mobile/index.php";
    /**
     * Paths are matched exactly against the parsed URL path, which excludes the query.
     */
    private static final String PC_PRODUCT_PATH = "/goods.php";
    private static final String PC_STORE_PATH = "/merchants_store.php";
    /**
     * Query parameter whose value selects the action on the mobile path.
     */
    private static final String ACTION_KEY = "r";

    /**
     * 解析URL
     *
     * @param ori      url源地址
     * @param callback 结果回调
     */
    public static void parse(final String ori, final UrlParseCallback callback) {
        Map<String, String> map = new HashMap<>();
        // Null or empty input returns without calling the callback at all.
        if (TextUtils.isEmpty(ori)) {
            return;
        }
        Uri uri = Uri.parse(ori);
        uri.getHost();
        String path = uri.getPath();
        // The prefix test runs on the raw string, so a different scheme or host spelling counts as
        // foreign.
        if (!ori.startsWith("https://mall.example/")) {
            //说明不是商城地址的二维码
            callback.onParsed(map);
        } else if(TextUtils.equals(path,PATH) && !TextUtils.isEmpty(uri.getQueryParameter(ACTION_KEY))){
            //说明是商城二维码
            String action = uri.getQueryParameter(ACTION_KEY);
            // action is non-empty here because of the branch condition; an unrecognised action
            // leaves the map empty.
            switch (action){
                case "store":
                    map.put("act", "shop");
                    map.put("id", uri.getQueryParameter("id"));
                    break;
                case "goods":
                    map.put("act", "product");
                    map.put("id", uri.getQueryParameter("id"));
                    // pt is null when missing from the URL and is stored as is.
                    map.put("pt", uri.getQueryParameter("pt"));
                    break;
                case "cart/index/terminal_cart":
                    map.put("act", "shopcart");
                    map.put("terminal_userid",uri.getQueryParameter("terminal_userid"));
                    break;
            }
            callback.onParsed(map);
        }else if(TextUtils.equals(path,PC_STORE_PATH) && !TextUtils.isEmpty(uri.getQueryParameter("merchant_id"))){
            //店铺页的二维码，需要先请求真实的店铺id
            String id = uri.getQueryParameter("merchant_id");
            // Asynchronous: the callback runs later, and only if the request emits a value;
            // otherwise no map is delivered.
            SClient.getService(StoreService.class)
                    .getRealStoreId(id)
                    .subscribe(new SilentSubscriber<String>(){
                        @Override
                        public void onNext(String s) {
                            // A fresh map, because this runs after parse has returned.
                            Map<String,String> map = new HashMap<>();
                            map.put("act", "shop");
                            map.put("id", s);
                            callback.onParsed(map);
                        }
                    });
        }else if(TextUtils.equals(path,PC_PRODUCT_PATH) && !TextUtils.isEmpty(uri.getQueryParameter("id"))){
            //商品页的二维码
            String id = uri.getQueryParameter("id");
            map.put("act", "product");
            map.put("id", id);
            callback.onParsed(map);
        }else if (TextUtils.equals(path, "/sr.php")) {
            // 扫码注册
            map.put("act", "scanRegister");
            // The sid parameter becomes shopID and may be null.
            map.put("shopID", uri.getQueryParameter("sid"));
            callback.onParsed(map);
        }else if(TextUtils.equals(path, "/sp.php")) {
            // 扫码店铺支付
            map.put("act", "scanShopPay");
            map.put("shopID", uri.getQueryParameter("sid"));
            callback.onParsed(map);
        } else {
            //代表不是自己的二维码
            callback.onParsed(map);
        }
    }

    public interface UrlParseCallback {
        void onParsed(Map<String, String> map);
    }
}
