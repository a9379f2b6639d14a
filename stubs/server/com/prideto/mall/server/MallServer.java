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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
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
        handlers.put("/v4/shop/getCommunityList", this::communityList);
        handlers.put("/v4/cart/getShoppingCartList", this::shopcartList);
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
        Map<String, String> fields = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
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

    /** ShopcartInfo list of the user's cart. */
    private Object shopcartList(Call call) {
        return carts.computeIfAbsent(string(call.user(), "userID"), id -> new JsonArray());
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
}
