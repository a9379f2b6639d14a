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
        final Map<String, String> fields;
        final Headers headers;
        final Map<String, String> answerHeaders = new LinkedHashMap<>();

        Call(Map<String, String> fields, Headers headers) {
            this.fields = fields;
            this.headers = headers;
        }

        /** A form field, or null when the app left it out. */
        String field(String name) {
            return fields.get(name);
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
        // orders and after-sales
        handlers.put("/v4/order/getMyOrderList", this::myOrderList);
        handlers.put("/v4/order/orderDetail", this::orderDetail);
        handlers.put("/v4/order/orderDelete", this::orderDelete);
        handlers.put("/v4/order/orderConfirm", this::orderConfirm);
        handlers.put("/v4/order/remindSend", this::remindSend);
        handlers.put("/v4/order/orderExtend", this::orderExtend);
        handlers.put("/v4/getDeliveryProgress", this::deliveryProgress);
        handlers.put("/v4/uploadImage", this::uploadImage);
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
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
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
        String url = parseForm(exchange.getRequestURI().getRawQuery()).get("url");
        byte[] request = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = contentType != null && contentType.startsWith("multipart/")
                ? parseMultipart(request, contentType) : parseForm(new String(request, StandardCharsets.UTF_8));
        boolean encrypted = fields.containsKey("sfSign");
        if (encrypted) {
            fields = parseForm(rsa.decrypt(fields.get("sfSign")));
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
        System.out.println("POST " + url + " " + fields + (encrypted ? " (sfSign)" : "")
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

    private static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return fields;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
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

    /** HomePageData; a column's productIDs become its listData (HomeColumnInnerData). */
    private Object homePage(Call call) {
        JsonObject home = data.getAsJsonObject("home");
        JsonArray columns = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("columnList")) {
            JsonObject column = e.getAsJsonObject().deepCopy();
            JsonElement productIds = column.remove("productIDs");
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

    /** RecommendProductInfo: every product, a page at a time. */
    private Object recommendedList(Call call) {
        JsonArray products = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("products")) {
            products.add(productItem(e.getAsJsonObject()));
        }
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
        return page(sorted(productsOfCategory(String.valueOf(call.field("sortID"))), call), call);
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

    /** The products (ProductInfo) a search finds: by name, store, category and brand, when given. */
    private JsonArray searchResult(Call call) {
        String search = call.field("searchContent") == null ? "" : call.field("searchContent");
        String sortId = call.field("sortID");
        JsonArray inCategory = sortId == null || sortId.isEmpty() ? null : productsOfCategory(sortId);
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            if (string(product, "productName").contains(search)
                    && matches(call.field("shopID"), string(product, "shopID"))
                    && matches(call.field("brandID"), string(product, "brandID"))
                    && (inCategory == null || inCategory.contains(productItem(product)))) {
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

    /** ProductInfo list of a topic (type): the products of the home column whose moreType it is. */
    private Object moreProducts(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("home").getAsJsonArray("columnList")) {
            JsonObject column = e.getAsJsonObject();
            if (string(column, "moreType").equals(call.field("type")) && column.has("productIDs")) {
                for (JsonElement id : column.getAsJsonArray("productIDs")) {
                    list.add(productItem(find("products", "productID", id.getAsString())));
                }
            }
        }
        return page(list, call);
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

    /** CommunityStoreInfo list: the stores of the city (all when none is given) whose name holds searchContent. */
    private Object communityList(Call call) {
        String cityName = call.field("cityName");
        String search = call.field("searchContent") == null ? "" : call.field("searchContent");
        JsonArray list = new JsonArray();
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
                list.add(item);
            }
        }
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
        return addresses.computeIfAbsent(string(call.user(), "userID"), id -> new JsonArray());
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

    /** modifyType "2" nickname, "3" mobile, "4" login password, "6" points push: changes the user. */
    private Object userInfoModify(Call call) {
        JsonObject user = call.user();
        String[][] fields = {{"2", "nickName", "nickName"}, {"3", "mobile", "mobile"}, {"4", "newPassword", "password"},
                {"6", "pointsPush", "pointsPush"}};
        for (String[] field : fields) {
            if (field[0].equals(call.field("modifyType")) && call.field(field[1]) != null) {
                user.addProperty(field[2], call.field(field[1]));
                return new JsonObject();
            }
        }
        throw new ApiError("-1", "修改失败");
    }

    /** DataUserPage of the logged-in user. */
    private Object myInfo(Call call) {
        JsonObject answer = profile(call.user());
        for (String count : new String[]{"waitForPayCount", "waitForSendOutCount", "waitForReceived", "waitForEvaluated",
                "afterSevice", "couponNumber", "shoppingCardCount", "newsCount"}) {
            answer.addProperty(count, "0");
        }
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
        return new JsonObject();
    }

    // ---------------------------------------------------------------- orders and after-sales

    /** userID + orderID -> the ID card filed for the order (IdentityInfo) */
    private final Map<String, JsonObject> identities = new HashMap<>();
    private int lastImageId = 0;
    private int lastAfterServiceId = 9100;

    /** The text parts of a multipart body as fields; a file part gives its file name. */
    private static Map<String, String> parseMultipart(byte[] body, String contentType) {
        Map<String, String> fields = new LinkedHashMap<>();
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
            fields.put(name, value);
        }
        return fields;
    }

    private static final String[] ORDER_STATUS = {"已关闭", "待付款", "待发货", "待收货", "已完成"};
    private static final String[] SERVICE_STATUS = {"待商家同意", "待退货", "待商家收货", "退款成功", "已关闭"};
    private static final String[] SERVICE_TYPE = {"维修", "退货退款", "换货", "仅退款"};

    private static String now() {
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

    /** The user's order that orderID names. */
    private JsonObject orderOf(Call call) {
        for (JsonElement e : ordersOf(call.user())) {
            if (string(e.getAsJsonObject(), "orderID").equals(call.field("orderID"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("-1", "订单不存在");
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

    /** orderType is the tab: "0" all, "1" to pay, "2" to ship, "3" to receive, "4" to rate, "5" done. */
    private Object myOrderList(Call call) {
        int type = call.intField("orderType", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : ordersOf(call.user())) {
            JsonObject order = e.getAsJsonObject();
            int status = status(order);
            if (type == 0 || (type < 4 && status == type) || (type == 4 && status == 4 && waitsForComment(order))
                    || (type == 5 && status == 4)) {
                list.add(orderItem(order));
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
        order.addProperty("dealDate", now());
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
        order.addProperty(flag, now());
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

    /** ImageUploadData: the server path of the uploaded file. */
    private Object uploadImage(Call call) {
        call.user();
        if (call.field("file") == null) {
            throw new ApiError("-1", "请选择图片");
        }
        JsonArray paths = new JsonArray();
        paths.add(baseUrl + "img/" + call.field("uploadType") + "_" + (++lastImageId) + ".png");
        JsonObject answer = new JsonObject();
        answer.add("imagePath", paths);
        return answer;
    }

    /** Files the receiver's ID card for a cross-border order that asks for it. */
    private Object uploadIdentityCard(Call call) {
        JsonObject order = orderOf(call);
        if (!"1".equals(string(order, "needIdentify"))) {
            throw new ApiError("-1", "该订单无需上传身份信息");
        }
        if (call.field("name") == null || call.field("identityCard") == null || call.field("imagePath[]") == null) {
            throw new ApiError("-1", "身份信息不完整");
        }
        JsonObject identity = new JsonObject();
        for (String key : new String[]{"name", "identityCard", "validStartDate", "validEndDate"}) {
            identity.addProperty(key, call.field(key));
        }
        identities.put(string(call.user(), "userID") + string(order, "orderID"), identity);
        order.addProperty("needIdentify", "0");
        return new JsonObject();
    }

    /** Rates the product of a done order once; the rating joins the product's reviews. */
    private void evaluate(Call call, JsonObject order, JsonObject product) {
        if (status(order) != 4 || !"0".equals(string(product, "evaluateStatus"))) {
            throw new ApiError("-1", "该商品已评价");
        }
        JsonObject user = call.user();
        JsonObject evaluation = new JsonObject();
        evaluation.add("productID", product.get("productID"));
        evaluation.addProperty("evaluateType", call.field("evaluateType"));
        evaluation.addProperty("evaluateLever", call.field("descriptionScore"));
        boolean anonymous = "1".equals(call.field("isAnonymous"));
        evaluation.addProperty("evaluateUser", anonymous ? "匿名用户" : string(user, "nickName"));
        evaluation.addProperty("evaluateUserAvater", anonymous ? "" : string(user, "userImage"));
        evaluation.addProperty("evaluateDate", now().substring(0, 10));
        evaluation.addProperty("evaluateContent", call.field("evaluateContent"));
        evaluation.add("productDescription", product.get("productDescription"));
        JsonArray images = new JsonArray();
        if (call.field("imagePath[]") != null) {
            JsonObject image = new JsonObject();
            image.addProperty("evaluateImageUrl", call.field("imagePath[]"));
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

    /** Opens a case for a product line of a paid order; the seller has still to agree. */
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
        service.addProperty("applyDate", now());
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
        service.addProperty("sentDate", now());
        JsonObject progress = new JsonObject();
        progress.addProperty("progressContent", "买家已寄出，" + string(company, "companyName") + " 运单号 " + call.field("logisticsID"));
        progress.addProperty("progressDate", now());
        service.getAsJsonArray("logistics").add(progress);
        return new JsonObject();
    }
}
