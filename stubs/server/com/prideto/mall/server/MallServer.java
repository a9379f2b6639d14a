/*
 * Stand-in for the mall server (the app's own server cannot be had here): a small HTTP server on
 * 127.0.0.1 that answers the app's Retrofit calls (app_api/index.php?url=/v4/...) in the
 * HttpResponse envelope {"resultCode", "resultCodeDetail", "data"}, from an in-memory state seeded
 * from stubs/server/mall-data.json. Requests sent as one sfSign field (RSA_ENCRYPT_KEY) are
 * decrypted with ServerRsa and answered encrypted. Images under /img/<name>.png are tiny generated
 * PNGs. Each request is logged to stdout in one line.
 *
 * A call is added by putting its url value and a handler method into the handlers map.
 */
package com.prideto.mall.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.imageio.ImageIO;

public class MallServer {

    public static final int DEFAULT_PORT = 8090;
    /** Where the data file and the RSA key lie, relative to the project root (the working directory). */
    private static final Path DIR = Paths.get("stubs/server");
    /** The base that mall-data.json writes its image URLs with. */
    private static final String DATA_BASE_URL = "http://127.0.0.1:" + DEFAULT_PORT + "/";

    /** Answers with a resultCode other than "0". */
    static class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One call: its form fields (decrypted when it came as sfSign) and headers, and the headers of its answer. */
    class Call {
        final Map<String, String> fields = new LinkedHashMap<>();
        /** every value of each field, as a repeated field (imagePath[]) brings several */
        final Map<String, java.util.List<String>> values;
        final Headers headers;
        final Map<String, String> answerHeaders = new LinkedHashMap<>();

        Call(Map<String, java.util.List<String>> values, Headers headers) {
            this.values = values;
            values.forEach((name, all) -> fields.put(name, all.get(all.size() - 1)));
            this.headers = headers;
        }

        /** A form field (its last value when it came more than once), or null when the app left it out. */
        String field(String name) {
            return fields.get(name);
        }

        /** Every value of a form field, in the order sent; none when the app left it out. */
        JsonArray fieldValues(String name) {
            JsonArray all = new JsonArray();
            values.getOrDefault(name, java.util.List.of()).forEach(all::add);
            return all;
        }

        /** A form field as a number, or the default when it is missing or not a number. */
        int intField(String name, int defaultValue) {
            try {
                return Integer.parseInt(fields.get(name));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        /** The user whose session the tokenID header names; the login check. */
        JsonObject user() {
            String userId = sessions.get(headers.getFirst("tokenID"));
            JsonObject user = userId == null ? null : find("users", "userID", userId);
            if (user == null) {
                throw new ApiError("1", "请先登录");
            }
            return user;
        }
    }

    interface Handler {
        Object answer(Call call) throws Exception;
    }

    private final int port;
    private final String baseUrl;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final ServerRsa rsa;
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    /** tokenID -> userID */
    private final Map<String, String> sessions = new HashMap<>();
    /** userID -> the user's cart, as the list of ShopcartInfo that getShoppingCartList answers */
    private final Map<String, JsonArray> carts = new HashMap<>();
    /** userID -> the productIDs the user collected */
    private final Map<String, Set<String>> collections = new HashMap<>();
    /** userID -> the redPaperIDs the user claimed */
    private final Map<String, Set<String>> claimed = new HashMap<>();
    /** cartID -> the line bought at once ("buy now"), kept out of the cart list */
    private final Map<String, JsonObject> directBuys = new HashMap<>();
    private int nextCartId = 1;
    private final Map<String, byte[]> images = new HashMap<>();
    /** userID -> the user's receiving addresses (UserAddressInfo) */
    private final Map<String, JsonArray> addresses = new HashMap<>();
    private int lastAddressId = 500;
    /** mobile -> the last SMS code issued to it (no SMS is sent; the code is logged) */
    private final Map<String, String> verifyCodes = new HashMap<>();
    /** url value -> how many times the call was answered */
    private final Map<String, Integer> answered = new HashMap<>();
    private HttpServer server;

    public MallServer() throws Exception {
        this(DEFAULT_PORT);
    }

    public MallServer(int port) throws Exception {
        this.port = port;
        baseUrl = "http://127.0.0.1:" + port + "/";
        String text = new String(Files.readAllBytes(DIR.resolve("mall-data.json")), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text.replace(DATA_BASE_URL, baseUrl)).getAsJsonObject();
        rsa = new ServerRsa(DIR.resolve("rsa_private_key.txt"));

        handlers.put("/v4/getLaunchPage", this::launchPage);
        handlers.put("/v4/activityPopups", this::activityPopup);
        handlers.put("/v4/getHomePageList", this::homePage);
        handlers.put("/v4/getThemeIcon_new", this::themes);
        handlers.put("/v4/recommendedList", this::recommendedList);
        handlers.put("/v4/getCityList", this::cityList);
        handlers.put("/v4/category/getClassPageLeftList", this::sortLeftList);
        handlers.put("/v4/category/getClassPageRightList", this::sortRightInfo);
        handlers.put("/v4/product/categoryProductList", this::categoryProducts);
        handlers.put("/v4/product/getSearchKeywords", this::searchKeywords);
        handlers.put("/v4/product/getProductsWithTypeList", this::searchProducts);
        handlers.put("/v4/product/getFilterPriceList", this::filterPriceList);
        handlers.put("/v4/product/getMoreProductsList", this::moreProducts);
        handlers.put("/v4/product/getFlashTimeList", this::flashTimeList);
        handlers.put("/v4/product/getFlashProductList", this::flashProductList);
        handlers.put("/v4/shop/getCommunityList", this::communityList);
        handlers.put("/v4/cart/getShoppingCartList", this::shopcartList);
        handlers.put("/v4/product/getProductInfo", this::productInfo);
        handlers.put("/v4/product/editProductsFocus", this::editProductsFocus);
        handlers.put("/v4/product/getDiscountCoupon", this::discountCoupon);
        handlers.put("/v4/cart/changeProductPrice", this::changeProductPrice);
        handlers.put("/v4/cart/AddToShoppingCart", this::addToShoppingCart);
        handlers.put("/v4/cart/changeProductCount", this::changeProductCount);
        handlers.put("/v4/cart/changeProductDescription", this::changeProductDescription);
        handlers.put("/v4/cart/deleteShoppingCart", this::deleteShoppingCart);
        handlers.put("/v4/product/getEvaluationsList", this::evaluationsList);
        handlers.put("/v4/user/userLogin", this::userLogin);
        handlers.put("/v4/user/userLogout", this::userLogout);
        handlers.put("/v4/user/getVerifyCode", this::verifyCode);
        handlers.put("/v4/user/userRegister", this::userRegister);
        handlers.put("/v4/user/getUserPassword", this::resetPassword);
        handlers.put("/v4/user/getMyInfo", this::myInfo);
        handlers.put("/v4/user/userInfoModify", this::userInfoModify);
        handlers.put("/v4/address/getRegionList", this::regionList);
        handlers.put("/v4/address/getReceiveAddressList", this::addressList);
        handlers.put("/v4/address/receiveAddressModify", this::addressModify);
        handlers.put("/v4/user/sendDeviceToken", this::sendDeviceToken);
        // sellers and managers
        handlers.put("/v4/account/getUserInfoByMobile", this::userInfoByMobile);
        handlers.put("/v4/account/sellerMakeOrder", this::sellerMakeOrder);
        handlers.put("/v4/account/getSellerAccountBalance", this::sellerAccountBalance);
        handlers.put("/v4/account/sellerAccountWithdraw", this::sellerAccountWithdraw);
        handlers.put("/v4/manager/getProvincesAddressList", this::provincesAddressList);
        handlers.put("/v4/manager/getShopTypeList", this::shopTypeList);
        handlers.put("/v4/uploadImage", this::uploadImage);
        handlers.put("/v4/manager/addShops", this::addShops);
        handlers.put("/v4/manager/showShopsWithManager", this::showShopsWithManager);
        handlers.put("/v4/manager/showShopsWithBusinessManager", this::showShopsWithBusinessManager);
        handlers.put("/v4/manager/shopExamine", this::shopExamine);
        handlers.put("/v4/manager/getBusinessManagerList", this::businessManagerList);
        handlers.put("/v4/manager/setBusinessManager", this::setBusinessManager);
        handlers.put("/v4/manager/getWithdrawalExamineList", this::withdrawalExamineList);
        handlers.put("/v4/manager/withdrawalExamine", this::withdrawalExamine);
        // hosts: customer-service chat, sharing
        handlers.put("/v4/getCustomerServiceKey", this::customerServiceKey);
        handlers.put("/v4/user/afterShare", this::afterShare);
        // checkout and pay
        handlers.put("/v4/order/getDeliveryMode", this::deliveryMode);
        handlers.put("/v4/order/enableIntegration", this::enableIntegration);
        handlers.put("/v4/order/getShopInvoiceStatus", this::shopInvoiceStatus);
        handlers.put("/v4/order/getInvoiceCost", this::invoiceCost);
        handlers.put("/v4/order/getRedPaperList", this::redPaperList);
        handlers.put("/v4/order/getPayPasswordStatus", this::payPasswordNeed);
        handlers.put("/v4/order/createOrder_new", this::createOrder);
        handlers.put("/v4/order/getOrderRemainTime", this::orderRemainTime);
        handlers.put("/v4/sfjpay/getPayTypeList", this::payTypeList);
        handlers.put("/v4/order/signOrder", this::signOrder);
        handlers.put("/v4/order/orderPay", this::orderPay);
        handlers.put("/v4/user/payPasswordStatus", this::payPasswordStatus);
        handlers.put("/v4/user/setPayPassword", this::setPayPassword);
        // account
        handlers.put("/v4/user/userThirdLogin", this::userThirdLogin);
        handlers.put("/v4/user/checkMobileBind", this::checkMobileBind);
        handlers.put("/v4/user/bindMobile", this::bindMobile);
        handlers.put("/v4/user/thirdLoginBind", this::thirdLoginBind);
        handlers.put("/v4/user/unbind", this::unbind);
        handlers.put("/v4/user/userAddInfo", this::userAddInfo);
        handlers.put("/v4/user/getUserMsg", this::userMessages);
        handlers.put("/v4/user/hasReadMsg", this::hasReadMsg);
        handlers.put("/v4/product/getProductsFocusList", this::productsFocusList);
        handlers.put("/v4/shop/getShopsFocusList", this::shopsFocusList);
        handlers.put("/v4/shop/editShopsFocus", this::editShopsFocus);
        // money: balance, bank cards, fund records, member card, recharge centre, shopping cards
        handlers.put("/v4/account/getAdvertisingInfo", this::advertisingInfo);
        handlers.put("/v4/account/accountRecharge", this::accountRecharge);
        handlers.put("/v4/account/cardRecharge", this::cardRecharge);
        handlers.put("/v4/account/getAccountBalance", this::accountBalance);
        handlers.put("/v4/account/accountWithdraw", this::accountWithdraw);
        handlers.put("/v4/account/getMyBankCards", this::myBankCards);
        handlers.put("/v4/account/bindBankCard", this::bindBankCard);
        handlers.put("/v4/account/getMyAssetsDetail", this::assetsDetail);
        handlers.put("/v4/account/getAccountRecordeList", this::accountRecords);
        handlers.put("/v4/sfjpay/applyForCard", this::applyForCard);
        handlers.put("/v4/sfjpay/bindMemberCard", this::bindMemberCard);
        handlers.put("/v4/sfjpay/getCardInfo", this::memberCardInfo);
        handlers.put("/v4/sfjpay/memberCardRecharge", this::memberCardRecharge);
        handlers.put("/v4/sfjpay/getCardRecordList", this::memberCardRecords);
        handlers.put("/v4/aggregate/getRechargeAmountList", this::rechargeAmounts);
        handlers.put("/v4/aggregate/rechargeCallsAndGasCards", this::rechargeCallsAndGasCards);
        handlers.put("/v4/aggregate/rechargeRecord", this::rechargeRecords);
        handlers.put("/v4/order/getShoppingCardList", this::shoppingCards);
        handlers.put("/v4/order/bindShoppingCard", this::bindShoppingCard);
        // stores
        handlers.put("/v4/shop/getShopInfo", this::shopInfo);
        handlers.put("/v4/product/getProductsFromShop", this::shopProducts);
        handlers.put("/v4/shop/getShopSortList", this::shopSortList);
        handlers.put("/v4/shop/getShopID", this::shopId);
        handlers.put("/v4/shop/scanShopInfo", this::scanShopInfo);
        handlers.put("/v4/order/scanShopPay", this::scanShopPay);
        handlers.put("/v4/sfjpay/getPayCode", this::payCode);
        handlers.put("/v4/sfjpay/sfOrderPay", this::sfOrderPay);
        handlers.put("/v4/sfjpay/sfSignOrder", this::sfSignOrder);
        handlers.put("/v4/order/scanShopSignOrder", this::scanShopSignOrder);
        // browse: store street, gift packages, brand street, cross-border zone, national pavilions; the store page (its coupons)
        handlers.put("/v4/getShopStreetList", this::shopStreetList);
        handlers.put("/v4/product/getPackageList", this::packageList);
        handlers.put("/v4/cart/AddPackageToShoppingCart", this::addPackageToShoppingCart);
        handlers.put("/v4/getBrandsStreet", this::brandsStreet);
        handlers.put("/v4/product/getBrandProductsList", this::brandProductsList);
        handlers.put("/v4/getCrossBorder", this::crossBorder);
        handlers.put("/v4/country/getPavilionList", this::pavilionList);
        handlers.put("/v4/country/getBranchVenue", this::branchVenue);
        // orders and after-sales
        handlers.put("/v4/order/getMyOrderList", this::myOrderList);
        handlers.put("/v4/order/orderDetail", this::orderDetail);
        handlers.put("/v4/order/orderDelete", this::orderDelete);
        handlers.put("/v4/order/orderConfirm", this::orderConfirm);
        handlers.put("/v4/order/remindSend", this::remindSend);
        handlers.put("/v4/order/orderExtend", this::orderExtend);
        handlers.put("/v4/getDeliveryProgress", this::deliveryProgress);
        handlers.put("/v4/uploadIdentityCard", this::uploadIdentityCard);
        handlers.put("/v4/order/orderEvaluate", this::orderEvaluate);
        handlers.put("/v4/order/orderProductEvaluate", this::orderProductEvaluate);
        handlers.put("/v4/order/getRefundReasonList", this::refundReasonList);
        handlers.put("/v4/order/applyAfterService", this::applyAfterService);
        handlers.put("/v4/order/getAfterServiceList", this::afterServiceList);
        handlers.put("/v4/order/refundAmountDetail", this::refundAmountDetail);
        handlers.put("/v4/order/refundAmountProgress", this::refundAmountProgress);
        handlers.put("/v4/order/consultDetail", this::consultDetail);
        handlers.put("/v4/order/refundShipping", this::refundShipping);
        handlers.put("/v4/order/getLogisticsCompanyList", this::logisticsCompanyList);
        handlers.put("/v4/order/uploadRefundLogistics", this::uploadRefundLogistics);
        handlers.put("/v4/user/getPayShareInfo", this::payShareInfo);
        handlers.put("/v4/user/afterPay", this::afterPay);
    }

    public static void main(String[] args) throws Exception {
        MallServer mallServer = new MallServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        mallServer.start();
        System.out.println("mall server on " + mallServer.baseUrl);
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.start();
        startPaySocket();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            stopPaySocket();
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** How many times the call (its url value, e.g. "/v4/getLaunchPage") has been answered so far. */
    public synchronized int answered(String url) {
        return answered.getOrDefault(url, 0);
    }

    /** The SMS code last issued to the mobile, or null. */
    public synchronized String verifyCode(String mobile) {
        return verifyCodes.get(mobile);
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                System.out.println(exchange.getRequestMethod() + " " + path);
                send(exchange, 200, "image/png", image(path.substring("/img/".length())));
            } else if (path.equals("/app_api/index.php")) {
                api(exchange);
            } else {
                System.out.println(exchange.getRequestMethod() + " " + path + " -> 404");
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", new byte[0]);
        } finally {
            exchange.close();
        }
    }

    private synchronized void api(HttpExchange exchange) throws Exception {
        String url = new Call(parseForm(exchange.getRequestURI().getRawQuery()), null).field("url");
        byte[] request = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, java.util.List<String>> fields = contentType != null && contentType.startsWith("multipart/")
                ? parseMultipart(request, contentType) : parseForm(new String(request, StandardCharsets.UTF_8));
        boolean encrypted = fields.containsKey("sfSign");
        if (encrypted) {
            fields = parseForm(rsa.decrypt(fields.get("sfSign").get(0)));
        }
        Call call = new Call(fields, exchange.getRequestHeaders());

        JsonObject envelope = new JsonObject();
        Handler handler = handlers.get(url);
        try {
            if (handler == null) {
                throw new ApiError("-1", "接口不存在");
            }
            envelope.addProperty("resultCode", "0");
            envelope.addProperty("resultCodeDetail", "成功");
            envelope.add("data", gson.toJsonTree(handler.answer(call)));
        } catch (ApiError e) {
            envelope = new JsonObject();
            envelope.addProperty("resultCode", e.code);
            envelope.addProperty("resultCodeDetail", e.getMessage());
        }
        System.out.println("POST " + url + " " + call.fields + (encrypted ? " (sfSign)" : "")
                + " -> " + envelope.get("resultCode").getAsString());

        String body = gson.toJson(envelope);
        if (encrypted) {
            JsonObject sealed = new JsonObject();
            sealed.addProperty("sfSign", rsa.encrypt(body));
            body = gson.toJson(sealed);
        }
        call.answerHeaders.forEach(exchange.getResponseHeaders()::set);
        send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        answered.merge(url, 1, Integer::sum);
    }

    private static Map<String, java.util.List<String>> parseForm(String form) {
        Map<String, java.util.List<String>> fields = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return fields;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.computeIfAbsent(URLDecoder.decode(name, StandardCharsets.UTF_8), key -> new java.util.ArrayList<>())
                    .add(URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 16 x 16 PNG of one colour, the colour taken from the name. */
    private synchronized byte[] image(String name) throws IOException {
        byte[] png = images.get(name);
        if (png == null) {
            BufferedImage picture = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 16; y++) {
                    picture.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", out);
            png = out.toByteArray();
            images.put(name, png);
        }
        return png;
    }

    // ---------------------------------------------------------------- data helpers

    /** The entry of a top-level list of the data whose key has the value, or null. */
    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonObject item = e.getAsJsonObject();
            if (item.has(key) && item.get(key).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    private static String string(JsonObject item, String key) {
        return item.has(key) && !item.get(key).isJsonNull() ? item.get(key).getAsString() : "";
    }

    /** A price as the app shows it: "49.9" -> "¥49.90". */
    private static String yuan(String price) {
        return String.format(Locale.ROOT, "¥%.2f", Double.parseDouble(price));
    }

    /** A product's stock: the sum over its properties (SKUs) when it has them. */
    private static int stock(JsonObject product) {
        if (!product.has("skus")) {
            return product.get("stock").getAsInt();
        }
        int stock = 0;
        for (JsonElement sku : product.getAsJsonArray("skus")) {
            stock += sku.getAsJsonObject().get("stock").getAsInt();
        }
        return stock;
    }

    /** A product as a list item (ProductInfo). */
    private JsonObject productItem(JsonObject product) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"productID", "productName", "productImage", "shopID", "isSelf", "is_self_num", "sellCount", "monthPin"}) {
            item.add(key, product.get(key));
        }
        item.addProperty("productPrice", yuan(string(product, "productPrice")));
        item.addProperty("productPreferetialPrice", yuan(string(product, "productPreferetialPrice")));
        item.addProperty("shopName", string(find("stores", "shopID", string(product, "shopID")), "shopName"));
        item.addProperty("isSellOut", stock(product) == 0 ? "1" : "0");
        item.addProperty("hasSpecification", product.has("productDescriptionList") ? "1" : "0");
        return item;
    }

    /** One page of a list; pages count from 1. */
    private static JsonArray page(JsonArray all, Call call) {
        int pageSize = call.intField("pageSize", 10);
        int from = (call.intField("pageNum", 1) - 1) * pageSize;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + pageSize; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    // ---------------------------------------------------------------- calls

    private Object launchPage(Call call) {
        return data.get("launchPage");
    }

    private Object activityPopup(Call call) {
        return data.get("activityPopup");
    }

    /** HomePageData; the productIDs of a column's moreType (moreLists) become its listData (HomeColumnInnerData). */
    private Object homePage(Call call) {
        JsonObject home = data.getAsJsonObject("home");
        JsonArray columns = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("columnList")) {
            JsonObject column = e.getAsJsonObject().deepCopy();
            JsonElement productIds = data.getAsJsonObject("moreLists").get(string(column, "moreType"));
            if (productIds != null) {
                JsonArray listData = new JsonArray();
                for (JsonElement id : productIds.getAsJsonArray()) {
                    JsonObject product = find("products", "productID", id.getAsString());
                    JsonObject inner = new JsonObject();
                    inner.add("productID", product.get("productID"));
                    inner.add("productName", product.get("productName"));
                    inner.addProperty("productPrice", yuan(string(product, "productPreferetialPrice")));
                    inner.add("showImage", product.get("productImage"));
                    inner.addProperty("showType", "product");
                    inner.add("productIsSelf", product.get("isSelf"));
                    listData.add(inner);
                }
                column.add("listData", listData);
            }
            columns.add(column);
        }
        JsonObject answer = new JsonObject();
        answer.add("advertisement", home.get("advertisement"));
        answer.add("sfInformation", home.get("sfInformation"));
        answer.add("columnList", columns);
        return answer;
    }

    private Object themes(Call call) {
        return data.get("themes");
    }

    /**
     * RecommendProductInfo, a page at a time: the products that the word's comma-separated productIDs or
     * search words name or match first, then the others of their categories, then the rest.
     */
    private Object recommendedList(Call call) {
        String word = call.field("word") == null ? "" : call.field("word");
        java.util.Set<String> named = new java.util.HashSet<>();
        java.util.Set<String> sortIds = new java.util.HashSet<>();
        java.util.List<JsonObject> ranked = new java.util.ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            for (String w : word.split(",")) {
                if (!w.isEmpty() && (w.equals(string(product, "productID")) || string(product, "productName").contains(w))) {
                    named.add(string(product, "productID"));
                    sortIds.add(string(product, "sortID"));
                }
            }
            ranked.add(product);
        }
        ranked.sort(java.util.Comparator.comparingInt((JsonObject p) ->
                named.contains(string(p, "productID")) ? 0 : sortIds.contains(string(p, "sortID")) ? 1 : 2));
        JsonArray products = new JsonArray();
        ranked.forEach(p -> products.add(productItem(p)));
        JsonObject answer = new JsonObject();
        answer.addProperty("title", "猜你喜欢");
        answer.add("productList", page(products, call));
        return answer;
    }

    /** CityInfo list: the cities of the region tree (country / province / city), their districts as areaList. */
    private Object cityList(Call call) {
        JsonArray cities = new JsonArray();
        for (JsonElement country : data.getAsJsonArray("regions")) {
            for (JsonElement province : country.getAsJsonObject().getAsJsonArray("children")) {
                for (JsonElement c : province.getAsJsonObject().getAsJsonArray("children")) {
                    JsonObject region = c.getAsJsonObject();
                    JsonArray areas = new JsonArray();
                    for (JsonElement d : region.getAsJsonArray("children")) {
                        JsonObject area = new JsonObject();
                        area.add("areaID", d.getAsJsonObject().get("regionID"));
                        area.add("areaName", d.getAsJsonObject().get("regionName"));
                        areas.add(area);
                    }
                    JsonObject city = new JsonObject();
                    city.add("cityId", region.get("regionID"));
                    city.add("cityName", region.get("regionName"));
                    city.add("areaList", areas);
                    cities.add(city);
                }
            }
        }
        return cities;
    }

    /** SortInfo list: the top categories of the sortType ("0" normal, "1" cross-border). */
    private Object sortLeftList(Call call) {
        String sortType = call.field("sortType") == null ? "0" : call.field("sortType");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject();
            if (string(category, "sortType").equals(sortType)) {
                JsonObject item = new JsonObject();
                item.add("classID", category.get("classID"));
                item.add("className", category.get("className"));
                item.add("classImage", category.get("classImage"));
                list.add(item);
            }
        }
        return list;
    }

    /** SortPageRightInfo: a top category's advert and its sub-categories with theirs. */
    private Object sortRightInfo(Call call) {
        JsonObject category = find("categories", "classID", String.valueOf(call.field("classID")));
        if (category == null) {
            throw new ApiError("-1", "分类不存在");
        }
        JsonObject answer = new JsonObject();
        answer.add("ad_image", category.get("advertiseImage"));
        answer.add("ad_link", category.get("advertiseUrl"));
        answer.add("classList", category.get("sortInfoList"));
        return answer;
    }

    /** The class IDs of the category and of every category under it. */
    private static void classIds(JsonArray categories, String classId, boolean inside, java.util.Set<String> ids) {
        if (categories == null) {
            return;
        }
        for (JsonElement e : categories) {
            JsonObject category = e.getAsJsonObject();
            boolean under = inside || string(category, "classID").equals(classId);
            if (under) {
                ids.add(string(category, "classID"));
            }
            classIds(category.getAsJsonArray("sortInfoList"), classId, under, ids);
        }
    }

    /** The products (ProductInfo) of the category sortID and the categories under it. */
    private JsonArray productsOfCategory(String sortId) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        classIds(data.getAsJsonArray("categories"), sortId, false, ids);
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (ids.contains(string(e.getAsJsonObject(), "sortID"))) {
                list.add(productItem(e.getAsJsonObject()));
            }
        }
        return list;
    }

    /** ProductInfo list of a category, sorted as searchType and rankType ask. */
    private Object categoryProducts(Call call) {
        return page(sorted(inPavilion(productsOfCategory(String.valueOf(call.field("sortID"))), call.field("pavilionID")), call), call);
    }

    /**
     * The list sorted by searchType: "0" newest, "1" sales, "2" price (rankType "1" rising, else falling), else as it is.
     */
    private static JsonArray sorted(JsonArray list, Call call) {
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        list.forEach(e -> items.add(e.getAsJsonObject()));
        String searchType = String.valueOf(call.field("searchType"));
        if (searchType.equals("0")) {
            items.sort(java.util.Comparator.comparing((JsonObject p) -> string(p, "productID")).reversed());
        } else if (searchType.equals("1")) {
            items.sort(java.util.Comparator.comparingInt((JsonObject p) -> Integer.parseInt(string(p, "sellCount"))).reversed());
        } else if (searchType.equals("2")) {
            java.util.Comparator<JsonObject> byPrice = java.util.Comparator.comparingDouble(
                    p -> Double.parseDouble(string(p, "productPreferetialPrice").substring(1)));
            items.sort("1".equals(call.field("rankType")) ? byPrice : byPrice.reversed());
        }
        JsonArray answer = new JsonArray();
        items.forEach(answer::add);
        return answer;
    }

    /** SearchHintInfo list: the product (type "product") or store names holding searchContent. */
    private Object searchKeywords(Call call) {
        boolean products = !"store".equals(call.field("type"));
        String search = String.valueOf(call.field("searchContent"));
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(products ? "products" : "stores")) {
            String name = string(e.getAsJsonObject(), products ? "productName" : "shopName");
            if (name.contains(search)) {
                JsonObject hint = new JsonObject();
                hint.addProperty("searchContent", name);
                list.add(hint);
            }
        }
        return list;
    }

    /**
     * The products (ProductInfo) a search finds: by name, store, category and brand; sortType "1" (the
     * cross-border zone's search) finds cross-border goods only, "0" (every other search) narrows nothing.
     */
    private JsonArray searchResult(Call call) {
        String search = call.field("searchContent") == null ? "" : call.field("searchContent");
        String sortId = call.field("sortID");
        JsonArray inCategory = sortId == null || sortId.isEmpty() ? null : productsOfCategory(sortId);
        String sortType = call.field("sortType");
        java.util.Set<String> ofSortType = new java.util.HashSet<>();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            if ("1".equals(sortType) && "1".equals(string(e.getAsJsonObject(), "sortType"))) {
                classIds(data.getAsJsonArray("categories"), string(e.getAsJsonObject(), "classID"), false, ofSortType);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            if (string(product, "productName").contains(search)
                    && matches(call.field("shopID"), string(product, "shopID"))
                    && matches(call.field("brandID"), string(product, "brandID"))
                    && (inCategory == null || inCategory.contains(productItem(product)))
                    && (!"1".equals(sortType) || ofSortType.contains(string(product, "sortID")))) {
                list.add(productItem(product));
            }
        }
        return list;
    }

    /** Whether a field the app may leave out or empty allows the value. */
    private static boolean matches(String field, String value) {
        return field == null || field.isEmpty() || field.equals(value);
    }

    /** The price ranges "low-high" that the price filter offers. */
    private static final String[] PRICE_RANGES = {"0-50", "50-200", "200-2000"};

    /** Whether a product item's price lies in the range "low-high". */
    private static boolean inRange(JsonObject item, String range) {
        String[] bounds = range.split("-");
        double price = Double.parseDouble(string(item, "productPreferetialPrice").substring(1));
        return price >= Double.parseDouble(bounds[0]) && price < Double.parseDouble(bounds[1]);
    }

    /** ProductInfo list of a search, price-filtered when isFilter is "1", sorted, a page at a time. */
    private Object searchProducts(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : searchResult(call)) {
            if (!"1".equals(call.field("isFilter")) || inRange(e.getAsJsonObject(), String.valueOf(call.field("filterPrice")))) {
                list.add(e);
            }
        }
        return page(sorted(list, call), call);
    }

    /** FilterPriceInfo list: the price ranges that hold some product of the search. */
    private Object filterPriceList(Call call) {
        JsonArray found = searchResult(call);
        JsonArray list = new JsonArray();
        for (String range : PRICE_RANGES) {
            for (JsonElement e : found) {
                if (inRange(e.getAsJsonObject(), range)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("filterPrice", range);
                    list.add(item);
                    break;
                }
            }
        }
        return list;
    }

    /** ProductInfo list of a topic (type, a home column's moreType among them): the products moreLists names for it. */
    private Object moreProducts(Call call) {
        JsonElement productIds = data.getAsJsonObject("moreLists").get(String.valueOf(call.field("type")));
        return page(productIds == null ? new JsonArray() : productItems(productIds.getAsJsonArray()), call);
    }

    /** FlashProductTime list: the flash-sale time slots. */
    private Object flashTimeList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("flashSales")) {
            JsonObject slot = e.getAsJsonObject().deepCopy();
            slot.remove("productIDs");
            list.add(slot);
        }
        return list;
    }

    /** ProductInfo list of the flash-sale slot flashTime. */
    private Object flashProductList(Call call) {
        JsonObject slot = find("flashSales", "flashTime", String.valueOf(call.field("flashTime")));
        if (slot == null) {
            throw new ApiError("-1", "抢购时段不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : slot.getAsJsonArray("productIDs")) {
            list.add(productItem(find("products", "productID", id.getAsString())));
        }
        return page(list, call);
    }

    /**
     * CommunityStoreInfo list: the stores of the city (all when none is given) whose name holds searchContent,
     * nearest to lat/lng first.
     */
    private Object communityList(Call call) {
        String cityName = call.field("cityName");
        String search = call.field("searchContent") == null ? "" : call.field("searchContent");
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            if ((cityName == null || cityName.isEmpty() || string(store, "cityName").equals(cityName))
                    && string(store, "shopName").contains(search)) {
                JsonObject item = new JsonObject();
                item.add("communityID", store.get("shopID"));
                item.add("communityName", store.get("shopName"));
                item.add("communityLogo", store.get("shopLogo"));
                item.addProperty("distance", distance(call, store));
                item.add("address", store.get("address"));
                item.add("contact", store.get("contact"));
                item.add("remark", store.get("remark"));
                item.add("discountList", store.get("discountList"));
                items.add(item);
            }
        }
        // without lat/lng every distance is "" and the file's order stays
        items.sort(java.util.Comparator.comparingDouble((JsonObject item) ->
                string(item, "distance").isEmpty() ? 0 : Double.parseDouble(string(item, "distance").replace("km", ""))));
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        return page(list, call);
    }

    /** "1.2km" from the lat/lng fields to the store, or "" without them. */
    private static String distance(Call call, JsonObject store) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(call.field("lat")));
            double lng1 = Math.toRadians(Double.parseDouble(call.field("lng")));
            double lat2 = Math.toRadians(Double.parseDouble(string(store, "lat")));
            double lng2 = Math.toRadians(Double.parseDouble(string(store, "lng")));
            double km = 6371 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng1 - lng2)));
            return String.format(Locale.ROOT, "%.1fkm", km);
        } catch (NullPointerException | NumberFormatException e) {
            return "";
        }
    }

    /**
     * ShopcartInfo list of the user's cart. With terminal_userid the cart that in-store terminal
     * prepared (terminalCarts of the data) replaces the user's own.
     */
    private Object shopcartList(Call call) {
        String userId = string(call.user(), "userID");
        String terminal = call.field("terminal_userid");
        if (terminal != null && !terminal.isEmpty()) {
            JsonObject prepared = find("terminalCarts", "terminal_userid", terminal);
            if (prepared == null) {
                throw new ApiError("-1", "终端购物车不存在");
            }
            JsonArray cart = new JsonArray();
            for (JsonElement e : prepared.getAsJsonArray("products")) {
                JsonObject item = e.getAsJsonObject();
                putInCart(cart, find("products", "productID", string(item, "productID")),
                        string(item, "productDescriptionID"), item.get("productCount").getAsInt());
            }
            carts.put(userId, cart);
        }
        return carts.computeIfAbsent(userId, id -> new JsonArray());
    }

    /** The product of the productID field, or the "no such product" error. */
    private JsonObject product(Call call) {
        JsonObject product = find("products", "productID", String.valueOf(call.field("productID")));
        if (product == null) {
            throw new ApiError("-1", "商品不存在");
        }
        return product;
    }

    /** The property (SKU) of a product with the comma-joined detail ids, or null. */
    private static JsonObject sku(JsonObject product, String descriptionIds) {
        if (product.has("skus")) {
            for (JsonElement e : product.getAsJsonArray("skus")) {
                if (string(e.getAsJsonObject(), "productDescriptionID").equals(descriptionIds)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The property's (or, without properties, the product's) price and stock; "no such property" when it has none such. */
    private static JsonObject priceAndStock(JsonObject product, String descriptionIds) {
        JsonObject answer = new JsonObject();
        if (!product.has("skus")) {
            answer.addProperty("price", string(product, "productPreferetialPrice"));
            answer.addProperty("stock", stock(product));
            return answer;
        }
        JsonObject sku = sku(product, descriptionIds == null ? "" : descriptionIds);
        if (sku == null) {
            throw new ApiError("-1", "请选择商品属性");
        }
        answer.addProperty("price", string(sku, "price"));
        answer.addProperty("stock", sku.get("stock").getAsInt());
        return answer;
    }

    /** A product's property (PropertyInfo) list; empty when it has none, as the app reads it. */
    private static JsonArray descriptionList(JsonObject product) {
        return product.has("productDescriptionList") ? product.getAsJsonArray("productDescriptionList") : new JsonArray();
    }

    /** The names of the property's details, "规格:250g" joined with ",", as the app writes them. */
    private static String descriptionNames(JsonObject product, String descriptionIds) {
        StringBuilder names = new StringBuilder();
        for (String id : descriptionIds.split(",")) {
            for (JsonElement p : product.getAsJsonArray("productDescriptionList")) {
                for (JsonElement d : p.getAsJsonObject().getAsJsonArray("detailList")) {
                    if (string(d.getAsJsonObject(), "detailID").equals(id)) {
                        names.append(names.length() > 0 ? "," : "").append(string(p.getAsJsonObject(), "descriptionName"))
                                .append(':').append(string(d.getAsJsonObject(), "detailName"));
                    }
                }
            }
        }
        return names.toString();
    }

    /** The coupons (PresentInfo) of a store. */
    private JsonArray redPapers(String shopId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("redPapers")) {
            if (string(e.getAsJsonObject(), "shopID").equals(shopId)) {
                JsonObject paper = e.getAsJsonObject().deepCopy();
                paper.addProperty("shopName", string(find("stores", "shopID", shopId), "shopName"));
                list.add(paper);
            }
        }
        return list;
    }

    /** The user of the tokenID header, or null when there is none; for calls that do not need a login. */
    private JsonObject userOrNull(Call call) {
        try {
            return call.user();
        } catch (ApiError e) {
            return null;
        }
    }

    /** ProductInfo of the product detail screen. */
    private Object productInfo(Call call) {
        JsonObject product = product(call);
        JsonObject store = find("stores", "shopID", string(product, "shopID"));
        JsonObject user = userOrNull(call);
        JsonObject info = productItem(product);
        info.add("productDescriptionList", descriptionList(product));
        info.addProperty("productNumber", String.valueOf(stock(product)));
        info.addProperty("stockStatus", stock(product) > 0 ? "库存" + stock(product) + "件" : "已售罄");
        JsonArray pictures = new JsonArray();
        JsonObject picture = new JsonObject();
        picture.add("imageUrl", product.get("productImage"));
        pictures.add(picture);
        info.add("productAdvertisementArray", pictures);
        info.addProperty("detail_url", "https://mall.example/goods.php?id=" + string(product, "productID"));
        info.addProperty("pc_url", "https://mall.example/goods.php?id=" + string(product, "productID"));
        info.addProperty("shareUrl", "https://mall.example/mobile/index.php?r=goods&id=" + string(product, "productID"));
        info.addProperty("shareDescribe", string(store, "shopName"));
        info.add("shopLogo", store.get("shopLogo"));
        int storeProducts = 0;
        for (JsonElement e : data.getAsJsonArray("products")) {
            storeProducts += string(e.getAsJsonObject(), "shopID").equals(string(product, "shopID")) ? 1 : 0;
        }
        info.addProperty("shopProductsCount", String.valueOf(storeProducts));
        info.addProperty("commentCount", String.valueOf(evaluations(string(product, "productID"), "0").size()));
        info.add("discountList", store.get("discountList"));
        info.add("redPaperList", redPapers(string(product, "shopID")));
        info.addProperty("isCollection", user != null
                && collections.getOrDefault(string(user, "userID"), Set.of()).contains(string(product, "productID")) ? "1" : "0");
        return info;
    }

    /** The reviews (CommentInfo) of a product of a type: "0" all, "1" good, "2" middling, "3" bad, "4" with pictures. */
    private JsonArray evaluations(String productId, String type) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("evaluations")) {
            JsonObject review = e.getAsJsonObject();
            if (string(review, "productID").equals(productId) && ("0".equals(type) || string(review, "evaluateType").equals(type)
                    || "4".equals(type) && review.getAsJsonArray("evaluateImageList").size() > 0)) {
                list.add(review);
            }
        }
        return list;
    }

    /** ProductCommentInfo: a page of the product's reviews of the type, and the count of each type. */
    private Object evaluationsList(Call call) {
        if (call.field("productID") == null) {
            return userEvaluations(call);
        }
        String productId = string(product(call), "productID");
        String type = call.field("type") == null ? "0" : call.field("type");
        JsonObject answer = new JsonObject();
        answer.add("evaluateList", page(evaluations(productId, type), call));
        answer.addProperty("goodEvaluateCount", String.valueOf(evaluations(productId, "1").size()));
        answer.addProperty("middleEvaluateCount", String.valueOf(evaluations(productId, "2").size()));
        answer.addProperty("badEvaluateCount", String.valueOf(evaluations(productId, "3").size()));
        answer.addProperty("pictureEvaluateCount", String.valueOf(evaluations(productId, "4").size()));
        return answer;
    }

    /** Collects (type "1") or lets go of (type "0") a product. */
    private Object editProductsFocus(Call call) {
        JsonObject user = call.user();
        String productId = string(product(call), "productID");
        Set<String> collected = collections.computeIfAbsent(string(user, "userID"), id -> new TreeSet<>());
        if ("1".equals(call.field("type"))) {
            collected.add(productId);
        } else {
            collected.remove(productId);
        }
        return new JsonObject();
    }

    /** Claims a coupon, once a user. */
    private Object discountCoupon(Call call) {
        JsonObject user = call.user();
        if (find("redPapers", "redPaperID", String.valueOf(call.field("redPaperID"))) == null) {
            throw new ApiError("-1", "优惠券不存在");
        }
        if (!claimed.computeIfAbsent(string(user, "userID"), id -> new TreeSet<>()).add(call.field("redPaperID"))) {
            throw new ApiError("-1", "您已领取过该优惠券");
        }
        return new JsonObject();
    }

    /** DynamicPriceBean of a chosen property: its price, stock and picture. */
    private Object changeProductPrice(Call call) {
        JsonObject product = product(call);
        JsonObject sku = priceAndStock(product, call.field("productDescriptionID"));
        JsonObject answer = new JsonObject();
        answer.addProperty("price", yuan(string(sku, "price")));
        answer.addProperty("productPreferetialPrice", yuan(string(sku, "price")));
        answer.addProperty("productNumber", string(sku, "stock"));
        answer.add("productImage", product.get("productImage"));
        return answer;
    }

    /** The cart line (ProductInfo) of the user's cart with the cartID field, or the error. */
    private JsonObject cartLine(Call call) {
        for (JsonElement shop : carts.computeIfAbsent(string(call.user(), "userID"), id -> new JsonArray())) {
            for (JsonElement line : shop.getAsJsonObject().getAsJsonArray("productsList")) {
                if (string(line.getAsJsonObject(), "cartID").equals(call.field("cartID"))) {
                    return line.getAsJsonObject();
                }
            }
        }
        throw new ApiError("-1", "购物车中没有该商品");
    }

    /** Sets a cart line's property, count, price and stock flag; the count must be 1 up to the stock. */
    private void setLine(JsonObject line, JsonObject product, String descriptionIds, int count) {
        JsonObject sku = priceAndStock(product, descriptionIds);
        if (count < 1) {
            throw new ApiError("-1", "商品数量不正确");
        }
        if (count > sku.get("stock").getAsInt()) {
            throw new ApiError("-1", "库存不足");
        }
        line.addProperty("productDescriptionID", descriptionIds == null ? "" : descriptionIds);
        line.addProperty("productDescription", product.has("skus") ? descriptionNames(product, descriptionIds) : "");
        line.addProperty("productCount", String.valueOf(count));
        line.addProperty("productNumber", string(sku, "stock"));
        line.addProperty("productPreferetialPrice", yuan(string(sku, "price")));
        line.addProperty("isEnough", "1");
    }

    /** DynamicPriceBean of a cart line after a change. */
    private static JsonObject linePrice(JsonObject line) {
        JsonObject answer = new JsonObject();
        answer.add("price", line.get("productPreferetialPrice"));
        answer.add("productPreferetialPrice", line.get("productPreferetialPrice"));
        answer.add("productCount", line.get("productCount"));
        answer.add("productNumber", line.get("productNumber"));
        answer.add("productImage", line.get("productImage"));
        return answer;
    }

    /**
     * Puts a product with its property into the user's cart (a line of the same product and
     * property gets the count added), or, with isDirectBuy "1", makes a line for buying it at once.
     * Answers the line's cartID and price (ProductInfo).
     */
    private Object addToShoppingCart(Call call) {
        JsonArray cart = carts.computeIfAbsent(string(call.user(), "userID"), id -> new JsonArray());
        JsonObject product = product(call);
        return putInCart("1".equals(call.field("isDirectBuy")) ? null : cart, product,
                product.has("skus") ? call.field("productDescriptionID") : "", call.intField("productCount", 0));
    }

    /** Puts count of a product with its property into the cart, or into directBuys when cart is null; the line. */
    private JsonObject putInCart(JsonArray cart, JsonObject product, String descriptionIds, int count) {
        JsonObject line = null;
        JsonObject shop = null;
        if (cart != null) {
            for (JsonElement e : cart) {
                if (string(e.getAsJsonObject(), "shopID").equals(string(product, "shopID"))) {
                    shop = e.getAsJsonObject();
                }
            }
            if (shop == null) {
                shop = new JsonObject();
                shop.add("shopID", product.get("shopID"));
                shop.addProperty("shopName", string(find("stores", "shopID", string(product, "shopID")), "shopName"));
                shop.add("productsList", new JsonArray());
                shop.add("redPaperList", redPapers(string(product, "shopID")));
            }
            for (JsonElement e : shop.getAsJsonArray("productsList")) {
                JsonObject old = e.getAsJsonObject();
                if (string(old, "productID").equals(string(product, "productID"))
                        && string(old, "productDescriptionID").equals(descriptionIds)) {
                    line = old;
                    count += old.get("productCount").getAsInt();
                }
            }
        }
        JsonObject answer = line == null ? productItem(product) : line;
        if (line == null) {
            answer.addProperty("cartID", String.valueOf(nextCartId++));
            answer.add("productDescriptionList", descriptionList(product));
        }
        setLine(answer, product, descriptionIds, count);
        if (shop == null) {
            directBuys.put(string(answer, "cartID"), answer);
        } else {
            if (line == null) {
                shop.getAsJsonArray("productsList").add(answer);
            }
            if (!cart.contains(shop)) {
                cart.add(shop);
            }
            shop.addProperty("cartIds", cartIds(shop));
        }
        return answer;
    }

    private static String cartIds(JsonObject shop) {
        StringBuilder ids = new StringBuilder();
        for (JsonElement e : shop.getAsJsonArray("productsList")) {
            ids.append(ids.length() > 0 ? "," : "").append(string(e.getAsJsonObject(), "cartID"));
        }
        return ids.toString();
    }

    private Object changeProductCount(Call call) {
        JsonObject line = cartLine(call);
        setLine(line, product(line), string(line, "productDescriptionID"), call.intField("productCount", 0));
        return linePrice(line);
    }

    private Object changeProductDescription(Call call) {
        JsonObject line = cartLine(call);
        setLine(line, product(line), call.field("productDescriptionID"), call.intField("productCount", 0));
        return linePrice(line);
    }

    private JsonObject product(JsonObject line) {
        return find("products", "productID", string(line, "productID"));
    }

    /** Deletes the lines named "productID:productDescriptionID" (or "productID"), joined with "|". */
    private Object deleteShoppingCart(Call call) {
        JsonArray cart = carts.computeIfAbsent(string(call.user(), "userID"), id -> new JsonArray());
        String names = call.field("productDescriptionID");
        if (names == null || names.isEmpty()) {
            throw new ApiError("-1", "请选择要删除的商品");
        }
        Set<String> keys = new TreeSet<>(Arrays.asList(names.split("\\|")));
        for (int i = cart.size() - 1; i >= 0; i--) {
            JsonObject shop = cart.get(i).getAsJsonObject();
            JsonArray lines = shop.getAsJsonArray("productsList");
            for (int j = lines.size() - 1; j >= 0; j--) {
                JsonObject line = lines.get(j).getAsJsonObject();
                String desc = string(line, "productDescriptionID");
                if (keys.contains(string(line, "productID") + (desc.isEmpty() ? "" : ":" + desc))) {
                    lines.remove(j);
                }
            }
            if (lines.size() == 0) {
                cart.remove(i);
            } else {
                shop.addProperty("cartIds", cartIds(shop));
            }
        }
        return new JsonObject();
    }

    /** UserInfo; the session's tokenID and sid go back as headers, which the app keeps. */
    private Object userLogin(Call call) {
        JsonObject user = find("users", "mobile", String.valueOf(call.field("mobile")));
        if (user == null) {
            throw new ApiError("-1", "该手机号尚未注册");
        }
        if (!string(user, "password").equals(call.field("password"))) {
            throw new ApiError("-1", "密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, string(user, "userID"));
        call.answerHeaders.put("tokenID", token);
        call.answerHeaders.put("sid", UUID.randomUUID().toString().replace("-", ""));
        return profile(user);
    }

    /**
     * Issues a 6-digit SMS code: verifyCodeType "0" (register) for a mobile not yet registered, "1" (find back)
     * for a registered one, other types for any mobile.
     */
    private Object verifyCode(Call call) {
        String mobile = String.valueOf(call.field("mobile"));
        boolean registered = find("users", "mobile", mobile) != null;
        if ("0".equals(call.field("verifyCodeType")) && registered) {
            throw new ApiError("-1", "该手机号已注册");
        }
        if ("1".equals(call.field("verifyCodeType")) && !registered) {
            throw new ApiError("-1", "该手机号尚未注册");
        }
        String code = String.format(Locale.ROOT, "%06d", new java.util.Random().nextInt(1000000));
        verifyCodes.put(mobile, code);
        System.out.println("SMS " + mobile + " code " + code);
        return new JsonObject();
    }

    /** Checks the code issued to the mobile and uses it up. */
    private void checkCode(String mobile, String code) {
        if (code == null || !code.equals(verifyCodes.get(mobile))) {
            throw new ApiError("-1", "验证码错误");
        }
        verifyCodes.remove(mobile);
    }

    /** A new user with the mobile and password; logged in as userLogin does. */
    private Object userRegister(Call call) {
        String mobile = String.valueOf(call.field("mobile"));
        if (find("users", "mobile", mobile) != null) {
            throw new ApiError("-1", "该手机号已注册");
        }
        checkCode(mobile, call.field("verifyCode"));
        JsonArray users = data.getAsJsonArray("users");
        JsonObject user = new JsonObject();
        user.addProperty("userID", String.valueOf(10001 + users.size()));
        user.addProperty("mobile", mobile);
        user.addProperty("password", call.field("password"));
        user.addProperty("payPassword", "");
        user.addProperty("nickName", mobile);
        user.addProperty("userName", mobile);
        for (String zero : new String[]{"creditPoints", "enabelPoints", "authorisePoints", "temporaryPoints", "sellerMoney",
                "commission", "alreadyBackPoints", "remainBackPoints", "noPayPassword", "needAddInfo", "bindCard", "isBusinessAccount"}) {
            user.addProperty(zero, "0");
        }
        user.addProperty("accountBalance", "0.00");
        user.addProperty("userType", "1");
        user.addProperty("pointsPush", "1");
        users.add(user);
        return userLogin(call);
    }

    /** Sets a new password for the mobile, given the code issued to it. */
    private Object resetPassword(Call call) {
        String mobile = String.valueOf(call.field("mobile"));
        JsonObject user = find("users", "mobile", mobile);
        if (user == null) {
            throw new ApiError("-1", "该手机号尚未注册");
        }
        checkCode(mobile, call.field("verifyCode"));
        user.addProperty("password", call.field("password"));
        return new JsonObject();
    }

    /** Ends the session that the tokenID header names. */
    private Object userLogout(Call call) {
        call.user();
        sessions.remove(call.headers.getFirst("tokenID"));
        return new JsonObject();
    }

    /** RegionInfo list: the children of the region (the countries for "0"); none under a district. */
    private Object regionList(Call call) {
        JsonArray level = new JsonArray();
        level.add(new JsonObject());
        level.get(0).getAsJsonObject().addProperty("regionID", "0");
        level.get(0).getAsJsonObject().add("children", data.getAsJsonArray("regions"));
        JsonObject region = findRegion(level, String.valueOf(call.field("regionID")));
        JsonArray list = new JsonArray();
        if (region != null && region.has("children")) {
            for (JsonElement e : region.getAsJsonArray("children")) {
                JsonObject item = new JsonObject();
                item.add("regionID", e.getAsJsonObject().get("regionID"));
                item.add("regionName", e.getAsJsonObject().get("regionName"));
                list.add(item);
            }
        }
        return list;
    }

    private static JsonObject findRegion(JsonArray regions, String regionId) {
        for (JsonElement e : regions) {
            JsonObject region = e.getAsJsonObject();
            if (string(region, "regionID").equals(regionId)) {
                return region;
            }
            JsonObject found = region.has("children") ? findRegion(region.getAsJsonArray("children"), regionId) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private JsonArray addressesOf(Call call) {
        return addresses.computeIfAbsent(string(call.user(), "userID"), this::seededAddresses);
    }

    /** UserAddressInfo list of the user. */
    private Object addressList(Call call) {
        return addressesOf(call);
    }

    /** modifyType "1" adds, "2" deletes, "3" changes the address addressID; answers the address. */
    private Object addressModify(Call call) {
        JsonArray list = addressesOf(call);
        String type = String.valueOf(call.field("modifyType"));
        JsonObject address = null;
        for (JsonElement e : list) {
            if (string(e.getAsJsonObject(), "addressID").equals(call.field("addressID"))) {
                address = e.getAsJsonObject();
            }
        }
        if ("1".equals(type)) {
            address = new JsonObject();
            address.addProperty("addressID", String.valueOf(++lastAddressId));
            list.add(address);
        } else if (address == null) {
            throw new ApiError("-1", "地址不存在");
        }
        if ("2".equals(type)) {
            list.remove(address);
            return address;
        }
        for (String key : new String[]{"receiverName", "mobile", "address", "countryID", "country", "provinceID", "province",
                "cityID", "city", "districtID", "district", "email", "postCode", "isDefault"}) {
            if (call.field(key) != null) {
                address.addProperty(key, call.field(key));
            }
        }
        address.addProperty("showAddress", string(address, "province") + string(address, "city")
                + string(address, "district") + string(address, "address"));
        if ("1".equals(string(address, "isDefault")) || list.size() == 1) {
            for (JsonElement e : list) {
                e.getAsJsonObject().addProperty("isDefault", e == address ? "1" : "0");
            }
        }
        return address;
    }

    /** modifyType "1" avatar, "2" nickname, "3" mobile, "4" login password, "6" points push, "7" password-free payment: changes the user. */
    private Object userInfoModify(Call call) {
        JsonObject user = call.user();
        if ("7".equals(call.field("modifyType"))) {
            return noPayPasswordModify(call, user);
        }
        String[][] fields = {{"1", "userImage[]", "userImage"}, {"2", "nickName", "nickName"}, {"3", "mobile", "mobile"}, {"4", "newPassword", "password"},
                {"6", "pointsPush", "pointsPush"}};
        for (String[] field : fields) {
            if (field[0].equals(call.field("modifyType")) && call.field(field[1]) != null) {
                user.addProperty(field[2], call.field(field[1]));
                return new JsonObject();
            }
        }
        throw new ApiError("-1", "修改失败");
    }

    /**
     * DataUserPage of the logged-in user, with the counts of its orders by status (as the tabs of
     * myOrderList), its open after-sales cases, claimed coupons, bound shopping cards and unread messages.
     */
    private Object myInfo(Call call) {
        JsonObject user = call.user();
        String userId = string(user, "userID");
        JsonObject answer = profile(user);
        int[] orders = new int[5];
        for (JsonElement e : ordersOf(user)) {
            for (int tab = 1; tab <= 4; tab++) {
                orders[tab] += inTab(e.getAsJsonObject(), tab) ? 1 : 0;
            }
        }
        int cases = 0;
        for (JsonElement e : filter("afterServices", "userID", userId)) {
            cases += serviceStatus(e.getAsJsonObject()) < 3 ? 1 : 0;
        }
        int unread = 0;
        for (JsonElement e : filter("messages", "userID", userId)) {
            unread += "0".equals(string(e.getAsJsonObject(), "hasRead")) ? 1 : 0;
        }
        answer.addProperty("waitForPayCount", String.valueOf(orders[1]));
        answer.addProperty("waitForSendOutCount", String.valueOf(orders[2]));
        answer.addProperty("waitForReceived", String.valueOf(orders[3]));
        answer.addProperty("waitForEvaluated", String.valueOf(orders[4]));
        answer.addProperty("afterSevice", String.valueOf(cases));
        answer.addProperty("couponNumber", String.valueOf(claimed.getOrDefault(userId, Set.of()).size()));
        answer.addProperty("shoppingCardCount", String.valueOf(filter("shoppingCards", "userID", userId).size()));
        answer.addProperty("newsCount", String.valueOf(unread));
        JsonArray likes = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (likes.size() < 4) {
                likes.add(productItem(e.getAsJsonObject()));
            }
        }
        answer.add("likes", likes);
        return answer;
    }

    /** A user without the passwords; both UserInfo and DataUserPage read their fields from it. */
    private static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        profile.remove("payPassword");
        profile.addProperty("isSetPayPassword", string(user, "payPassword").isEmpty() ? "0" : "1");
        return profile;
    }

    private Object sendDeviceToken(Call call) {
        call.user().addProperty("deviceToken", call.field("deviceToken"));
        return new JsonObject();
    }

    // ---------------------------------------------------------------- hosts: customer-service chat, sharing

    /** A field of the user with the mobile, or null (e.g. "deviceToken", "shareCount"). */
    public synchronized String userField(String mobile, String key) {
        JsonObject user = find("users", "mobile", mobile);
        return user != null && user.has(key) ? user.get(key).getAsString() : null;
    }

    /**
     * MQServiceResp: the chat key of the shop that the type ("0" product, "1" shop, "2" order) and id lead to;
     * after-sales ("3") and bank cards ("4") go to the mall's own service (shopID "0"). A shop without one: no key.
     */
    private Object customerServiceKey(Call call) {
        call.user();
        String type = call.field("type");
        String id = call.field("id");
        JsonObject owner = "0".equals(type) ? find("products", "productID", id) : "2".equals(type) ? find("orders", "orderID", id) : null;
        String shopId = owner != null ? string(owner, "shopID") : "1".equals(type) ? id : "0";
        JsonObject service = find("customerServices", "shopID", shopId);
        return service != null ? service : new JsonObject();
    }

    /** A shared link (UserRequest.shareCallback, or afterShare with the paid order): counted on the user. */
    private Object afterShare(Call call) {
        JsonObject user = call.user();
        if (call.field("orderID") != null) {
            return orderShared(call);
        }
        if (call.field("link") == null || call.field("link").isEmpty()) {
            throw new ApiError("-1", "分享链接为空");
        }
        user.addProperty("shareCount", user.has("shareCount") ? user.get("shareCount").getAsInt() + 1 : 1);
        user.addProperty("lastShareLink", call.field("link"));
        return new JsonObject();
    }

    // ---------------------------------------------------------------- sellers and managers

    private int lastManagedId = 900;

    /** The text parts of a multipart body as fields; a file part gives its file name. */
    private static Map<String, java.util.List<String>> parseMultipart(byte[] body, String contentType) {
        Map<String, java.util.List<String>> fields = new LinkedHashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (end < 0 || nameAt < 0 || nameAt > end) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            int fileAt = part.indexOf("filename=\"");
            String value = fileAt >= 0 && fileAt < end
                    ? part.substring(fileAt + 10, part.indexOf('"', fileAt + 10))
                    : new String(part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            fields.computeIfAbsent(name, key -> new java.util.ArrayList<>()).add(value);
        }
        return fields;
    }

    /** The logged-in user when its userType is one of the types, else the error the app shows. */
    private JsonObject manager(Call call, String... types) {
        JsonObject user = call.user();
        if (!Arrays.asList(types).contains(string(user, "userType"))) {
            throw new ApiError("-1", "没有操作权限");
        }
        return user;
    }

    /** The entries of a top-level list whose key has the value. */
    private JsonArray filter(String list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (value == null || string(e.getAsJsonObject(), key).equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    private static boolean matches(JsonObject item, String key, String search) {
        return search == null || search.isEmpty() || string(item, key).contains(search);
    }

    /** The managed shops the manager sees: a business manager his own, a regional manager all. */
    private JsonArray managedShopsOf(JsonObject manager) {
        return filter("managedShops", "businessManagerID", "2".equals(string(manager, "userType")) ? string(manager, "userID") : null);
    }

    private static final String[] SHOP_STATUS = {"待审核", "已通过", "已拒绝", "已下架"};

    /** A managed shop as a list row (StoreInfo). */
    private static JsonObject storeRow(JsonObject shop) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"shopID", "shopName", "shopType", "revenuePoints", "creditPoints", "enablePoints", "statusNum"}) {
            row.add(key, shop.get(key));
        }
        row.addProperty("status", SHOP_STATUS[Integer.parseInt(string(shop, "statusNum"))]);
        return row;
    }

    /** The counts that the mine tab shows to business (type 2) and regional (type 3) managers. */
    private void recount() {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            JsonObject counts = new JsonObject();
            if ("2".equals(string(user, "userType"))) {
                counts.addProperty("businessManagerCount", "0");
                counts.addProperty("shopCount", String.valueOf(managedShopsOf(user).size()));
                counts.addProperty("withdrawCount", "0");
            } else if ("3".equals(string(user, "userType"))) {
                counts.addProperty("businessManagerCount", String.valueOf(filter("businessManagers", "regionalManagerID", string(user, "userID")).size()));
                counts.addProperty("shopCount", String.valueOf(managedShopsOf(user).size()));
                counts.addProperty("withdrawCount", String.valueOf(filter("withdrawals", "examineStatus", "0").size()));
            } else {
                continue;
            }
            user.add("regionalManagerList", counts);
        }
    }

    private static String twoDecimals(String value) {
        try {
            return String.format(Locale.ROOT, "%.2f", Double.parseDouble(value));
        } catch (NumberFormatException | NullPointerException e) {
            throw new ApiError("-1", "请输入正确金额");
        }
    }

    private static String minuteStamp() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new java.util.Date());
    }

    /** MakeOrderUserInfo of the user with the mobile. */
    private Object userInfoByMobile(Call call) {
        JsonObject user = find("users", "mobile", String.valueOf(call.field("mobile")));
        if (user == null) {
            throw new ApiError("-1", "该手机号未注册");
        }
        JsonObject info = new JsonObject();
        info.add("userID", user.get("userID"));
        info.add("userName", user.get("userName"));
        info.add("temporaryPoints", user.get("temporaryPoints"));
        info.add("enableMakePoints", user.get("enabelPoints"));
        return info;
    }

    /** A business account makes an order for the customer makeOrderUserID: a make-order record and the pay sign (PaySignBody). */
    private Object sellerMakeOrder(Call call) {
        JsonObject seller = call.user();
        JsonObject shop = find("managedShops", "sellerUserID", string(seller, "userID"));
        if (!"1".equals(string(seller, "isBusinessAccount")) || shop == null) {
            throw new ApiError("-1", "没有操作权限");
        }
        JsonObject customer = find("users", "userID", String.valueOf(call.field("makeOrderUserID")));
        if (customer == null) {
            throw new ApiError("-1", "客户不存在");
        }
        String money = twoDecimals(call.field("rechargeAmount"));
        if (Double.parseDouble(money) > Double.parseDouble(string(customer, "enabelPoints"))) {
            throw new ApiError("-1", "超出可制单额度");
        }
        boolean alipay = "1".equals(call.field("rechargeType"));
        JsonObject record = new JsonObject();
        for (String key : new String[]{"shopID", "shopName", "shopType"}) {
            record.add(key, shop.get(key));
        }
        record.addProperty("date", minuteStamp());
        record.add("rechargeUser", customer.get("mobile"));
        record.addProperty("rechargeAmount", money);
        record.addProperty("payType", alipay ? "支付宝" : "微信");
        data.getAsJsonArray("shopMakeOrders").add(record);

        String orderId = "MO" + System.currentTimeMillis();
        JsonObject sign = new JsonObject();
        sign.addProperty("orderID", orderId);
        if (alipay) {
            // This alipaySign carries only out_trade_no and total_amount, with no app_id, method
            // or sign, and each WeChat field below is just its key name joined to the orderID.
            // Alipay and WeChat Pay require signed order parameters, so neither SDK can complete a
            // payment with this body.
            sign.addProperty("alipaySign", "out_trade_no=" + orderId + "&total_amount=" + money);
        } else {
            for (String key : new String[]{"appid", "partnerid", "prepayid", "noncestr", "sign"}) {
                sign.addProperty(key, key + "-" + orderId);
            }
            sign.addProperty("pkg", "Sign=WXPay");
            sign.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
        return sign;
    }

    /** BalanceInfo of a business account: the points it may withdraw (its temporary points) and its commission. */
    private Object sellerAccountBalance(Call call) {
        JsonObject seller = call.user();
        JsonObject info = new JsonObject();
        info.add("businessPoint", seller.get("temporaryPoints"));
        info.add("commission", seller.get("commission"));
        info.addProperty("drawPointsTips", "提现申请由区域经理审核，审核通过后1-3个工作日到账");
        info.add("completeStatus", seller.get("bindCard"));
        return info;
    }

    /** type "1" withdraws points, "0" commission: takes the amount off and files a withdrawal for examining. */
    private Object sellerAccountWithdraw(Call call) {
        JsonObject seller = call.user();
        JsonObject shop = find("managedShops", "sellerUserID", string(seller, "userID"));
        if (!"1".equals(string(seller, "isBusinessAccount")) || shop == null) {
            throw new ApiError("-1", "没有操作权限");
        }
        String key = "0".equals(call.field("type")) ? "commission" : "temporaryPoints";
        String money = twoDecimals(call.field("withdrawAmount"));
        double left = Double.parseDouble(string(seller, key)) - Double.parseDouble(money);
        if (Double.parseDouble(money) <= 0 || left < 0) {
            throw new ApiError("-1", "可提现余额不足");
        }
        seller.addProperty(key, twoDecimals(String.valueOf(left)));
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("withdrawalID", String.valueOf(++lastManagedId));
        for (String field : new String[]{"shopID", "shopName", "shopType", "contactName", "contactPhone"}) {
            withdrawal.add(field, shop.get(field));
        }
        withdrawal.addProperty("date", minuteStamp());
        withdrawal.addProperty("applyAmount", money);
        withdrawal.addProperty("withdrawalAmount", money);
        withdrawal.addProperty("fee", "0.00");
        withdrawal.add("bankName", shop.get("branchBankName"));
        withdrawal.add("bankAccount", shop.get("bankAccountNumber"));
        withdrawal.addProperty("examineName", "");
        withdrawal.addProperty("examineStatus", "0");
        data.getAsJsonArray("withdrawals").add(withdrawal);
        recount();
        return new JsonObject();
    }

    /** ProvincesAddressInfo from the regions of the first country. */
    private Object provincesAddressList(Call call) {
        call.user();
        JsonArray provinces = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("regions").get(0).getAsJsonObject().getAsJsonArray("children")) {
            JsonObject province = new JsonObject();
            province.add("provincesID", p.getAsJsonObject().get("regionID"));
            province.add("provincesName", p.getAsJsonObject().get("regionName"));
            JsonArray cities = new JsonArray();
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("children")) {
                JsonObject city = new JsonObject();
                city.add("cityId", c.getAsJsonObject().get("regionID"));
                city.add("cityName", c.getAsJsonObject().get("regionName"));
                JsonArray areas = new JsonArray();
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray("children")) {
                    JsonObject area = new JsonObject();
                    area.add("areaID", a.getAsJsonObject().get("regionID"));
                    area.add("areaName", a.getAsJsonObject().get("regionName"));
                    areas.add(area);
                }
                city.add("areaList", areas);
                cities.add(city);
            }
            province.add("cityList", cities);
            provinces.add(province);
        }
        JsonObject answer = new JsonObject();
        answer.add("provincesList", provinces);
        return answer;
    }

    private Object shopTypeList(Call call) {
        call.user();
        return data.get("shopTypes");
    }

    /** ImageUploadData: the path the uploaded picture is served under. */
    private Object uploadImage(Call call) {
        call.user();
        if (call.field("file") == null) {
            throw new ApiError("-1", "请选择图片");
        }
        JsonArray paths = new JsonArray();
        paths.add(baseUrl + "img/" + call.field("uploadType") + "_" + (++lastManagedId) + ".png");
        JsonObject answer = new JsonObject();
        answer.add("imagePath", paths);
        return answer;
    }

    /** A business or regional manager adds a shop for the registered user mobile; it waits to be examined. */
    private Object addShops(Call call) {
        JsonObject manager = manager(call, "2", "3");
        JsonObject owner = find("users", "mobile", String.valueOf(call.field("mobile")));
        if (owner == null) {
            throw new ApiError("-1", "该手机号未注册");
        }
        if (find("managedShops", "shopName", String.valueOf(call.field("shopName"))) != null) {
            throw new ApiError("-1", "店铺名称已存在");
        }
        JsonObject shop = new JsonObject();
        call.fields.forEach(shop::addProperty);
        shop.remove("userID");
        shop.addProperty("shopID", String.valueOf(++lastManagedId));
        shop.add("shopType", shop.get("shopCategory"));
        shop.addProperty("revenuePoints", "0.00");
        shop.add("creditPoints", shop.get("creditPoint"));
        shop.add("enablePoints", shop.get("creditPoint"));
        shop.addProperty("statusNum", "0");
        shop.addProperty("businessManagerID", "2".equals(string(manager, "userType")) ? string(manager, "userID") : "");
        shop.add("sellerUserID", owner.get("userID"));
        data.getAsJsonArray("managedShops").add(shop);
        recount();
        return new JsonObject();
    }

    /** ManagerShopsInfo: type "0" the shops, "1" their users (of shopID when given), "2" their make-order records. */
    private Object showShopsWithManager(Call call) {
        JsonArray shops = managedShopsOf(manager(call, "2", "3"));
        String search = call.field("searchContent");
        JsonArray list = new JsonArray();
        String key;
        if ("1".equals(call.field("type"))) {
            key = "shopUserList";
            for (JsonElement e : data.getAsJsonArray("shopUsers")) {
                JsonObject user = e.getAsJsonObject();
                String shopId = string(user, "shopID");
                if ((call.field("shopID") == null ? filterHas(shops, shopId) : shopId.equals(call.field("shopID")))
                        && matches(user, "mobile", search)) {
                    list.add(user);
                }
            }
        } else if ("2".equals(call.field("type"))) {
            key = "shopMakeOrderList";
            for (JsonElement e : data.getAsJsonArray("shopMakeOrders")) {
                if (filterHas(shops, string(e.getAsJsonObject(), "shopID")) && matches(e.getAsJsonObject(), "shopName", search)) {
                    list.add(e);
                }
            }
        } else {
            key = "shopList";
            for (JsonElement e : shops) {
                if (matches(e.getAsJsonObject(), "shopName", search)) {
                    list.add(storeRow(e.getAsJsonObject()));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add(key, page(list, call));
        return answer;
    }

    private static boolean filterHas(JsonArray shops, String shopId) {
        for (JsonElement e : shops) {
            if (string(e.getAsJsonObject(), "shopID").equals(shopId)) {
                return true;
            }
        }
        return false;
    }

    /** StoreInfo list of the shops that the business manager businessManagerID added. */
    private Object showShopsWithBusinessManager(Call call) {
        manager(call, "3");
        JsonArray list = new JsonArray();
        for (JsonElement e : filter("managedShops", "businessManagerID", String.valueOf(call.field("businessManagerID")))) {
            if (matches(e.getAsJsonObject(), "shopName", call.field("searchContent"))) {
                list.add(storeRow(e.getAsJsonObject()));
            }
        }
        return page(list, call);
    }

    /** A regional manager passes (type "0") a shop waiting to be examined or takes (type "1") a passed one off. */
    private Object shopExamine(Call call) {
        manager(call, "3");
        JsonObject shop = find("managedShops", "shopID", String.valueOf(call.field("shopID")));
        String from = "1".equals(call.field("type")) ? "1" : "0";
        if (shop == null || !from.equals(string(shop, "statusNum"))) {
            throw new ApiError("-1", "店铺状态已变更");
        }
        shop.addProperty("statusNum", "1".equals(call.field("type")) ? "3" : "1");
        return new JsonObject();
    }

    /** BusinessManagerInfo list of the regional manager, with each one's shop count. */
    private Object businessManagerList(Call call) {
        JsonObject region = manager(call, "3");
        JsonArray list = new JsonArray();
        for (JsonElement e : filter("businessManagers", "regionalManagerID", string(region, "userID"))) {
            JsonObject item = e.getAsJsonObject();
            if (matches(item, "businessManagerName", call.field("searchContent")) || matches(item, "mobile", call.field("searchContent"))) {
                JsonObject row = item.deepCopy();
                row.addProperty("shopCount", String.valueOf(filter("managedShops", "businessManagerID", string(item, "businessManagerID")).size()));
                list.add(row);
            }
        }
        return page(list, call);
    }

    /** type "Add" makes the registered user mobile a business manager, "Edit" changes one, "Delete" removes one. */
    private Object setBusinessManager(Call call) {
        JsonObject region = manager(call, "3");
        String type = String.valueOf(call.field("type"));
        JsonObject item = find("businessManagers", "businessManagerID", String.valueOf(call.field("businessManagerID")));
        JsonObject user;
        if ("Add".equals(type)) {
            user = find("users", "mobile", String.valueOf(call.field("mobile")));
            if (user == null) {
                throw new ApiError("-1", "该手机号未注册");
            }
            if (!"1".equals(string(user, "userType"))) {
                throw new ApiError("-1", "该用户已是经理");
            }
            item = new JsonObject();
            item.add("businessManagerID", user.get("userID"));
            item.add("businessManagerName", user.get("userName"));
            item.add("regionalManagerID", region.get("userID"));
            data.getAsJsonArray("businessManagers").add(item);
            user.addProperty("userType", "2");
            if (call.field("password") != null && !call.field("password").isEmpty()) {
                user.addProperty("password", call.field("password"));
            }
        } else if (item == null || !string(item, "regionalManagerID").equals(string(region, "userID"))) {
            throw new ApiError("-1", "业务经理不存在");
        } else {
            user = find("users", "userID", string(item, "businessManagerID"));
        }
        if ("Delete".equals(type)) {
            data.getAsJsonArray("businessManagers").remove(item);
            user.addProperty("userType", "1");
            user.remove("regionalManagerList");
        } else {
            for (String key : new String[]{"accountName", "contactName", "mobile", "contactPhone", "commissionProportion"}) {
                if (call.field(key) != null) {
                    item.addProperty(key, call.field(key));
                }
            }
        }
        recount();
        return new JsonObject();
    }

    /** WithdrawalExamineListInfo: type "0" waiting, "1" passed, "2" refused, by shop name. */
    private Object withdrawalExamineList(Call call) {
        manager(call, "3");
        String status = "2".equals(call.field("type")) ? "2" : "1".equals(call.field("type")) ? "1" : "0";
        JsonArray list = new JsonArray();
        for (JsonElement e : filter("withdrawals", "examineStatus", status)) {
            if (matches(e.getAsJsonObject(), "shopName", call.field("searchContent"))) {
                list.add(e);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("withDrawalList", page(list, call));
        return answer;
    }

    /** type "0" passes a waiting withdrawal, "1" refuses it for refuseReason (which must be given). */
    private Object withdrawalExamine(Call call) {
        JsonObject region = manager(call, "3");
        JsonObject withdrawal = find("withdrawals", "withdrawalID", String.valueOf(call.field("withdrawalID")));
        if (withdrawal == null || !"0".equals(string(withdrawal, "examineStatus"))) {
            throw new ApiError("-1", "该提现已审核");
        }
        boolean refuse = "1".equals(call.field("type"));
        if (refuse && (call.field("refuseReason") == null || call.field("refuseReason").trim().isEmpty())) {
            throw new ApiError("-1", "请输入拒绝理由");
        }
        withdrawal.addProperty("examineStatus", refuse ? "2" : "1");
        withdrawal.add("examineName", region.get("userName"));
        if (refuse) {
            withdrawal.addProperty("refuseReason", call.field("refuseReason"));
        }
        recount();
        return new JsonObject();
    }

    // ---------------------------------------------------------------- checkout and pay

    private int nextOrderId = 90001;
    /** orderIDs of the payments shared for cash back, and of those whose cash back was paid */
    private final Set<String> sharedOrders = new TreeSet<>();
    private final Set<String> cashedOrders = new TreeSet<>();

    /** A price as a number: "¥49.90" or "49.90" -> 49.9; empty -> 0. */
    private static double money(String price) {
        String digits = price == null ? "" : price.replace("¥", "").trim();
        return digits.isEmpty() ? 0 : Double.parseDouble(digits);
    }

    private static String plain(double price) {
        return String.format(Locale.ROOT, "%.2f", price);
    }

    private JsonObject checkout() {
        return data.getAsJsonObject("checkout");
    }

    /** The addresses that mall-data.json gives the user to start with (receiveAddresses). */
    private JsonArray seededAddresses(String userId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("receiveAddresses")) {
            if (string(e.getAsJsonObject(), "userID").equals(userId)) {
                JsonObject address = e.getAsJsonObject().deepCopy();
                address.remove("userID");
                list.add(address);
            }
        }
        return list;
    }

    /** The lines (ProductInfo) of the comma-joined cartID field, from the user's cart or from "buy now". */
    private JsonArray checkoutLines(Call call) {
        JsonArray cart = carts.computeIfAbsent(string(call.user(), "userID"), id -> new JsonArray());
        JsonArray lines = new JsonArray();
        for (String cartId : String.valueOf(call.field("cartID")).split(",")) {
            JsonObject line = directBuys.get(cartId);
            for (JsonElement shop : cart) {
                for (JsonElement e : shop.getAsJsonObject().getAsJsonArray("productsList")) {
                    if (string(e.getAsJsonObject(), "cartID").equals(cartId)) {
                        line = e.getAsJsonObject();
                    }
                }
            }
            if (line == null) {
                throw new ApiError("-1", "购物车中没有该商品");
            }
            lines.add(line);
        }
        return lines;
    }

    private static double linesTotal(JsonArray lines) {
        double total = 0;
        for (JsonElement e : lines) {
            total += money(string(e.getAsJsonObject(), "productPreferetialPrice")) * e.getAsJsonObject().get("productCount").getAsInt();
        }
        return total;
    }

    /** The shops of the lines, in order. */
    private static Set<String> shopsOf(JsonArray lines) {
        Set<String> shops = new java.util.LinkedHashSet<>();
        for (JsonElement e : lines) {
            shops.add(string(e.getAsJsonObject(), "shopID"));
        }
        return shops;
    }

    /** "shopID|value,shopID|value" -> shopID -> value. */
    private static Map<String, String> byShop(String joined) {
        Map<String, String> values = new HashMap<>();
        for (String part : joined == null ? new String[0] : joined.split(",")) {
            int bar = part.indexOf('|');
            if (bar > 0) {
                values.put(part.substring(0, bar), part.substring(bar + 1));
            }
        }
        return values;
    }

    /** ShipInfo list: each shop of the lines with the delivery modes, its self pick-up points and times. */
    private Object deliveryMode(Call call) {
        JsonArray dates = new JsonArray();
        for (JsonElement e : checkout().getAsJsonArray("selfDates")) {
            JsonObject date = new JsonObject();
            date.add("dateDetail", e);
            dates.add(date);
        }
        JsonObject selfPoints = new JsonObject();
        selfPoints.add("pointInfoList", checkout().get("selfPoints"));
        selfPoints.add("dateList", dates);
        JsonArray list = new JsonArray();
        for (String shopId : shopsOf(checkoutLines(call))) {
            JsonObject ship = new JsonObject();
            ship.addProperty("shopID", shopId);
            ship.add("shippingList", checkout().get("deliveryModes"));
            ship.add("selfPointList", selfPoints);
            list.add(ship);
        }
        return list;
    }

    /** The points the user can spend on the lines: worth at most their total, counted in cents. */
    private int usablePoints(JsonObject user, double total) {
        int perYuan = checkout().get("pointsPerYuan").getAsInt();
        return (int) Math.min(user.get("enabelPoints").getAsInt(), Math.round(total * 100) * perYuan / 100);
    }

    /** IntegralUseStateResp: whether points can pay part of the lines, how many and what they are worth. */
    private Object enableIntegration(Call call) {
        JsonObject user = call.user();
        int points = usablePoints(user, linesTotal(checkoutLines(call)));
        JsonObject answer = new JsonObject();
        answer.addProperty("isEnable", points > 0 ? "1" : "0");
        answer.addProperty("integral", String.valueOf(points));
        answer.addProperty("price", plain((double) points / checkout().get("pointsPerYuan").getAsInt()));
        return answer;
    }

    /** StoreInfo list: invoiceStatus "1" for the shops (comma-joined shopID) that issue invoices. */
    private Object shopInvoiceStatus(Call call) {
        JsonArray list = new JsonArray();
        for (String shopId : String.valueOf(call.field("shopID")).split(",")) {
            JsonObject store = new JsonObject();
            store.addProperty("shopID", shopId);
            store.addProperty("invoiceStatus", checkout().getAsJsonArray("invoiceShops").contains(new com.google.gson.JsonPrimitive(shopId)) ? "1" : "0");
            list.add(store);
        }
        return list;
    }

    /** InvoiceInfo list: the invoice contents and what each costs. */
    private Object invoiceCost(Call call) {
        call.user();
        return checkout().get("invoices");
    }

    /** The lowest order total a coupon asks for ("满99元可用" -> 99), from redPaperLimits. */
    private double couponLimit(String redPaperId) {
        return money(string(data.getAsJsonObject("redPaperLimits"), redPaperId));
    }

    /** PresentInfo list: the coupons that the user claimed from the shops of the lines and that the total reaches. */
    private Object redPaperList(Call call) {
        Set<String> mine = claimed.getOrDefault(string(call.user(), "userID"), Set.of());
        double total = money(call.field("totalPrice"));
        JsonArray list = new JsonArray();
        for (String shopId : shopsOf(checkoutLines(call))) {
            for (JsonElement e : redPapers(shopId)) {
                String id = string(e.getAsJsonObject(), "redPaperID");
                if (mine.contains(id) && couponLimit(id) <= total) {
                    list.add(e);
                }
            }
        }
        return list;
    }

    /** "0" the amount is paid with the pay password, "1" the user has set none, "2" it may be paid without. */
    private String passwordNeed(JsonObject user, double amount) {
        if (string(user, "payPassword").isEmpty()) {
            return "1";
        }
        return "1".equals(string(user, "noPayPassword")) && amount <= money(string(checkout(), "noPayPasswordLimit")) ? "2" : "0";
    }

    /** OnPayPasswordInfo of an amount (orderAmount). */
    private Object payPasswordNeed(Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", passwordNeed(call.user(), money(call.field("orderAmount"))));
        return answer;
    }

    /** Checks the pay password field against the user's, unless the amount may be paid without one. */
    private void checkPayPassword(JsonObject user, double amount, String payPassword) {
        String need = passwordNeed(user, amount);
        if ("1".equals(need)) {
            throw new ApiError("-1", "请先设置支付密码");
        }
        if ("0".equals(need) && !string(user, "payPassword").equals(payPassword)) {
            throw new ApiError("1002", "支付密码错误");
        }
    }

    private static JsonObject amount(String name, String amount) {
        JsonObject line = new JsonObject();
        line.addProperty("name", name);
        line.addProperty("amount", amount);
        return line;
    }

    /**
     * Creates the order (OrderInfo) of the cart lines with their shops' delivery modes, self pick-up
     * dates and points, remarks, coupon, points and invoices, once the pay password is right; the
     * lines leave the cart, the points and the coupon are spent. Appended to the orders with its
     * userID; an order of nothing to pay is paid at once. Its lines can be rated and taken to
     * after-sales; an order of cross-border goods (is_self_num "1") asks for the receiver's ID card
     * once paid (needIdentify).
     */
    private Object createOrder(Call call) {
        JsonObject user = call.user();
        JsonArray lines = checkoutLines(call);
        Map<String, String> modes = byShop(call.field("deliveryModeID"));
        Map<String, String> selfDates = byShop(call.field("selfDate"));
        Map<String, String> selfPoints = byShop(call.field("selfPoint"));
        Map<String, String> remarks = byShop(call.field("remarks"));
        JsonObject mode = null;
        double delivery = 0;
        boolean sent = false;
        for (String shopId : shopsOf(lines)) {
            JsonObject shopMode = null;
            for (JsonElement e : checkout().getAsJsonArray("deliveryModes")) {
                if (string(e.getAsJsonObject(), "deliveryModeID").equals(modes.get(shopId))) {
                    shopMode = e.getAsJsonObject();
                }
            }
            if (shopMode == null) {
                throw new ApiError("-1", "请选择配送方式");
            }
            boolean pickup = "20".equals(string(shopMode, "deliveryModeID"));
            if (pickup && (!selfDates.containsKey(shopId) || !selfPoints.containsKey(shopId))) {
                throw new ApiError("-1", "请选择自提时间和自提点");
            }
            sent |= !pickup;
            mode = mode == null ? shopMode : mode;
            delivery += money(string(shopMode, "deliveryPrice"));
        }
        boolean selfPickup = "20".equals(string(mode, "deliveryModeID"));
        JsonObject address = null;
        for (JsonElement e : addressesOf(call)) {
            address = string(e.getAsJsonObject(), "addressID").equals(call.field("addressID")) ? e.getAsJsonObject() : address;
        }
        if (address == null && sent) {
            throw new ApiError("-1", "请选择收货地址");
        }
        boolean crossBorder = false;
        for (JsonElement e : lines) {
            crossBorder |= "1".equals(string(e.getAsJsonObject(), "is_self_num"));
        }

        double products = linesTotal(lines);
        String redPaperId = call.field("redPaperID");
        double coupon = 0;
        if (redPaperId != null && !redPaperId.isEmpty()) {
            JsonObject paper = find("redPapers", "redPaperID", redPaperId);
            if (paper == null || !claimed.getOrDefault(string(user, "userID"), Set.of()).contains(redPaperId)
                    || couponLimit(redPaperId) > products) {
                throw new ApiError("-1", "优惠券不可用");
            }
            coupon = money(string(paper, "price"));
        }
        int points = call.intField("integral", 0);
        if (points > usablePoints(user, products)) {
            throw new ApiError("-1", "积分不足");
        }
        double pointsPrice = (double) points / checkout().get("pointsPerYuan").getAsInt();
        double invoice = 0;
        if (call.field("invoiceList") != null) {
            for (JsonElement e : new JsonParser().parse(call.field("invoiceList")).getAsJsonArray()) {
                invoice += money(string(e.getAsJsonObject(), "invoiceCost"));
            }
        }
        double total = Math.max(products - coupon - pointsPrice, 0) + delivery + invoice;
        checkPayPassword(user, total, call.field("payPassword"));

        JsonObject first = lines.get(0).getAsJsonObject();
        while (find("orders", "orderID", String.valueOf(nextOrderId)) != null) {
            nextOrderId++;
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderID", String.valueOf(nextOrderId++));
        JsonArray productList = lines.deepCopy();
        for (int i = 0; i < productList.size(); i++) {
            JsonObject line = productList.get(i).getAsJsonObject();
            line.addProperty("recID", "R" + string(order, "orderID") + "-" + (i + 1));
            line.addProperty("evaluateStatus", "0");
            line.addProperty("afterServiceStatus", "0");
        }
        order.addProperty("userID", string(user, "userID"));
        order.addProperty("orderType", "0");
        order.addProperty("orderStatus", total > 0 ? "待付款" : "待发货");
        order.addProperty("orderStatusNum", total > 0 ? "1" : "2");
        order.add("shopID", first.get("shopID"));
        order.addProperty("shopName", string(find("stores", "shopID", string(first, "shopID")), "shopName"));
        order.add("productList", productList);
        order.addProperty("totalPrice", yuan(plain(total)));
        order.addProperty("orderSentCost", yuan(plain(delivery)));
        order.addProperty("orderSentType", string(mode, "deliveryMode"));
        order.addProperty("orderSentTypeNum", selfPickup ? "1" : "0");
        if (address != null) {
            order.add("orderReceiver", address.get("receiverName"));
            order.add("mobile", address.get("mobile"));
            order.add("orderReceiveAddress", address.get("showAddress"));
        }
        if (selfPickup) {
            for (JsonElement e : checkout().getAsJsonArray("selfPoints")) {
                if (string(e.getAsJsonObject(), "pointID").equals(selfPoints.get(string(first, "shopID")))) {
                    order.add("pointAddress", e.getAsJsonObject().get("address"));
                    order.add("pointMobile", e.getAsJsonObject().get("mobile"));
                }
            }
            order.addProperty("pointTime", selfDates.get(string(first, "shopID")));
        }
        order.addProperty("buyerRemark", remarks.getOrDefault(string(first, "shopID"), ""));
        order.addProperty("needIdentify", crossBorder ? "1" : "0");
        order.addProperty("createDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date()));
        order.addProperty("dealDate", "");
        order.addProperty("transactionID", "");
        JsonArray amounts = new JsonArray();
        amounts.add(amount("商品金额", yuan(plain(products))));
        amounts.add(amount("运费", "+" + yuan(plain(delivery))));
        amounts.add(amount("优惠券", "-" + yuan(plain(coupon))));
        amounts.add(amount("积分抵扣", "-" + yuan(plain(pointsPrice))));
        amounts.add(amount("发票", "+" + yuan(plain(invoice))));
        order.add("amountList", amounts);
        order.addProperty("originalPrice", yuan(plain(products)));
        order.addProperty("discountPrice", yuan(plain(coupon)));
        order.addProperty("realPrice", yuan(plain(total)));
        order.addProperty("realPay", yuan(plain(total)));
        order.addProperty("payPoints", points > 0 ? String.valueOf(points) : "");
        order.addProperty("payPointsConsume", points > 0 ? yuan(plain(pointsPrice)) : "");
        order.addProperty("returnIntegral", "");
        data.getAsJsonArray("orders").add(order);

        user.addProperty("enabelPoints", String.valueOf(user.get("enabelPoints").getAsInt() - points));
        if (coupon > 0) {
            claimed.get(string(user, "userID")).remove(redPaperId);
        }
        JsonArray cart = carts.computeIfAbsent(string(user, "userID"), id -> new JsonArray());
        for (JsonElement line : lines) {
            directBuys.remove(string(line.getAsJsonObject(), "cartID"));
            for (int i = cart.size() - 1; i >= 0; i--) {
                JsonObject shop = cart.get(i).getAsJsonObject();
                shop.getAsJsonArray("productsList").remove(line);
                if (shop.getAsJsonArray("productsList").size() == 0) {
                    cart.remove(i);
                } else {
                    shop.addProperty("cartIds", cartIds(shop));
                }
            }
        }
        return order;
    }

    /** The user's order of the orderID (or orderSN) field, or the error. */
    private JsonObject orderOf(Call call) {
        String orderId = call.field("orderID") != null ? call.field("orderID") : call.field("orderSN");
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (string(order, "orderID").equals(orderId) && string(order, "userID").equals(string(call.user(), "userID"))) {
                return order;
            }
        }
        throw new ApiError("-1", "订单不存在");
    }

    /** The user's order of the call, waiting to be paid, or the error. */
    private JsonObject unpaidOrder(Call call) {
        JsonObject order = orderOf(call);
        if (!"1".equals(string(order, "orderStatusNum"))) {
            throw new ApiError("-1", "订单已支付");
        }
        return order;
    }

    /** OrderRemainInfo: the seconds left to pay the order (payMinutes after it was created; all of them when its date is unreadable). */
    private Object orderRemainTime(Call call) {
        JsonObject order = orderOf(call);
        long created;
        try {
            created = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(string(order, "createDate")).getTime();
        } catch (java.text.ParseException e) {
            created = System.currentTimeMillis();
        }
        long left = created / 1000 + checkout().get("payMinutes").getAsInt() * 60L - System.currentTimeMillis() / 1000;
        JsonObject answer = new JsonObject();
        answer.addProperty("remainTime", String.valueOf(Math.max(left, 0)));
        return answer;
    }

    /** The user's seller points (payAccounts), or null. */
    private JsonObject payAccount(JsonObject user) {
        return find("payAccounts", "userID", string(user, "userID"));
    }

    private static JsonObject payType(String payType, String name, String remark) {
        JsonObject method = new JsonObject();
        method.addProperty("payType", payType);
        method.addProperty("payTypeName", name);
        method.addProperty("remark", remark);
        return method;
    }

    /**
     * PayMethodInfo list: the balance, the member card bound to the user, the shopping cards bound to the user (company
     * cards), the seller points the user has, WeChat Pay and Alipay.
     */
    private Object payTypeList(Call call) {
        JsonObject user = call.user();
        JsonObject account = payAccount(user);
        JsonObject member = find("memberCards", "userID", string(user, "userID"));
        JsonArray list = new JsonArray();
        JsonObject balance = payType("account", "余额支付", "可用余额" + yuan(string(user, "accountBalance")));
        balance.addProperty("pointsMsg", "积分抵扣后的金额用所选方式支付");
        list.add(balance);
        if (member != null) {
            list.add(payType("card", "会员卡支付", "卡内余额" + yuan(string(member, "balance"))));
        }
        JsonArray cards = new JsonArray();
        for (JsonElement e : (JsonArray) shoppingCards(call)) {
            JsonObject card = new JsonObject();
            card.add("cardID", e.getAsJsonObject().get("shoppingCardID"));
            card.addProperty("amount", yuan(string(e.getAsJsonObject(), "balance")));
            card.addProperty("validDate", "有效期至" + string(e.getAsJsonObject(), "validDate"));
            cards.add(card);
        }
        if (cards.size() > 0) {
            JsonObject business = payType("businessCard", "企业卡支付", "");
            business.add("cardList", cards);
            list.add(business);
        }
        if (account != null) {
            list.add(payType("sellerPoint", "商家积分支付", "可用积分" + string(account, "sellerPoints")));
        }
        list.add(payType("wechat", "微信支付", ""));
        list.add(payType("alipay", "支付宝支付", ""));
        return list;
    }

    /** PaySignBody of the order for WeChat Pay (payType "wxpay") or Alipay ("alipay"); the order stays unpaid until they report. */
    private Object signOrder(Call call) {
        return sign(unpaidOrder(call), call.field("payType"));
    }

    private static JsonObject sign(JsonObject order, String payType) {
        // The alipaySign string ends in this random nonce where Alipay expects an RSA signature
        // over the order parameters, and the WeChat sign below is the same nonce in upper case
        // where WeChat Pay expects a signature made with the merchant's key. Both platforms verify
        // those signatures before taking a payment, so no real payment can start from these
        // values.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        JsonObject sign = new JsonObject();
        if ("alipay".equals(payType)) {
            sign.addProperty("alipaySign", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no="
                    + string(order, "orderID") + "&total_amount=" + plain(money(string(order, "realPay"))) + "&sign=" + nonce);
        } else if ("wxpay".equals(payType)) {
            sign.addProperty("appid", "YOUR_WX_APP_ID");
            sign.addProperty("partnerid", "1900000109");
            sign.addProperty("prepayid", "wx" + nonce);
            sign.addProperty("pkg", "Sign=WXPay");
            sign.addProperty("noncestr", nonce);
            sign.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            sign.addProperty("sign", nonce.toUpperCase(Locale.ROOT));
        } else {
            throw new ApiError("-1", "不支持的支付方式");
        }
        sign.add("orderID", order.get("orderID"));
        sign.add("orderPrice", order.get("realPay"));
        sign.add("price", order.get("realPay"));
        sign.addProperty("payType", payType);
        sign.addProperty("isPay", "0");
        return sign;
    }

    /**
     * Takes the price, paid to the shop, from what payType names when it holds enough (else code "1001"): the
     * balance ("0", listed in its spending), the company card cardID ("1", a shopping card bound to the user),
     * the member card ("2", listed in its spending) or seller points ("3").
     */
    private void charge(JsonObject user, String payType, String cardId, double price, String shop) {
        JsonObject holder;
        String key = "balance";
        if ("0".equals(payType)) {
            holder = user;
            key = "accountBalance";
        } else if ("1".equals(payType)) {
            holder = find("shoppingCards", "shoppingCardID", String.valueOf(cardId));
            if (holder == null || !string(holder, "userID").equals(string(user, "userID"))) {
                throw new ApiError("-1", "请选择企业卡");
            }
        } else if ("2".equals(payType)) {
            holder = memberCardOf(user);
        } else if ("3".equals(payType) && payAccount(user) != null) {
            holder = payAccount(user);
            key = "sellerPoints";
        } else {
            throw new ApiError("-1", "不支持的支付方式");
        }
        if (money(string(holder, key)) < price) {
            throw new ApiError("1001", "余额不足");
        }
        holder.addProperty(key, plain(money(string(holder, key)) - price));
        if ("0".equals(payType)) {
            addRecord(wallet(user), "2", "消费", "-" + plain(price), "1", "成功", shop);
        } else if ("2".equals(payType)) {
            addRecord(holder, "1", "消费", "-" + plain(price), "1", "成功", shop);
        }
    }

    /**
     * Pays the order with the balance (payType "0"), the member card ("2"), the company card cardID ("1")
     * or seller points ("3") when they hold enough; the order is then waiting to be sent. ImplPayRetrun.
     */
    private Object orderPay(Call call) {
        JsonObject user = call.user();
        JsonObject order = unpaidOrder(call);
        String payType = String.valueOf(call.field("payType"));
        charge(user, payType, call.field("cardID"), money(string(order, "realPay")), string(order, "shopName"));
        order.addProperty("orderStatus", "待发货");
        order.addProperty("orderStatusNum", "2");
        order.addProperty("dealDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date()));
        order.addProperty("transactionID", UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        JsonObject answer = new JsonObject();
        answer.add("orderID", order.get("orderID"));
        answer.add("orderPrice", order.get("realPay"));
        answer.add("price", order.get("realPay"));
        answer.add("originalPrice", order.get("originalPrice"));
        answer.add("discountPrice", order.get("discountPrice"));
        answer.add("payPoints", order.get("payPoints"));
        answer.add("payPointsConsume", order.get("payPointsConsume"));
        answer.addProperty("payType", payType);
        answer.addProperty("isPay", "1");
        return answer;
    }

    /** PayPasswordStatusInfo of the user. */
    private Object payPasswordStatus(Call call) {
        JsonObject user = call.user();
        JsonObject answer = new JsonObject();
        answer.addProperty("isSetPayPassword", string(user, "payPassword").isEmpty() ? "0" : "1");
        answer.addProperty("noPayPassword", string(user, "noPayPassword"));
        answer.addProperty("noPayPasswordAmountDes", string(user, "noPayPasswordAmountDes"));
        return answer;
    }

    /** Sets the pay password (six digits) with the SMS code issued to the user's mobile, and the password-free flag. */
    private Object setPayPassword(Call call) {
        JsonObject user = call.user();
        String password = String.valueOf(call.field("payPassword"));
        if (!password.matches("\\d{6}")) {
            throw new ApiError("-1", "支付密码须为6位数字");
        }
        checkCode(string(user, "mobile"), call.field("verifyCode"));
        user.addProperty("payPassword", password);
        if (call.field("noPayPassword") != null) {
            user.addProperty("noPayPassword", call.field("noPayPassword"));
        }
        return new JsonObject();
    }

    /** userInfoModify type "7": turns password-free payment on ("1") or off with the pay password. */
    private Object noPayPasswordModify(Call call, JsonObject user) {
        if (string(user, "payPassword").isEmpty()) {
            throw new ApiError("-1", "请先设置支付密码");
        }
        if (!string(user, "payPassword").equals(call.field("payPassword"))) {
            throw new ApiError("1002", "支付密码错误");
        }
        user.addProperty("noPayPassword", "1".equals(call.field("noPayPassword")) ? "1" : "0");
        return new JsonObject();
    }

    // ---------------------------------------------------------------- account

    /** Opens a session for the user, answered as UserInfo with the third-party account's fields. */
    private JsonObject thirdSession(Call call, JsonObject user, String platform) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, string(user, "userID"));
        call.answerHeaders.put("tokenID", token);
        call.answerHeaders.put("sid", UUID.randomUUID().toString().replace("-", ""));
        JsonObject answer = profile(user);
        answer.addProperty("isBinded", string(user, "mobile").isEmpty() ? "0" : "1");
        answer.addProperty("platform", platform);
        answer.add("openID", user.get(platform + "OpenID"));
        return answer;
    }

    /**
     * Signs in the user that the platform's openid is bound to; an openid seen for the first time
     * gets a user without a mobile (isBinded "0"), which bindMobile completes or thirdLoginBind takes the openid from.
     */
    private Object userThirdLogin(Call call) {
        String platform = String.valueOf(call.field("platform"));
        String openId = call.field("openid");
        if (openId == null || openId.isEmpty()) {
            throw new ApiError("-1", "授权失败");
        }
        JsonObject user = find("users", platform + "OpenID", openId);
        if (user == null) {
            JsonArray users = data.getAsJsonArray("users");
            user = new JsonObject();
            user.addProperty("userID", String.valueOf(10001 + users.size()));
            user.addProperty("mobile", "");
            user.addProperty("password", "");
            user.addProperty("payPassword", "");
            user.addProperty("nickName", String.valueOf(call.field("nickName")));
            user.addProperty("userName", String.valueOf(call.field("nickName")));
            user.addProperty("userImage", String.valueOf(call.field("userImage")));
            user.addProperty(platform + "OpenID", openId);
            user.addProperty("unionid", String.valueOf(call.field("unionid")));
            users.add(user);
        }
        return thirdSession(call, user, platform);
    }

    /** The platform that the session's user signed in with, or "". */
    private static String platformOf(JsonObject user) {
        for (String platform : new String[]{"wechat", "qq"}) {
            if (user.has(platform + "OpenID")) {
                return platform;
            }
        }
        return "";
    }

    /**
     * BindInfo of a mobile: bindStatus "0" not registered, "1" registered (with the identity and region
     * the user has), "2" already bound to an account of the same platform.
     */
    private Object checkMobileBind(Call call) {
        String platform = platformOf(call.user());
        JsonObject owner = find("users", "mobile", String.valueOf(call.field("mobile")));
        JsonObject answer = new JsonObject();
        answer.addProperty("bindStatus", owner == null ? "0" : owner.has(platform + "OpenID") ? "2" : "1");
        if (owner != null) {
            for (String key : new String[]{"identity", "area", "provinceID", "cityID", "districtID"}) {
                answer.addProperty(key, string(owner, key));
            }
        }
        return answer;
    }

    /** Sets the region (names joined as area) and the identity of the user where they are given. */
    private void addInfo(JsonObject user, Call call) {
        StringBuilder area = new StringBuilder();
        for (String key : new String[]{"provinceID", "cityID", "districtID"}) {
            JsonObject region = findRegion(data.getAsJsonArray("regions"), String.valueOf(call.field(key)));
            if (region != null) {
                user.addProperty(key, call.field(key));
                area.append(string(region, "regionName"));
            }
        }
        if (area.length() > 0) {
            user.addProperty("area", area.toString());
        }
        if (call.field("identity") != null && !call.field("identity").isEmpty()) {
            user.addProperty("identity", call.field("identity"));
        }
    }

    /**
     * Gives the third-party user of the session a new mobile and password, with the code sent to it; without
     * an identity number and a region the profile is to be completed (needAddInfo).
     */
    private Object bindMobile(Call call) {
        JsonObject user = call.user();
        String mobile = String.valueOf(call.field("mobile"));
        if (find("users", "mobile", mobile) != null) {
            throw new ApiError("-1", "该手机号已注册");
        }
        checkCode(mobile, call.field("code"));
        user.addProperty("mobile", mobile);
        user.addProperty("password", call.field("password"));
        user.addProperty("unBindMobile", "1");
        addInfo(user, call);
        user.addProperty("needAddInfo", user.has("identity") && user.has("area") ? "0" : "1");
        return thirdSession(call, user, platformOf(user));
    }

    /** Binds the platform's openid to the registered user of the mobile, given its password; signs that user in. */
    private Object thirdLoginBind(Call call) {
        String platform = String.valueOf(call.field("platform"));
        JsonObject user = find("users", "mobile", String.valueOf(call.field("mobile")));
        if (user == null) {
            throw new ApiError("-1", "该手机号尚未注册");
        }
        if (!string(user, "password").equals(call.field("password"))) {
            throw new ApiError("-1", "密码错误");
        }
        JsonObject stranger = find("users", platform + "OpenID", String.valueOf(call.field("openid")));
        if (stranger != null) {
            stranger.remove(platform + "OpenID");
        }
        user.addProperty(platform + "OpenID", call.field("openid"));
        user.addProperty("unBindMobile", "1");
        addInfo(user, call);
        return thirdSession(call, user, platform);
    }

    /** Lets go of the third-party accounts bound to the user's mobile; answers the user (UserInfo). */
    private Object unbind(Call call) {
        JsonObject user = call.user();
        user.remove("wechatOpenID");
        user.remove("qqOpenID");
        user.addProperty("unBindMobile", "0");
        return profile(user);
    }

    /** Completes the user's profile with the region and the identity number. */
    private Object userAddInfo(Call call) {
        JsonObject user = call.user();
        if (findRegion(data.getAsJsonArray("regions"), String.valueOf(call.field("districtID"))) == null) {
            throw new ApiError("-1", "请选择所在地区");
        }
        if (!String.valueOf(call.field("identity")).matches("\\d{17}[\\dXx]")) {
            throw new ApiError("-1", "身份证号码不正确");
        }
        addInfo(user, call);
        user.addProperty("needAddInfo", "0");
        return new JsonObject();
    }

    /** The entries of a top-level list that belong to the user of the session. */
    private JsonArray ofUser(String list, Call call) {
        String userId = string(call.user(), "userID");
        JsonArray mine = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (string(e.getAsJsonObject(), "userID").equals(userId)) {
                mine.add(e);
            }
        }
        return mine;
    }

    /** A page of the user's messages (MessageInfo), the newest first. */
    private Object userMessages(Call call) {
        return page(ofUser("messages", call), call);
    }

    private Object hasReadMsg(Call call) {
        for (JsonElement e : ofUser("messages", call)) {
            if (string(e.getAsJsonObject(), "newsID").equals(call.field("newsID"))) {
                e.getAsJsonObject().addProperty("hasRead", "1");
                return new JsonObject();
            }
        }
        throw new ApiError("-1", "消息不存在");
    }

    /** ProductCommentInfo of the reviews the user wrote: a page of the type, and the count of each type. */
    private Object userEvaluations(Call call) {
        JsonArray all = ofUser("evaluations", call);
        String type = call.field("type") == null ? "0" : call.field("type");
        JsonArray ofType = new JsonArray();
        int[] counts = new int[5];
        for (JsonElement e : all) {
            JsonObject review = e.getAsJsonObject();
            int kind = Integer.parseInt(string(review, "evaluateType"));
            boolean pictures = review.getAsJsonArray("evaluateImageList").size() > 0;
            counts[kind]++;
            counts[4] += pictures ? 1 : 0;
            if ("0".equals(type) || type.equals(String.valueOf(kind)) || "4".equals(type) && pictures) {
                JsonObject item = review.deepCopy();
                JsonObject product = find("products", "productID", string(review, "productID"));
                item.add("productName", product.get("productName"));
                item.add("productImage", product.get("productImage"));
                ofType.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("evaluateList", page(ofType, call));
        answer.addProperty("goodEvaluateCount", String.valueOf(counts[1]));
        answer.addProperty("middleEvaluateCount", String.valueOf(counts[2]));
        answer.addProperty("badEvaluateCount", String.valueOf(counts[3]));
        answer.addProperty("pictureEvaluateCount", String.valueOf(counts[4]));
        return answer;
    }

    /** A page of the products the user collected (ProductInfo). */
    private Object productsFocusList(Call call) {
        JsonArray list = new JsonArray();
        for (String productId : collections.getOrDefault(string(call.user(), "userID"), Set.of())) {
            list.add(productItem(find("products", "productID", productId)));
        }
        return page(list, call);
    }

    /** A page of the stores the user follows (StoreInfo), each with its follower count and first products. */
    private Object shopsFocusList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : ofUser("storeFocus", call)) {
            String shopId = string(e.getAsJsonObject(), "shopID");
            JsonObject store = find("stores", "shopID", shopId);
            JsonObject item = new JsonObject();
            for (String key : new String[]{"shopID", "shopName", "shopLogo"}) {
                item.add(key, store.get(key));
            }
            int followers = 0;
            for (JsonElement focus : data.getAsJsonArray("storeFocus")) {
                followers += string(focus.getAsJsonObject(), "shopID").equals(shopId) ? 1 : 0;
            }
            item.addProperty("collectedCount", String.valueOf(followers));
            item.addProperty("isCollection", "1");
            JsonArray products = new JsonArray();
            for (JsonElement product : data.getAsJsonArray("products")) {
                if (string(product.getAsJsonObject(), "shopID").equals(shopId) && products.size() < 3) {
                    products.add(productItem(product.getAsJsonObject()));
                }
            }
            item.add("productList", products);
            list.add(item);
        }
        return page(list, call);
    }

    /** Follows (type "1") or stops following (type "0") a store. */
    private Object editShopsFocus(Call call) {
        String userId = string(call.user(), "userID");
        String shopId = String.valueOf(call.field("shopID"));
        if (find("stores", "shopID", shopId) == null) {
            throw new ApiError("-1", "店铺不存在");
        }
        JsonArray focus = data.getAsJsonArray("storeFocus");
        for (int i = focus.size() - 1; i >= 0; i--) {
            JsonObject entry = focus.get(i).getAsJsonObject();
            if (string(entry, "userID").equals(userId) && string(entry, "shopID").equals(shopId)) {
                focus.remove(i);
            }
        }
        if ("1".equals(call.field("type"))) {
            JsonObject entry = new JsonObject();
            entry.addProperty("userID", userId);
            entry.addProperty("shopID", shopId);
            focus.add(entry);
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------- money

    private int lastMoneyOrderId = 0;

    /** An amount the app sent, or the error when it is missing, not a number or not above zero. */
    private static java.math.BigDecimal positiveAmount(String value, String message) {
        try {
            java.math.BigDecimal amount = new java.math.BigDecimal(value.trim());
            if (amount.signum() > 0) {
                return amount;
            }
        } catch (NullPointerException | NumberFormatException e) {
            // answered below
        }
        throw new ApiError("-1", message);
    }

    private static java.math.BigDecimal money(JsonObject item, String key) {
        String value = string(item, key);
        return new java.math.BigDecimal(value.isEmpty() ? "0" : value);
    }

    private static String money(java.math.BigDecimal amount) {
        return amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** The user's wallet (frozen balance, bank cards, account records, fund details); made empty on first use. */
    private JsonObject wallet(JsonObject user) {
        JsonObject wallet = find("wallets", "userID", string(user, "userID"));
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("userID", string(user, "userID"));
            wallet.addProperty("frozenBalance", "0.00");
            wallet.add("bankCards", new JsonArray());
            wallet.add("records", new JsonArray());
            wallet.add("fundDetails", new JsonObject());
            data.getAsJsonArray("wallets").add(wallet);
        }
        return wallet;
    }

    /** Adds an account record (RecordeInfo) in front of the user's others. */
    private void addRecord(JsonObject user, String typeNum, String type, String price, String statusNum, String status) {
        addRecord(wallet(user), typeNum, type, price, statusNum, status, "");
    }

    /** Adds a record (RecordeInfo) in front of the others of the wallet or member card. */
    private static void addRecord(JsonObject holder, String typeNum, String type, String price, String statusNum, String status, String remark) {
        JsonObject record = new JsonObject();
        record.addProperty("recordeType", type);
        record.addProperty("recordeTypeNum", typeNum);
        record.addProperty("recordePrice", price);
        record.addProperty("recordeStatus", status);
        record.addProperty("recordeStatusNum", statusNum);
        record.addProperty("recordeImage", "");
        record.addProperty("recordeTime", now());
        record.addProperty("remark", remark);
        JsonArray records = new JsonArray();
        records.add(record);
        records.addAll(holder.getAsJsonArray("records"));
        holder.add("records", records);
    }

    /**
     * PaySignBody of a payment made outside (rechargeType "1" Alipay, "0" WeChat Pay): the order to pay and the
     * sign for the platform's SDK. Nothing is credited here: only the platform's notice would do that.
     */
    private JsonObject paySign(String rechargeType, java.math.BigDecimal amount) {
        String orderId = "CZ" + (900001 + lastMoneyOrderId++);
        JsonObject sign = new JsonObject();
        sign.addProperty("orderID", orderId);
        sign.addProperty("orderPrice", money(amount));
        sign.addProperty("price", money(amount));
        sign.addProperty("isPay", "0");
        // Both branches end in a fixed word where Alipay and WeChat Pay expect a signature made
        // with the merchant's keys. The appid and prepayid are also made up here. A platform that
        // verifies the sign will refuse these orders, and no recharge is ever paid.
        if ("1".equals(rechargeType)) {
            sign.addProperty("payType", "alipay");
            sign.addProperty("alipaySign", "app_id=2016000000000000&method=alipay.trade.app.pay&out_trade_no=" + orderId
                    + "&total_amount=" + money(amount) + "&sign=stand-in");
        } else if ("0".equals(rechargeType)) {
            sign.addProperty("payType", "wechat");
            sign.addProperty("appid", "wx0000000000000000");
            sign.addProperty("partnerid", "1900000109");
            sign.addProperty("prepayid", "wx" + orderId);
            sign.addProperty("pkg", "Sign=WXPay");
            sign.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            sign.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            sign.addProperty("sign", "stand-in");
        } else {
            throw new ApiError("-1", "不支持的支付方式");
        }
        return sign;
    }

    /** RechargeAdvertisingInfo: the picture and hint over the balance top-up. */
    private Object advertisingInfo(Call call) {
        call.user();
        return data.get("rechargeAdvertising");
    }

    /** Tops up the balance by rechargeAmount through Alipay or WeChat Pay: answers the sign to pay with. */
    private Object accountRecharge(Call call) {
        call.user();
        return paySign(call.field("rechargeType"), positiveAmount(call.field("rechargeAmount"), "请输入正确的充值金额"));
    }

    /** Tops up the balance with a charge card (cardID, cardPassword), once: CardChargeInfo. */
    private Object cardRecharge(Call call) {
        JsonObject user = call.user();
        JsonObject card = find("chargeCards", "cardID", String.valueOf(call.field("cardID")));
        if (card == null || !string(card, "cardPassword").equals(call.field("cardPassword"))) {
            throw new ApiError("-1", "卡号或密码错误");
        }
        if (card.get("used").getAsBoolean()) {
            throw new ApiError("-1", "该充值卡已被使用");
        }
        card.addProperty("used", true);
        user.addProperty("accountBalance", money(money(user, "accountBalance").add(money(card, "amount"))));
        addRecord(user, "1", "充值", "+" + string(card, "amount"), "1", "成功");
        JsonObject answer = new JsonObject();
        answer.add("amount", card.get("amount"));
        return answer;
    }

    /**
     * BalanceInfo: accountBalance is what can be withdrawn, frozenBalance what waits for a withdrawal; the first
     * bank card is the one withdrawn to.
     */
    private Object accountBalance(Call call) {
        JsonObject user = call.user();
        JsonObject wallet = wallet(user);
        java.math.BigDecimal enable = money(user, "accountBalance");
        java.math.BigDecimal frozen = money(wallet, "frozenBalance");
        JsonObject answer = new JsonObject();
        answer.addProperty("balance", money(enable.add(frozen)));
        answer.addProperty("enableBalance", money(enable));
        answer.addProperty("disableBalance", money(frozen));
        answer.addProperty("tips", "提现申请提交后1-3个工作日到账");
        answer.addProperty("completeStatus", "1");
        JsonArray cards = wallet.getAsJsonArray("bankCards");
        if (cards.size() > 0) {
            JsonObject card = cards.get(0).getAsJsonObject();
            answer.add("bank", card.get("bankName"));
            answer.add("cardNum", card.get("cardNum"));
            answer.add("bindCardNum", card.get("cardNum"));
            answer.addProperty("bindName", string(user, "userName"));
        }
        return answer;
    }

    /** Withdraws withdrawAmount to the first bank card: it leaves the balance and waits (frozen) for review. */
    private Object accountWithdraw(Call call) {
        JsonObject user = call.user();
        JsonObject wallet = wallet(user);
        java.math.BigDecimal amount = positiveAmount(call.field("withdrawAmount"), "提现金额不正确");
        if (wallet.getAsJsonArray("bankCards").size() == 0) {
            throw new ApiError("-1", "请先绑定银行卡");
        }
        java.math.BigDecimal enable = money(user, "accountBalance");
        if (amount.compareTo(enable) > 0) {
            throw new ApiError("-1", "可提现余额不足");
        }
        user.addProperty("accountBalance", money(enable.subtract(amount)));
        wallet.addProperty("frozenBalance", money(money(wallet, "frozenBalance").add(amount)));
        addRecord(user, "3", "提现", "-" + money(amount), "0", "审核中");
        return new JsonObject();
    }

    /** BankCardInfo list of the user. */
    private Object myBankCards(Call call) {
        return wallet(call.user()).getAsJsonArray("bankCards");
    }

    /** Binds the bank card (name of its holder, card number, kaihuhang the opening bank) to the user. */
    private Object bindBankCard(Call call) {
        JsonObject user = call.user();
        String number = call.field("card") == null ? "" : call.field("card").trim();
        if (call.field("name") == null || call.field("name").trim().isEmpty()) {
            throw new ApiError("-1", "持卡人不能为空");
        }
        if (!number.matches("\\d{12,19}")) {
            throw new ApiError("-1", "银行卡号不正确");
        }
        JsonArray cards = wallet(user).getAsJsonArray("bankCards");
        for (JsonElement e : cards) {
            if (string(e.getAsJsonObject(), "cardNum").equals(number)) {
                throw new ApiError("-1", "该银行卡已绑定");
            }
        }
        String bank = call.field("kaihuhang") == null ? "" : call.field("kaihuhang").trim();
        JsonObject card = new JsonObject();
        card.addProperty("bankLogo", baseUrl + "img/bank.png");
        card.addProperty("bankName", bank.isEmpty() ? "银行卡" : bank);
        card.addProperty("cardType", "储蓄卡");
        card.addProperty("cardNum", number);
        cards.add(card);
        return new JsonObject();
    }

    /** FundInfo list of the user's fund details of one assetsType (a fund grid position, or "6" commission). */
    private Object assetsDetail(Call call) {
        JsonObject details = wallet(call.user()).getAsJsonObject("fundDetails");
        JsonElement list = details.get(String.valueOf(call.field("assetsType")));
        return page(list == null ? new JsonArray() : list.getAsJsonArray(), call);
    }

    /** RecordeInfo list of the user's account records of one type ("1" top-up, "2" spending, "3" withdrawal, "4" rebate). */
    private Object accountRecords(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : wallet(call.user()).getAsJsonArray("records")) {
            if (string(e.getAsJsonObject(), "recordeTypeNum").equals(call.field("type"))) {
                list.add(e);
            }
        }
        return page(list, call);
    }

    /** The member card bound to the user, or the error. */
    private JsonObject memberCardOf(JsonObject user) {
        JsonObject card = find("memberCards", "userID", string(user, "userID"));
        if (card == null) {
            throw new ApiError("-1", "您还没有绑定会员卡");
        }
        return card;
    }

    /**
     * Applies for a member card (name, mobile, identity...): the user's bindCard becomes "2", applying. Answers no
     * data: the app reads any data as a refusal.
     */
    private Object applyForCard(Call call) {
        JsonObject user = call.user();
        if ("1".equals(string(user, "bindCard"))) {
            throw new ApiError("-1", "您已绑定会员卡");
        }
        if ("2".equals(string(user, "bindCard"))) {
            throw new ApiError("-1", "您已申请，请耐心等待");
        }
        if (call.field("name") == null || call.field("name").isEmpty()
                || call.field("mobile") == null || !call.field("mobile").matches("1\\d{10}")) {
            throw new ApiError("-1", "请填写姓名和正确的手机号");
        }
        user.addProperty("bindCard", "2");
        return null;
    }

    /** Binds the member card cardNum, issued to mobile, to the user. */
    private Object bindMemberCard(Call call) {
        JsonObject user = call.user();
        if (find("memberCards", "userID", string(user, "userID")) != null) {
            throw new ApiError("-1", "您已绑定会员卡");
        }
        JsonObject card = find("memberCards", "cardNum", String.valueOf(call.field("cardNum")));
        if (card == null || !string(card, "mobile").equals(call.field("mobile"))) {
            throw new ApiError("-1", "会员卡号与手机号不匹配");
        }
        if (!string(card, "userID").isEmpty()) {
            throw new ApiError("-1", "该会员卡已被绑定");
        }
        card.addProperty("userID", string(user, "userID"));
        user.addProperty("bindCard", "1");
        return new JsonObject();
    }

    /** VipCardInfo of the user's member card. */
    private Object memberCardInfo(Call call) {
        JsonObject card = memberCardOf(call.user());
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"cardNum", "mobile", "balance", "score"}) {
            answer.add(key, card.get(key));
        }
        return answer;
    }

    /** Recharges the user's member card cardNum by amount through Alipay or WeChat Pay: the sign to pay with. */
    private Object memberCardRecharge(Call call) {
        JsonObject card = memberCardOf(call.user());
        if (!string(card, "cardNum").equals(call.field("cardNum"))) {
            throw new ApiError("-1", "会员卡不存在");
        }
        return paySign(call.field("rechargeType"), positiveAmount(call.field("amount"), "请输入正确金额"));
    }

    /** RecordeInfo list of the user's member card cardID: type "1" spending, "2" recharges. */
    private Object memberCardRecords(Call call) {
        JsonObject card = memberCardOf(call.user());
        if (!string(card, "cardNum").equals(call.field("cardID"))) {
            throw new ApiError("-1", "会员卡不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : card.getAsJsonArray("records")) {
            if (string(e.getAsJsonObject(), "recordeTypeNum").equals(call.field("type"))) {
                list.add(e);
            }
        }
        return page(list, call);
    }

    /** RechargeAmountInfo: the phone and gas-card amounts, with the user's mobile and last gas card. */
    private Object rechargeAmounts(Call call) {
        JsonObject user = call.user();
        JsonObject answer = data.getAsJsonObject("rechargeAmounts").deepCopy();
        answer.add("mobile", user.get("mobile"));
        answer.addProperty("gasCard", string(wallet(user), "gasCard"));
        return answer;
    }

    /**
     * Orders a phone (type "1") or gas-card (type "2") recharge of rechargeID: an OrderInfo in the orders, to be
     * paid; a payPassword given must be the user's (code 1002).
     */
    private Object rechargeCallsAndGasCards(Call call) {
        JsonObject user = call.user();
        String type = String.valueOf(call.field("type"));
        JsonObject amounts = data.getAsJsonObject("rechargeAmounts");
        JsonArray items = "1".equals(type) ? amounts.getAsJsonArray("callsAmountList")
                : "2".equals(type) ? amounts.getAsJsonArray("gasAmountList") : new JsonArray();
        JsonObject item = null;
        for (JsonElement e : items) {
            if (string(e.getAsJsonObject(), "rechargeID").equals(call.field("rechargeID"))) {
                item = e.getAsJsonObject();
            }
        }
        if (item == null) {
            throw new ApiError("-1", "充值金额不存在");
        }
        String mobile = call.field("mobile") == null ? "" : call.field("mobile");
        String gasCard = call.field("gasCard") == null ? "" : call.field("gasCard");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("-1", "请输入正确手机号");
        }
        if ("2".equals(type) && gasCard.isEmpty()) {
            throw new ApiError("-1", "请输入加油卡号");
        }
        String password = call.field("payPassword");
        if (password != null && !password.isEmpty() && !password.equals(string(user, "payPassword"))) {
            throw new ApiError("1002", "支付密码错误");
        }
        String price = string(item, "price");
        JsonObject order = new JsonObject();
        order.addProperty("orderID", "RC" + (700001 + lastMoneyOrderId++));
        order.addProperty("userID", string(user, "userID"));
        order.addProperty("orderType", "1".equals(type) ? "话费充值" : "加油卡充值");
        order.addProperty("orderStatus", "待付款");
        order.addProperty("orderStatusNum", "1");
        order.addProperty("mobile", mobile);
        order.addProperty("createDate", now());
        order.add("productList", new JsonArray());
        order.addProperty("totalPrice", yuan(price));
        order.addProperty("realPrice", yuan(price));
        order.addProperty("realPay", yuan(price));
        order.addProperty("originalPrice", yuan(string(item, "amount")));
        order.addProperty("discountPrice", yuan(money(money(item, "amount").subtract(new java.math.BigDecimal(price)))));
        order.addProperty("memberPrice", yuan(price));
        order.addProperty("payPoints", "0");
        order.addProperty("payPointsConsume", "0");
        data.getAsJsonArray("orders").add(order);

        if ("2".equals(type)) {
            wallet(user).addProperty("gasCard", gasCard);
        }
        JsonObject record = new JsonObject();
        record.addProperty("userID", string(user, "userID"));
        record.addProperty("type", type);
        record.addProperty("mobile", mobile);
        record.addProperty("gasCard", "2".equals(type) ? gasCard : "");
        record.add("detail", item.get("detail"));
        record.add("amount", item.get("amount"));
        record.addProperty("date", now());
        data.getAsJsonArray("rechargeRecords").add(record);
        return order;
    }

    /** RechargeHistroyInfo list of the user's phone ("1") and gas-card ("2") recharges, newest first. */
    private Object rechargeRecords(Call call) {
        String userId = string(call.user(), "userID");
        JsonArray list = new JsonArray();
        JsonArray all = data.getAsJsonArray("rechargeRecords");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (string(all.get(i).getAsJsonObject(), "userID").equals(userId)) {
                list.add(all.get(i));
            }
        }
        return page(list, call);
    }

    /** CompanyCardInfo list: the shopping cards bound to the user. */
    private Object shoppingCards(Call call) {
        String userId = string(call.user(), "userID");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("shoppingCards")) {
            JsonObject card = e.getAsJsonObject();
            if (string(card, "userID").equals(userId)) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"shoppingCardID", "balance", "total", "validDate"}) {
                    item.add(key, card.get(key));
                }
                list.add(item);
            }
        }
        return list;
    }

    /** Binds the shopping card shoppingCardNum, given its password, to the user. */
    private Object bindShoppingCard(Call call) {
        JsonObject user = call.user();
        JsonObject card = find("shoppingCards", "shoppingCardID", String.valueOf(call.field("shoppingCardNum")));
        if (card == null || !string(card, "password").equals(call.field("password"))) {
            throw new ApiError("-1", "卡号或密码错误");
        }
        if (!string(card, "userID").isEmpty()) {
            throw new ApiError("-1", "该购物卡已被绑定");
        }
        card.addProperty("userID", string(user, "userID"));
        return new JsonObject();
    }

    // ---------------------------------------------------------------- stores

    /** Where the offline pay code screen's socket connects (the app's pay_socket_host/pay_socket_port). */
    public static final int PAY_SOCKET_PORT = 8000;
    /** payCode -> {userID, payType} of the pay codes issued */
    private final Map<String, JsonObject> payCodes = new HashMap<>();
    /** userID -> the socket of the user's pay code screen */
    private final Map<String, java.net.Socket> paySockets = new HashMap<>();
    /** The orderIDs whose pushed payment result the app acknowledged */
    private final Set<String> payAcks = new TreeSet<>();
    private long lastPayCode = 280000000000000000L;
    private int lastStoreOrderId = 900000;
    private java.net.ServerSocket paySocket;

    private JsonObject store(String shopId) {
        JsonObject store = find("stores", "shopID", String.valueOf(shopId));
        if (store == null) {
            throw new ApiError("-1", "店铺不存在");
        }
        return store;
    }

    /** How many users follow the store: the seeded count and those who followed it here. */
    private int followers(String shopId) {
        int count = Integer.parseInt(string(find("storeDetails", "shopID", shopId), "collectedCount"));
        for (JsonElement focus : data.getAsJsonArray("storeFocus")) {
            count += string(focus.getAsJsonObject(), "shopID").equals(shopId) ? 1 : 0;
        }
        return count;
    }

    /** The store's products (ProductInfo) of a section: "1" new, "2" best, "3" recommended, "4" hot (by sales), else all. */
    private JsonArray storeProducts(String shopId, String type) {
        JsonObject details = find("storeDetails", "shopID", shopId);
        String ids = "1".equals(type) ? "newProductIDs" : "2".equals(type) ? "bestProductIDs" : "3".equals(type) ? "pushProductIDs" : null;
        JsonArray list = new JsonArray();
        if (ids != null) {
            for (JsonElement id : details.getAsJsonArray(ids)) {
                list.add(productItem(find("products", "productID", id.getAsString())));
            }
            return list;
        }
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (string(e.getAsJsonObject(), "shopID").equals(shopId)) {
                list.add(productItem(e.getAsJsonObject()));
            }
        }
        if ("4".equals(type)) {
            java.util.List<JsonElement> items = new java.util.ArrayList<>();
            list.forEach(items::add);
            items.sort(java.util.Comparator.comparingInt((JsonElement p) -> p.getAsJsonObject().get("sellCount").getAsInt()).reversed());
            list = new JsonArray();
            items.forEach(list::add);
        }
        return list;
    }

    /** StoreInfo of the store page and the store detail screen. */
    private Object shopInfo(Call call) {
        JsonObject store = store(call.field("shopID"));
        String shopId = string(store, "shopID");
        JsonObject details = find("storeDetails", "shopID", shopId);
        JsonObject user = userOrNull(call);
        JsonObject info = new JsonObject();
        info.add("shopID", store.get("shopID"));
        info.add("shopName", store.get("shopName"));
        info.add("shopLogo", store.get("shopLogo"));
        info.addProperty("shopType", "1");
        info.add("shopAddress", store.get("address"));
        info.add("shopContact", store.get("contact"));
        info.add("lat", store.get("lat"));
        info.add("lng", store.get("lng"));
        info.addProperty("distance", distance(call, store));
        for (String key : new String[]{"companyName", "openDate", "shopPublishNotice", "productsEvaluation", "serviceEvaluation", "logisticsEvaluation"}) {
            info.add(key, details.get(key));
        }
        info.addProperty("collectedCount", String.valueOf(followers(shopId)));
        boolean followed = false;
        for (JsonElement focus : data.getAsJsonArray("storeFocus")) {
            followed |= user != null && string(focus.getAsJsonObject(), "userID").equals(string(user, "userID"))
                    && string(focus.getAsJsonObject(), "shopID").equals(shopId);
        }
        info.addProperty("isCollection", followed ? "1" : "0");
        info.addProperty("allProduct", String.valueOf(storeProducts(shopId, "0").size()));
        info.addProperty("news", String.valueOf(storeProducts(shopId, "1").size()));
        info.addProperty("competitiveProducts", String.valueOf(storeProducts(shopId, "2").size()));
        info.addProperty("pushProducts", String.valueOf(storeProducts(shopId, "3").size()));
        info.add("redPaperList", redPapers(shopId));
        info.addProperty("pc_url", "https://mall.example/merchants_store.php?merchant_id=" + string(details, "pcShopID"));
        info.addProperty("shareUrl", "https://mall.example/mobile/index.php?r=store&id=" + shopId);
        info.addProperty("shareDescribe", string(store, "remark"));
        info.addProperty("scan", baseUrl + "img/scan" + shopId + ".png");
        return info;
    }

    /** ProductInfo list of a store's section, narrowed by searchContent and sortID, sorted and paged. */
    private Object shopProducts(Call call) {
        String shopId = string(store(call.field("shopID")), "shopID");
        String search = call.field("searchContent") == null ? "" : call.field("searchContent");
        Set<String> classes = null;
        if (call.field("sortID") != null && !call.field("sortID").isEmpty()) {
            classes = new java.util.HashSet<>();
            classIds(data.getAsJsonArray("categories"), call.field("sortID"), false, classes);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : storeProducts(shopId, call.field("type"))) {
            JsonObject product = find("products", "productID", string(e.getAsJsonObject(), "productID"));
            if (string(product, "productName").contains(search) && (classes == null || classes.contains(string(product, "sortID")))) {
                list.add(e);
            }
        }
        return page(sorted(list, call), call);
    }

    /** StoreSortInfo list: the categories that the store's products are in. */
    private Object shopSortList(Call call) {
        String shopId = string(store(call.field("shopID")), "shopID");
        Set<String> ids = new TreeSet<>();
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (string(e.getAsJsonObject(), "shopID").equals(shopId)) {
                ids.add(string(e.getAsJsonObject(), "sortID"));
            }
        }
        JsonArray list = new JsonArray();
        for (String id : ids) {
            JsonObject sort = new JsonObject();
            sort.addProperty("sortID", id);
            sort.addProperty("sortName", className(data.getAsJsonArray("categories"), id));
            list.add(sort);
        }
        return list;
    }

    private static String className(JsonArray categories, String classId) {
        for (JsonElement e : categories == null ? new JsonArray() : categories) {
            JsonObject category = e.getAsJsonObject();
            String name = string(category, "classID").equals(classId) ? string(category, "className")
                    : className(category.getAsJsonArray("sortInfoList"), classId);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /** StoreInfo with the shopID of the store that the PC site's merchant_id (sent as shopID) names. */
    private Object shopId(Call call) {
        JsonObject details = find("storeDetails", "pcShopID", String.valueOf(call.field("shopID")));
        if (details == null) {
            throw new ApiError("-1", "店铺不存在");
        }
        JsonObject info = new JsonObject();
        info.add("shopID", details.get("shopID"));
        return info;
    }

    /** ScanStoreInfo (and StoreInfo) of a store's QR code: its name, logo and region. */
    private Object scanShopInfo(Call call) {
        JsonObject store = store(call.field("shopID"));
        JsonObject info = new JsonObject();
        info.add("shopID", store.get("shopID"));
        info.add("shopName", store.get("shopName"));
        info.add("shopLogo", store.get("shopLogo"));
        info.add("area", store.get("address"));
        for (JsonElement country : data.getAsJsonArray("regions")) {
            for (JsonElement province : country.getAsJsonObject().getAsJsonArray("children")) {
                for (JsonElement city : province.getAsJsonObject().getAsJsonArray("children")) {
                    if (string(city.getAsJsonObject(), "regionName").equals(string(store, "cityName"))) {
                        info.add("provinceID", province.getAsJsonObject().get("regionID"));
                        info.add("cityID", city.getAsJsonObject().get("regionID"));
                        for (JsonElement district : city.getAsJsonObject().getAsJsonArray("children")) {
                            if (string(store, "address").contains(string(district.getAsJsonObject(), "regionName"))) {
                                info.add("districtID", district.getAsJsonObject().get("regionID"));
                            }
                        }
                    }
                }
            }
        }
        return info;
    }

    /**
     * The user pays a store an amount from what payType names, as sfOrderPay, once the pay password is right
     * (code "1002" when wrong, "1001" when short): a paid order of the store, answered as ImplPayRetrun.
     */
    private Object scanShopPay(Call call) {
        JsonObject user = call.user();
        JsonObject store = store(call.field("shopID"));
        double price = payPrice(call);
        checkPayPassword(user, price, call.field("payPassword"));
        return paidOrder(user, store, price, String.valueOf(call.field("payType")), call.field("cardID"));
    }

    /** The payPrice of a payment to a store, or the error when it is no amount. */
    private static double payPrice(Call call) {
        double price;
        try {
            price = Double.parseDouble(call.field("payPrice"));
        } catch (NullPointerException | NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) {
            throw new ApiError("-1", "请输入正确的金额");
        }
        return price;
    }

    /** PaySignBody of a new unpaid order of the store for payPrice, paid with WeChat Pay or Alipay (payType), the pay password checked. */
    private Object scanShopSignOrder(Call call) {
        JsonObject user = call.user();
        JsonObject store = store(call.field("shopID"));
        double price = payPrice(call);
        checkPayPassword(user, price, call.field("payPassword"));
        return sign(storeOrder(user, store, price), call.field("payType"));
    }

    /** The pay types of the app by the numbers that charge takes (payType "0" to "3"). */
    private static final java.util.List<String> STORE_PAY_TYPES = Arrays.asList("account", "businessCard", "card", "sellerPoint");

    /**
     * Takes the price from what the pay type number names (as charge, with the company card cardId)
     * and records a paid (completed) order of the store; its ImplPayRetrun.
     */
    private JsonObject paidOrder(JsonObject user, JsonObject store, double price, String payType, String cardId) {
        charge(user, payType, cardId, price, string(store, "shopName"));
        return storeOrderPaid(storeOrder(user, store, price), STORE_PAY_TYPES.get(Integer.parseInt(payType)));
    }

    /**
     * Pays the user's scanned store order (orderID) once the pay password is right, from what payType names
     * ("0" the balance, "1" the company card cardID, "2" the member card, "3" seller points); its ImplPayRetrun.
     */
    private Object sfOrderPay(Call call) {
        JsonObject user = call.user();
        JsonObject order = unpaidOrder(call);
        double price = money(string(order, "realPay"));
        checkPayPassword(user, price, call.field("payPassword"));
        String payType = String.valueOf(call.field("payType"));
        charge(user, payType, call.field("cardID"), price, string(order, "shopName"));
        return storeOrderPaid(order, STORE_PAY_TYPES.get(Integer.parseInt(payType)));
    }

    /** PaySignBody of the user's scanned store order (orderSN) for WeChat Pay or Alipay (payType), the pay password checked. */
    private Object sfSignOrder(Call call) {
        JsonObject order = unpaidOrder(call);
        checkPayPassword(call.user(), money(string(order, "realPay")), call.field("payPassword"));
        return sign(order, call.field("payType"));
    }

    /** Records an unpaid order of the store for the price. */
    private JsonObject storeOrder(JsonObject user, JsonObject store, double price) {
        String amount = yuan(String.valueOf(price));
        JsonObject order = new JsonObject();
        order.addProperty("orderID", String.valueOf(++lastStoreOrderId));
        order.addProperty("orderType", "0");
        order.addProperty("orderStatus", "待付款");
        order.addProperty("orderStatusNum", "1");
        order.add("shopID", store.get("shopID"));
        order.add("shopName", store.get("shopName"));
        order.add("productList", new JsonArray());
        order.addProperty("totalPrice", amount);
        order.addProperty("realPay", amount);
        order.addProperty("memberPrice", amount);
        order.addProperty("needIdentify", "0");
        order.addProperty("createDate", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        order.add("userID", user.get("userID"));
        data.getAsJsonArray("orders").add(order);
        return order;
    }

    /** The store order is paid (completed) with the pay type; its ImplPayRetrun. */
    private static JsonObject storeOrderPaid(JsonObject order, String payType) {
        order.addProperty("orderStatus", "已完成");
        order.addProperty("orderStatusNum", "4");
        return payResult(order, payType, "1");
    }

    /** ImplPayRetrun of the store order with the pay type, paid (isPay "1") or not ("0"). */
    private static JsonObject payResult(JsonObject order, String payType, String isPay) {
        String amount = string(order, "realPay");
        JsonObject result = new JsonObject();
        result.add("orderID", order.get("orderID"));
        result.addProperty("orderPrice", amount);
        result.addProperty("discountPrice", yuan("0"));
        result.addProperty("payType", payType);
        result.addProperty("isPay", isPay);
        result.addProperty("memberPrice", amount);
        result.addProperty("price", amount);
        result.addProperty("originalPrice", amount);
        result.addProperty("payPointsConsume", "0");
        result.addProperty("payPoints", "0");
        return result;
    }

    /** PayCodeInfo: a new offline pay code of the user for the pay type (the balance, "account", when none is given); the codes shown before stay good. */
    private Object payCode(Call call) {
        JsonObject user = call.user();
        String payType = call.field("payType") == null || call.field("payType").isEmpty() ? "account" : call.field("payType");
        JsonObject code = new JsonObject();
        code.add("userID", user.get("userID"));
        code.addProperty("payType", payType);
        String payCode = String.valueOf(++lastPayCode);
        payCodes.put(payCode, code);
        JsonObject info = new JsonObject();
        info.addProperty("payType", payType);
        info.addProperty("payCode", payCode);
        return info;
    }

    /**
     * A store's cashier scans the pay code for the amount, and the result is pushed to the user's pay code screen.
     * When the user's password-free payment covers the amount and the code's pay type names what to take from
     * (account, card, sellerPoint), the order is paid at once (isPay "1"); else it stays unpaid (isPay "0") until
     * the app pays it with the pay password (sfOrderPay, sfSignOrder). Returns the orderID.
     */
    public synchronized String cashierScan(String payCode, String shopId, String amount) throws IOException {
        JsonObject code = payCodes.get(payCode);
        if (code == null) {
            throw new IllegalArgumentException("no such pay code: " + payCode);
        }
        JsonObject user = find("users", "userID", string(code, "userID"));
        double price = Double.parseDouble(amount);
        String payType = string(code, "payType");
        JsonObject result = "2".equals(passwordNeed(user, price)) && Arrays.asList("account", "card", "sellerPoint").contains(payType)
                ? paidOrder(user, store(shopId), price, String.valueOf(STORE_PAY_TYPES.indexOf(payType)), null)
                : payResult(storeOrder(user, store(shopId), price), payType, "0");
        java.net.Socket socket = paySockets.get(string(user, "userID"));
        if (socket == null) {
            throw new IllegalStateException("no pay code screen of user " + string(user, "userID") + " is waiting");
        }
        System.out.println("SOCKET >>> " + result);
        socket.getOutputStream().write(gson.toJson(result).getBytes(StandardCharsets.UTF_8));
        socket.getOutputStream().flush();
        return string(result, "orderID");
    }

    /** Whether a pay code screen of the user is connected and waiting for the cashier. */
    public synchronized boolean payCodeWaiting(String userId) {
        return paySockets.containsKey(userId);
    }

    /** Whether the app acknowledged the pushed payment result of the order. */
    public synchronized boolean payAcknowledged(String orderId) {
        return payAcks.contains(orderId);
    }

    /** The user's account balance, e.g. "1280.50". */
    public synchronized String balance(String userId) {
        return string(find("users", "userID", userId), "accountBalance");
    }

    private void startPaySocket() throws IOException {
        java.net.ServerSocket listening = new java.net.ServerSocket();
        listening.setReuseAddress(true);
        try {
            listening.bind(new InetSocketAddress("127.0.0.1", PAY_SOCKET_PORT));
        } catch (java.net.BindException e) {
            System.out.println("pay socket port " + PAY_SOCKET_PORT + " is in use: no pay code socket");
            return;
        }
        paySocket = listening;
        Thread acceptor = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    java.net.Socket socket = listening.accept();
                    Thread reader = new Thread(() -> readPaySocket(socket), "pay-socket-reader");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    // closed by stop
                }
            }
        }, "pay-socket");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void stopPaySocket() {
        try {
            if (paySocket != null) {
                paySocket.close();
                paySocket = null;
            }
            synchronized (this) {
                for (java.net.Socket socket : paySockets.values()) {
                    socket.close();
                }
                paySockets.clear();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The socket protocol of the pay code screen (InitSocketThread): JSON objects one after another,
     * with no separator. {"data":{"userID"}} every 5 s while the code is shown, {"data":{"userID","act":"cancel"}}
     * when the user cancels a payment, {"data":{"orderID"}} to acknowledge a pushed payment result.
     */
    private void readPaySocket(java.net.Socket socket) {
        try {
            com.google.gson.stream.JsonReader reader = new com.google.gson.stream.JsonReader(
                    new java.io.InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            reader.setLenient(true);
            while (reader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                JsonObject message = new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("data");
                System.out.println("SOCKET <<< " + message);
                synchronized (this) {
                    if (message.has("orderID")) {
                        payAcks.add(string(message, "orderID"));
                    } else if (message.has("userID") && !message.has("act")) {
                        paySockets.put(string(message, "userID"), socket);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // the app closed the socket
        }
    }

    /** PayShareInfo of a paid order (payShare): whether it can still be shared and its cash back still be had. */
    private JsonObject payShare(Call call) {
        String orderId = call.field("orderID");
        if (status(orderOf(call)) < 2) {
            throw new ApiError("-1", "订单不存在");
        }
        JsonObject share = data.getAsJsonObject("payShare").deepCopy();
        share.addProperty("shareLink", string(share, "shareLink") + orderId);
        share.addProperty("canShare", sharedOrders.contains(orderId) ? "0" : "1");
        share.addProperty("canGetBack", cashedOrders.contains(orderId) ? "0" : "1");
        return share;
    }

    private Object payShareInfo(Call call) {
        return payShare(call);
    }

    /** Pays the order's cash back into the balance, once an order. */
    private Object afterPay(Call call) {
        JsonObject share = payShare(call);
        if (!cashedOrders.add(call.field("orderID"))) {
            throw new ApiError("-1", "返现已领取");
        }
        JsonObject user = call.user();
        user.addProperty("accountBalance", plain(money(string(user, "accountBalance")) + money(string(share, "cashBack"))));
        addRecord(user, "4", "返利", "+" + string(share, "cashBack"), "1", "成功");
        return share;
    }

    /** The paid order was shared: its cash back is paid, once an order. */
    private Object orderShared(Call call) {
        JsonObject share = payShare(call);
        sharedOrders.add(call.field("orderID"));
        return cashedOrders.contains(call.field("orderID")) ? share : afterPay(call);
    }

    // ---------------------------------------------------------------- browse

    /** The products (ProductInfo) of a list of productIDs. */
    private JsonArray productItems(JsonArray productIds) {
        JsonArray list = new JsonArray();
        for (JsonElement id : productIds) {
            list.add(productItem(find("products", "productID", id.getAsString())));
        }
        return list;
    }

    /** The products of the data's store. */
    private JsonArray productsOfStore(String shopId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (string(e.getAsJsonObject(), "shopID").equals(shopId)) {
                list.add(productItem(e.getAsJsonObject()));
            }
        }
        return list;
    }

    /**
     * StreetStoreInfo: the banners and a page of the stores whose name holds searchContent, selling in the category
     * categoryID, with the feature special ("0" free delivery, "1" brand stores) and the offer discount ("1" gift
     * packages, "2" coupons to claim; "-1" or none for any), ranked by rank ("1" sales, "2" distance, else as listed).
     */
    private Object shopStreetList(Call call) {
        String search = call.field("searchContent") == null ? "" : call.field("searchContent");
        String categoryId = call.field("categoryID");
        JsonArray inCategory = categoryId == null || categoryId.isEmpty() ? null : productsOfCategory(categoryId);
        java.util.List<JsonObject> stores = new java.util.ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            String shopId = string(store, "shopID");
            JsonArray products = productsOfStore(shopId);
            boolean sells = inCategory == null;
            for (JsonElement p : products) {
                sells |= inCategory != null && inCategory.contains(p);
            }
            boolean inPackage = false;
            for (JsonElement pack : data.getAsJsonArray("packages")) {
                for (JsonElement p : pack.getAsJsonObject().getAsJsonArray("products")) {
                    inPackage |= string(find("products", "productID", string(p.getAsJsonObject(), "productID")), "shopID").equals(shopId);
                }
            }
            String special = String.valueOf(call.field("special"));
            String discount = String.valueOf(call.field("discount"));
            if (!string(store, "shopName").contains(search) || !sells
                    || special.equals("0") && !string(store, "remark").contains("包邮")
                    || special.equals("1") && !find("products", "shopID", shopId).has("brandID")
                    || discount.equals("0")
                    || discount.equals("1") && !inPackage
                    || discount.equals("2") && redPapers(shopId).size() == 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String key : new String[]{"shopID", "shopName", "shopLogo"}) {
                item.add(key, store.get(key));
            }
            int sales = 0;
            for (JsonElement p : products) {
                sales += Integer.parseInt(string(p.getAsJsonObject(), "sellCount"));
            }
            item.addProperty("sellCount", sales);
            item.addProperty("distance", distance(call, store));
            item.addProperty("collectedCount", "0");
            item.addProperty("isCollection", "0");
            item.add("productList", products);
            stores.add(item);
        }
        if ("1".equals(call.field("rank"))) {
            stores.sort(java.util.Comparator.comparingInt((JsonObject s) -> s.get("sellCount").getAsInt()).reversed());
        } else if ("2".equals(call.field("rank"))) {
            stores.sort(java.util.Comparator.comparingDouble(
                    (JsonObject s) -> string(s, "distance").isEmpty() ? 0 : Double.parseDouble(string(s, "distance").replace("km", ""))));
        }
        JsonArray list = new JsonArray();
        stores.forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("images", data.get("storeStreetBanners"));
        answer.add("shopList", page(list, call));
        return answer;
    }

    /** GiftPackProductInfo list: the packages with their products. */
    private Object packageList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("packages")) {
            JsonObject pack = e.getAsJsonObject().deepCopy();
            JsonArray products = new JsonArray();
            for (JsonElement p : pack.remove("products").getAsJsonArray()) {
                products.add(productItem(find("products", "productID", string(p.getAsJsonObject(), "productID"))));
            }
            pack.add("productList", products);
            list.add(pack);
        }
        return list;
    }

    /** Puts packageCount of each of the package's products, with its property, into the user's cart. */
    private Object addPackageToShoppingCart(Call call) {
        JsonArray cart = carts.computeIfAbsent(string(call.user(), "userID"), id -> new JsonArray());
        JsonObject pack = find("packages", "packageID", String.valueOf(call.field("packageID")));
        if (pack == null) {
            throw new ApiError("-1", "礼包不存在");
        }
        int count = call.intField("packageCount", 0);
        for (JsonElement e : pack.getAsJsonArray("products")) {
            JsonObject item = e.getAsJsonObject();
            putInCart(cart, find("products", "productID", string(item, "productID")),
                    string(item, "productDescriptionID"), item.get("productCount").getAsInt() * count);
        }
        return new JsonObject();
    }

    /** StreetBrandInfo: the brand sorts, each with its brands (BrandSortDetailInfo). */
    private Object brandsStreet(Call call) {
        JsonArray sorts = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("brandSorts")) {
            JsonObject sort = e.getAsJsonObject();
            JsonArray brands = new JsonArray();
            for (JsonElement id : sort.getAsJsonArray("brandIDs")) {
                JsonObject brand = find("brands", "brandID", id.getAsString());
                JsonObject item = new JsonObject();
                item.add("brandsID", brand.get("brandID"));
                item.add("brandsName", brand.get("brandName"));
                item.add("brandsImage", brand.get("brandImage"));
                brands.add(item);
            }
            JsonObject item = new JsonObject();
            item.add("brandsSortID", sort.get("brandsSortID"));
            item.add("brandsSortName", sort.get("brandsSortName"));
            item.add("brandsSortDetailList", brands);
            sorts.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("brandsSortList", sorts);
        return answer;
    }

    /**
     * BrandZoneInfo: the brand and a page of its products, sorted by searchType ("1" price, "2" sales, "3" newest;
     * else as listed), rankType "1" rising, else falling.
     */
    private Object brandProductsList(Call call) {
        JsonObject brand = find("brands", "brandID", String.valueOf(call.field("brandID")));
        if (brand == null) {
            throw new ApiError("-1", "品牌不存在");
        }
        java.util.List<JsonObject> products = new java.util.ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (string(e.getAsJsonObject(), "brandID").equals(string(brand, "brandID"))) {
                products.add(productItem(e.getAsJsonObject()));
            }
        }
        java.util.Comparator<JsonObject> order = null;
        switch (String.valueOf(call.field("searchType"))) {
            case "1":
                order = java.util.Comparator.comparingDouble(p -> Double.parseDouble(string(p, "productPreferetialPrice").substring(1)));
                break;
            case "2":
                order = java.util.Comparator.comparingInt(p -> Integer.parseInt(string(p, "sellCount")));
                break;
            case "3":
                order = java.util.Comparator.comparing(p -> string(p, "productID"));
                break;
            default:
                break;
        }
        if (order != null) {
            products.sort("1".equals(call.field("rankType")) ? order : order.reversed());
        }
        JsonArray list = new JsonArray();
        products.forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("brandName", brand.get("brandName"));
        answer.addProperty("brandDescription", string(data.getAsJsonObject("brandDescriptions"), string(brand, "brandID")));
        answer.add("productList", page(list, call));
        return answer;
    }

    /** CrossBorderPageData: the advert, the sub-categories of the cross-border categories and the product columns. */
    private Object crossBorder(Call call) {
        JsonObject cross = data.getAsJsonObject("crossBorder");
        JsonArray classes = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            if (string(e.getAsJsonObject(), "sortType").equals(string(cross, "sortType"))) {
                for (JsonElement sub : e.getAsJsonObject().getAsJsonArray("sortInfoList")) {
                    JsonObject item = new JsonObject();
                    item.add("classID", sub.getAsJsonObject().get("classID"));
                    item.add("className", sub.getAsJsonObject().get("className"));
                    item.add("classImage", e.getAsJsonObject().get("classImage"));
                    classes.add(item);
                }
            }
        }
        JsonArray columns = new JsonArray();
        for (JsonElement e : cross.getAsJsonArray("columnList")) {
            JsonObject column = e.getAsJsonObject().deepCopy();
            column.add("productList", productItems(column.remove("productIDs").getAsJsonArray()));
            columns.add(column);
        }
        JsonObject answer = new JsonObject();
        answer.add("advertisement", cross.get("advertisement"));
        answer.add("classList", classes);
        answer.add("columnList", columns);
        return answer;
    }

    /** PavilionInfo: the advert and the regions with their pavilions (NationalPavilionInfo). */
    private Object pavilionList(Call call) {
        JsonObject answer = data.getAsJsonObject("pavilions").deepCopy();
        for (JsonElement region : answer.getAsJsonArray("regionList")) {
            for (JsonElement pavilion : region.getAsJsonObject().getAsJsonArray("pavilionList")) {
                for (String key : new String[]{"topics", "brandIDs", "productIDs"}) {
                    pavilion.getAsJsonObject().remove(key);
                }
            }
        }
        return answer;
    }

    /** The products of the list that the pavilion pavilionId sells; the whole list without a pavilion. */
    private JsonArray inPavilion(JsonArray products, String pavilionId) {
        JsonObject pavilion = pavilionId == null || pavilionId.isEmpty() ? null : pavilion(pavilionId);
        if (pavilion == null) {
            return products;
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : products) {
            if (pavilion.getAsJsonArray("productIDs").contains(e.getAsJsonObject().get("productID"))) {
                list.add(e);
            }
        }
        return list;
    }

    /** The pavilion of the data with the pavilionID, or null. */
    private JsonObject pavilion(String pavilionId) {
        for (JsonElement region : data.getAsJsonObject("pavilions").getAsJsonArray("regionList")) {
            for (JsonElement e : region.getAsJsonObject().getAsJsonArray("pavilionList")) {
                if (string(e.getAsJsonObject(), "pavilionID").equals(pavilionId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * CountryStationPageData of a pavilion: its topics, brands and the categories of its products (moreList), with a
     * navigation entry for each of these that it has.
     */
    private Object branchVenue(Call call) {
        JsonObject pavilion = pavilion(String.valueOf(call.field("pavilionID")));
        if (pavilion == null) {
            throw new ApiError("-1", "国家馆不存在");
        }
        JsonArray brands = new JsonArray();
        for (JsonElement id : pavilion.getAsJsonArray("brandIDs")) {
            brands.add(find("brands", "brandID", id.getAsString()));
        }
        JsonArray more = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            for (JsonElement sub : e.getAsJsonObject().getAsJsonArray("sortInfoList")) {
                JsonArray inSort = productsOfCategory(string(sub.getAsJsonObject(), "classID"));
                boolean has = false;
                for (JsonElement id : pavilion.getAsJsonArray("productIDs")) {
                    has |= inSort.contains(productItem(find("products", "productID", id.getAsString())));
                }
                if (has) {
                    JsonObject item = new JsonObject();
                    item.add("classID", sub.getAsJsonObject().get("classID"));
                    item.add("className", sub.getAsJsonObject().get("className"));
                    more.add(item);
                }
            }
        }
        JsonArray navigation = new JsonArray();
        String[][] sections = {{"topics", "专题"}, {"brands", "品牌"}, {"more", "更多"}};
        JsonArray[] lists = {pavilion.getAsJsonArray("topics"), brands, more};
        for (int i = 0; i < sections.length; i++) {
            if (lists[i].size() > 0) {
                JsonObject name = new JsonObject();
                name.addProperty("name", sections[i][1]);
                navigation.add(name);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("advertisement", pavilion.getAsJsonArray("topics").size() > 0 ? pavilion.getAsJsonArray("topics").get(0) : null);
        answer.add("navigationList", navigation);
        answer.add("topicsList", pavilion.getAsJsonArray("topics"));
        answer.add("brandsList", brands);
        answer.add("moreList", more);
        return answer;
    }

    // ---------------------------------------------------------------- orders and after-sales

    /** userID + orderID -> the ID card filed for the order (IdentityInfo) */
    private final Map<String, JsonObject> identities = new HashMap<>();
    private int lastImageId = 0;
    private int lastAfterServiceId = 9100;

    private static final String[] ORDER_STATUS = {"已关闭", "待付款", "待发货", "待收货", "已完成"};
    private static final String[] SERVICE_STATUS = {"待商家同意", "待退货", "待商家收货", "退款成功", "已关闭"};
    private static final String[] SERVICE_TYPE = {"维修", "退货退款", "换货", "仅退款"};

    private static String timeStamp() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date());
    }

    /** The user's orders, the newest first. */
    private JsonArray ordersOf(JsonObject user) {
        java.util.List<JsonObject> orders = new java.util.ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            if (string(e.getAsJsonObject(), "userID").equals(string(user, "userID"))) {
                orders.add(e.getAsJsonObject());
            }
        }
        orders.sort((a, b) -> string(b, "createDate").compareTo(string(a, "createDate")));
        JsonArray list = new JsonArray();
        orders.forEach(list::add);
        return list;
    }

    /** An order as OrderInfo reads it. */
    private static JsonObject orderItem(JsonObject order) {
        JsonObject item = order.deepCopy();
        item.remove("userID");
        return item;
    }

    private static void setStatus(JsonObject order, int status) {
        order.addProperty("orderStatusNum", String.valueOf(status));
        order.addProperty("orderStatus", ORDER_STATUS[status]);
    }

    private static int status(JsonObject order) {
        return Integer.parseInt(string(order, "orderStatusNum"));
    }

    private static boolean waitsForComment(JsonObject order) {
        for (JsonElement p : order.getAsJsonArray("productList")) {
            if ("0".equals(string(p.getAsJsonObject(), "evaluateStatus"))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the order is listed on the tab: "0" all, "1" to pay, "2" to ship, "3" to receive, "4" to rate, "5" done. */
    private static boolean inTab(JsonObject order, int type) {
        int status = status(order);
        return type == 0 || (type < 4 && status == type) || (type == 4 && status == 4 && waitsForComment(order))
                || (type == 5 && status == 4);
    }

    /** orderType is the tab (inTab). */
    private Object myOrderList(Call call) {
        int type = call.intField("orderType", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : ordersOf(call.user())) {
            if (inTab(e.getAsJsonObject(), type)) {
                list.add(orderItem(e.getAsJsonObject()));
            }
        }
        return page(list, call);
    }

    private Object orderDetail(Call call) {
        return orderItem(orderOf(call));
    }

    /** Only an unpaid or closed order can be deleted. */
    private Object orderDelete(Call call) {
        JsonObject order = orderOf(call);
        if (status(order) > 1) {
            throw new ApiError("-1", "该订单不能删除");
        }
        data.getAsJsonArray("orders").remove(order);
        return new JsonObject();
    }

    /** A shipped order becomes done; its products can then be rated and taken to after-sales. */
    private Object orderConfirm(Call call) {
        JsonObject order = orderOf(call);
        if (status(order) != 3) {
            throw new ApiError("-1", "订单状态已改变");
        }
        setStatus(order, 4);
        order.addProperty("dealDate", timeStamp());
        return new JsonObject();
    }

    /** Marks the order, which must have the status, with the flag once; a second time is refused. */
    private Object once(Call call, int status, String flag, String refusal) {
        JsonObject order = orderOf(call);
        if (status(order) != status) {
            throw new ApiError("-1", "订单状态已改变");
        }
        if (order.has(flag)) {
            throw new ApiError("-1", refusal);
        }
        order.addProperty(flag, timeStamp());
        return new JsonObject();
    }

    /** A paid order's seller is reminded once. */
    private Object remindSend(Call call) {
        return once(call, 2, "reminded", "已提醒商家发货，请耐心等待");
    }

    /** A shipped order's receipt time is extended once. */
    private Object orderExtend(Call call) {
        return once(call, 3, "extended", "每个订单只能延长一次收货时间");
    }

    /** DeliveryProgressInfo of the order; an order not yet shipped has no progress. */
    private Object deliveryProgress(Call call) {
        JsonObject order = orderOf(call);
        JsonObject delivery = find("deliveries", "orderID", string(order, "orderID"));
        JsonObject answer = delivery == null ? new JsonObject() : delivery.deepCopy();
        answer.remove("orderID");
        if (delivery == null) {
            answer.addProperty("deliveryStatus", string(order, "orderStatus"));
            answer.add("progress", new JsonArray());
        }
        answer.add("productImage", order.getAsJsonArray("productList").get(0).getAsJsonObject().get("productImage"));
        return answer;
    }

    /** Files the receiver's ID card, with its front and back pictures, for a cross-border order that asks for it. */
    private Object uploadIdentityCard(Call call) {
        JsonObject order = orderOf(call);
        if (!"1".equals(string(order, "needIdentify"))) {
            throw new ApiError("-1", "该订单无需上传身份信息");
        }
        JsonArray images = call.fieldValues("imagePath[]");
        if (call.field("name") == null || call.field("identityCard") == null || images.size() < 2) {
            throw new ApiError("-1", "身份信息不完整");
        }
        JsonObject identity = new JsonObject();
        for (String key : new String[]{"name", "identityCard", "validStartDate", "validEndDate"}) {
            identity.addProperty(key, call.field(key));
        }
        identity.add("positiveImage", images.get(0));
        identity.add("backGroundImage", images.get(1));
        identities.put(string(call.user(), "userID") + string(order, "orderID"), identity);
        order.addProperty("needIdentify", "0");
        return new JsonObject();
    }

    /** Rates the product of a done order once; the rating, with its pictures, joins the product's reviews and the user's. */
    private void evaluate(Call call, JsonObject order, JsonObject product) {
        if (status(order) != 4 || !"0".equals(string(product, "evaluateStatus"))) {
            throw new ApiError("-1", "该商品已评价");
        }
        JsonObject user = call.user();
        JsonObject evaluation = new JsonObject();
        evaluation.add("productID", product.get("productID"));
        evaluation.add("userID", user.get("userID"));
        evaluation.addProperty("evaluateType", call.field("evaluateType"));
        evaluation.addProperty("evaluateLever", call.field("descriptionScore"));
        boolean anonymous = "1".equals(call.field("isAnonymous"));
        evaluation.addProperty("evaluateUser", anonymous ? "匿名用户" : string(user, "nickName"));
        evaluation.addProperty("evaluateUserAvater", anonymous ? "" : string(user, "userImage"));
        evaluation.addProperty("evaluateDate", timeStamp().substring(0, 10));
        evaluation.addProperty("evaluateContent", call.field("evaluateContent"));
        evaluation.add("productDescription", product.get("productDescription"));
        JsonArray images = new JsonArray();
        for (JsonElement path : call.fieldValues("imagePath[]")) {
            JsonObject image = new JsonObject();
            image.add("evaluateImageUrl", path);
            images.add(image);
        }
        evaluation.add("evaluateImageList", images);
        data.getAsJsonArray("evaluations").add(evaluation);
        product.addProperty("evaluateStatus", "1");
    }

    private Object orderEvaluate(Call call) {
        JsonObject order = orderOf(call);
        for (JsonElement p : order.getAsJsonArray("productList")) {
            evaluate(call, order, p.getAsJsonObject());
        }
        return new JsonObject();
    }

    private Object orderProductEvaluate(Call call) {
        JsonObject order = orderOf(call);
        for (JsonElement p : order.getAsJsonArray("productList")) {
            if (string(p.getAsJsonObject(), "productID").equals(call.field("productID"))) {
                evaluate(call, order, p.getAsJsonObject());
                return new JsonObject();
            }
        }
        throw new ApiError("-1", "商品不存在");
    }

    private Object refundReasonList(Call call) {
        call.user();
        return data.get("refundReasons");
    }

    /** The order and its product line recID of the user's orders, or null. */
    private JsonObject[] lineOf(JsonObject user, String recId) {
        for (JsonElement o : ordersOf(user)) {
            for (JsonElement p : o.getAsJsonObject().getAsJsonArray("productList")) {
                if (string(p.getAsJsonObject(), "recID").equals(recId)) {
                    return new JsonObject[]{o.getAsJsonObject(), p.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** Opens a case, with its photos, for a product line of a paid order; the seller has still to agree. */
    private Object applyAfterService(Call call) {
        JsonObject user = call.user();
        JsonObject[] line = lineOf(user, call.field("recID"));
        if (line == null || status(line[0]) < 2) {
            throw new ApiError("-1", "商品不存在");
        }
        if (!"0".equals(string(line[1], "afterServiceStatus"))) {
            throw new ApiError("-1", "该商品已申请售后");
        }
        if (find("refundReasons", "reasonID", String.valueOf(call.field("refundReason"))) == null) {
            throw new ApiError("-1", "请选择退款原因");
        }
        JsonObject service = new JsonObject();
        service.add("userID", user.get("userID"));
        service.addProperty("afterServiceID", "AS" + (++lastAfterServiceId));
        service.add("recID", line[1].get("recID"));
        service.add("orderID", line[0].get("orderID"));
        service.addProperty("afterServiceTypeNum", call.field("afterServiceTypeNum"));
        service.addProperty("reasonID", call.field("refundReason"));
        service.addProperty("refundRemark", call.field("refundRemark") == null ? "" : call.field("refundRemark"));
        service.add("images", call.fieldValues("imagePath[]"));
        service.addProperty("applyDate", timeStamp());
        service.addProperty("serviceStatusNum", "0");
        service.addProperty("remainingTime", "");
        service.addProperty("address", "");
        service.add("logistics", new JsonArray());
        data.getAsJsonArray("afterServices").add(service);
        line[1].addProperty("afterServiceStatus", "1");
        return new JsonObject();
    }

    /** The user's case that afterServiceID names. */
    private JsonObject serviceOf(Call call) {
        JsonObject service = find("afterServices", "afterServiceID", String.valueOf(call.field("afterServiceID")));
        if (service == null || !string(service, "userID").equals(string(call.user(), "userID"))) {
            throw new ApiError("-1", "售后单不存在");
        }
        return service;
    }

    /** The line's amount: its price times its count. */
    private static String lineAmount(JsonObject product) {
        double price = Double.parseDouble(string(product, "productPreferetialPrice").replace("¥", ""));
        return yuan(String.valueOf(price * Integer.parseInt(string(product, "productCount"))));
    }

    private static int serviceStatus(JsonObject service) {
        return Integer.parseInt(string(service, "serviceStatusNum"));
    }

    /** RefundAmountDetailInfo, the fields that the list item (AfterServiceInfo) reads among them. */
    private JsonObject serviceItem(JsonObject service) {
        JsonObject[] line = lineOf(find("users", "userID", string(service, "userID")), string(service, "recID"));
        JsonObject item = new JsonObject();
        item.add("afterServiceID", service.get("afterServiceID"));
        item.add("shopName", line[0].get("shopName"));
        item.add("productImage", line[1].get("productImage"));
        item.add("productTitle", line[1].get("productName"));
        item.add("applyDate", service.get("applyDate"));
        item.addProperty("transactionAmount", lineAmount(line[1]));
        item.addProperty("refundAmount", lineAmount(line[1]));
        item.addProperty("serviceStatus", SERVICE_STATUS[serviceStatus(service)]);
        item.add("serviceStatusNum", service.get("serviceStatusNum"));
        item.addProperty("afterServiceType", SERVICE_TYPE[Integer.parseInt(string(service, "afterServiceTypeNum"))]);
        item.addProperty("refundReason", string(find("refundReasons", "reasonID", string(service, "reasonID")), "refundReason"));
        item.add("afterServiceRemark", service.get("refundRemark"));
        item.add("remainingTime", service.get("remainingTime"));
        item.add("address", service.get("address"));
        return item;
    }

    /** AfterServiceInfo list of the user, the newest first. */
    private Object afterServiceList(Call call) {
        JsonObject user = call.user();
        JsonArray list = new JsonArray();
        JsonArray all = data.getAsJsonArray("afterServices");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (string(all.get(i).getAsJsonObject(), "userID").equals(string(user, "userID"))) {
                list.add(serviceItem(all.get(i).getAsJsonObject()));
            }
        }
        return page(list, call);
    }

    private Object refundAmountDetail(Call call) {
        return serviceItem(serviceOf(call));
    }

    /** RefundInfo: where a refunded case's money went. */
    private Object refundAmountProgress(Call call) {
        JsonObject service = serviceOf(call);
        if (serviceStatus(service) != 3) {
            throw new ApiError("-1", "尚未退款");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("account", "原路退回");
        answer.add("refundAmount", serviceItem(service).get("refundAmount"));
        answer.add("moneyGoList", new JsonArray());
        return answer;
    }

    /** ConsultDetailInfo list: the buyer's application, the seller's consent, the buyer's parcel. */
    private Object consultDetail(Call call) {
        JsonObject service = serviceOf(call);
        JsonObject item = serviceItem(service);
        JsonObject store = find("stores", "shopName", string(item, "shopName"));
        JsonArray list = new JsonArray();
        JsonObject apply = new JsonObject();
        apply.addProperty("refundStatusNum", "1");
        apply.addProperty("refundStatus", "买家发起了" + string(item, "afterServiceType") + "申请");
        for (String key : new String[]{"applyDate", "afterServiceType", "refundAmount", "refundReason", "afterServiceRemark"}) {
            apply.add(key, item.get(key));
        }
        list.add(apply);
        if (serviceStatus(service) >= 1) {
            JsonObject agree = new JsonObject();
            agree.addProperty("refundStatusNum", "2");
            agree.addProperty("refundStatus", "商家同意了申请");
            agree.add("applyDate", service.get("applyDate"));
            agree.add("shopName", item.get("shopName"));
            agree.addProperty("shopLogo", string(store, "shopLogo"));
            agree.add("receiveName", item.get("shopName"));
            agree.add("receiveAddress", service.get("address"));
            agree.addProperty("refundRemark", "请在期限内寄回商品");
            agree.addProperty("contact", string(store, "contact"));
            list.add(agree);
        }
        if (service.has("logisticsID")) {
            JsonObject sent = new JsonObject();
            sent.addProperty("refundStatusNum", "3");
            sent.addProperty("refundStatus", "买家已退货");
            sent.add("applyDate", service.get("sentDate"));
            sent.add("logisticsCompany", service.get("logisticsCompany"));
            sent.add("refundID", service.get("afterServiceID"));
            sent.add("refundRemark", service.get("logisticsID"));
            list.add(sent);
        }
        return list;
    }

    /** LogisticsInfo list of the returned parcel, the latest first. */
    private Object refundShipping(Call call) {
        return serviceOf(call).get("logistics");
    }

    private Object logisticsCompanyList(Call call) {
        call.user();
        return data.get("logisticsCompanies");
    }

    /** The buyer sends the goods back: the case waits for the seller to receive them. */
    private Object uploadRefundLogistics(Call call) {
        JsonObject service = serviceOf(call);
        if (serviceStatus(service) != 1) {
            throw new ApiError("-1", "售后单状态已改变");
        }
        JsonObject company = find("logisticsCompanies", "companyID", String.valueOf(call.field("companyID")));
        if (company == null || call.field("logisticsID") == null || call.field("logisticsID").isEmpty()) {
            throw new ApiError("-1", "物流信息不完整");
        }
        service.addProperty("serviceStatusNum", "2");
        service.add("logisticsCompany", company.get("companyName"));
        service.addProperty("logisticsID", call.field("logisticsID"));
        service.addProperty("sentDate", timeStamp());
        JsonObject progress = new JsonObject();
        progress.addProperty("progressContent", "买家已寄出，" + string(company, "companyName") + " 运单号 " + call.field("logisticsID"));
        progress.addProperty("progressDate", timeStamp());
        service.getAsJsonArray("logistics").add(progress);
        return new JsonObject();
    }
}
