// Stand-in for the app's API server, for local runs and tests: the endpoints of GalleNiaApi and
// DebugService, answered from the data file and from state kept in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Every answer is {"code", "message", "data"} (the version check: "response" instead of "data").
 * Code 200 is success, 10005 a user that cannot be found, 200403 a missing or unknown token.
 */
final class Api {
    static final int SUCCESS = 200;
    /** A missing or malformed parameter, a wrong code or price, a refused sign-in. */
    static final int REFUSED = 10001;
    /** An unknown store, product or plan id. */
    static final int NOT_FOUND = 10004;
    static final int USER_NOT_FOUND = 10005;
    static final int TOKEN_INVALID = 200403;

    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** An answer: its HTTP status and JSON body. */
    static final class Answer {
        final int status;
        final JsonObject body;

        Answer(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    /** A request's parameters (query and form fields merged, the last of a repeated name wins). */
    static final class Request {
        final Map<String, String> params;
        /** The Access-Token header, else the Access-Token field; "" when neither is sent. */
        final String token;

        Request(Map<String, String> params, String token) {
            this.params = params;
            this.token = token;
        }

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }
    }

    private interface Endpoint {
        JsonObject answer(Request r);
    }

    private static final class Route {
        final String method;
        final Endpoint endpoint;

        Route(String method, Endpoint endpoint) {
            this.method = method;
            this.endpoint = endpoint;
        }
    }

    /** A signed-in user; the transient fields stay out of the userInfo answer. */
    static final class User {
        String uid;
        String nickname;
        String avatar;
        String mobile;
        int is_vip;
        String balance = "0.00";
        String vip_end_at = "";
        transient String shareCode;
        transient final Set<String> monitored = new LinkedHashSet<>();
        transient final Set<String> attention = new LinkedHashSet<>();
    }

    private static final class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Feedback {
        final String content, type, mobile, qq, email, uid;

        Feedback(String content, String type, String mobile, String qq, String email, String uid) {
            this.content = content;
            this.type = type;
            this.mobile = mobile;
            this.qq = qq;
            this.email = email;
            this.uid = uid;
        }
    }

    private static final class Order {
        final String orderNo, uid, planId, amount, payType;

        Order(String orderNo, String uid, String planId, String amount, String payType) {
            this.orderNo = orderNo;
            this.uid = uid;
            this.planId = planId;
            this.amount = amount;
            this.payType = payType;
        }
    }

    private final JsonObject data;
    private final String base;
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /**
     * Users, tokens, codes, feedback and orders live only in these maps and lists, so all of them
     * are lost when the process ends.
     */
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, SmsCode> codes = new HashMap<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private int nextUid = 10001;

    Api(JsonObject data, String base) {
        this.data = data;
        this.base = base;
        routes.put("/gallenia/oneClickLogin", new Route("POST", this::oneClickLogin));
        routes.put("/gallenia/sendCode", new Route("POST", this::sendCode));
        routes.put("/gallenia/login", new Route("POST", this::login));
        routes.put("/gallenia/userInfo", new Route("POST", this::userInfo));
        routes.put("/gallenia/feedback", new Route("POST", this::feedback));
        routes.put("/gallenia/service", new Route("GET", this::service));
        routes.put("/gallenia/appConfig", new Route("GET", this::appConfig));
        routes.put("/gallenia/hotStrategy", new Route("GET", this::hotStrategy));
        routes.put("/gallenia/getStore", new Route("GET", this::getStore));
        routes.put("/gallenia/createMemberOrder", new Route("POST", this::createMemberOrder));
        routes.put("/gallenia/srat_monitoring", new Route("POST", this::sratMonitoring));
        routes.put("/gallenia/attentionStrategy", new Route("POST", this::attentionStrategy));
        routes.put("/gallenia/productList", new Route("GET", this::productList));
        routes.put("/gallenia/getProductData", new Route("GET", this::getProductData));
        routes.put("/mobileVersion/findNewVersion", new Route("GET", this::findNewVersion));
        routes.put("/app/check", new Route("POST", this::appCheck));
    }

    synchronized Answer handle(String method, String path, Request r) {
        Route route = routes.get(path);
        if (route == null) {
            return new Answer(404, refuse(404, "接口不存在"));
        }
        if (!route.method.equals(method)) {
            return new Answer(405, refuse(405, "请求方式错误"));
        }
        return new Answer(200, (JsonObject) fill(route.endpoint.answer(r)));
    }

    /** A page of the data file's "pages", as HTML; null when there is none of that name. */
    synchronized String page(String name) {
        JsonObject pages = data.getAsJsonObject("pages");
        if (pages == null || !pages.has(name)) {
            return null;
        }
        JsonObject page = pages.getAsJsonObject(name);
        String title = escape(string(page, "title"));
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + escape(string(page, "body")) + "</p></body></html>\n";
    }

    /** The file name of the newest app version, which the server serves under files/. */
    String appFile() {
        return string(data.getAsJsonObject("app_version"), "file");
    }

    // ---- test-only hooks

    synchronized void makeVip(String mobile) {
        User user = usersByMobile.get(mobile);
        if (user == null) {
            user = newUser(mobile, "");
        }
        user.is_vip = 1;
        user.vip_end_at = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(new Date(System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000));
    }

    synchronized String lastCode(String mobile) {
        SmsCode code = codes.get(mobile);
        return code == null ? null : code.code;
    }

    // ---- sign-in and user

    private JsonObject oneClickLogin(Request r) {
        // One-click sign-in belongs to an outside sign-in service, which is not rebuilt here.
        return refuse(REFUSED, "一键登录暂不可用，请使用验证码登录");
    }

    private JsonObject sendCode(Request r) {
        String mobile = r.get("mobile");
        String refusal = checkMobile(mobile);
        if (refusal != null) {
            return refuse(REFUSED, refusal);
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(mobile, new SmsCode(code, System.currentTimeMillis() + CODE_LIFETIME_MS));
        // The code goes only to this server's standard output and, through lastCode, to tests; no
        // SMS is sent, though the answer says one was.
        System.out.println("SMS code for " + mobile + ": " + code);
        return ok("验证码已发送", new JsonPrimitive(""));
    }

    private JsonObject login(Request r) {
        String mobile = r.get("mobile");
        String refusal = checkMobile(mobile);
        if (refusal != null) {
            return refuse(REFUSED, refusal);
        }
        String code = r.get("code");
        if (code.isEmpty()) {
            return refuse(REFUSED, "验证码不能为空");
        }
        SmsCode kept = codes.get(mobile);
        if (kept == null || kept.expiresAt < System.currentTimeMillis()) {
            codes.remove(mobile);
            return refuse(REFUSED, "验证码已失效，请重新获取");
        }
        if (!kept.code.equals(code)) {
            return refuse(REFUSED, "验证码错误");
        }
        codes.remove(mobile);
        User user = usersByMobile.get(mobile);
        if (user == null) {
            user = newUser(mobile, r.get("share_code"));
        }
        String token = newToken();
        usersByToken.put(token, user);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        return ok("登录成功", answer);
    }

    private JsonObject userInfo(Request r) {
        String token = r.get("token").isEmpty() ? r.token : r.get("token");
        if (token.isEmpty()) {
            return refuse(TOKEN_INVALID, "请先登录");
        }
        User user = usersByToken.get(token);
        if (user == null) {
            return refuse(USER_NOT_FOUND, "用户不存在");
        }
        return ok("success", GSON.toJsonTree(user));
    }

    private JsonObject feedback(Request r) {
        String content = r.get("content");
        if (content.isEmpty()) {
            return refuse(REFUSED, "请描述问题");
        }
        String mobile = r.get("mobile"), qq = r.get("qq"), email = r.get("email");
        if (mobile.isEmpty() && qq.isEmpty() && email.isEmpty()) {
            return refuse(REFUSED, "请输入联系方式");
        }
        User user = usersByToken.get(r.token);
        feedbacks.add(new Feedback(content, r.get("type"), mobile, qq, email, user == null ? "" : user.uid));
        return ok("提交成功", new JsonPrimitive(""));
    }

    // ---- config, stores and products

    private JsonObject service(Request r) {
        return ok("success", data.getAsJsonObject("service").deepCopy());
    }

    private JsonObject appConfig(Request r) {
        String channel = r.get("channelId");
        if (!channel.isEmpty() && toInt(channel) == null) {
            return refuse(REFUSED, "参数错误：channelId");
        }
        JsonObject config = new JsonObject();
        config.add("banner_list", data.get("banner_list").deepCopy());
        config.add("homeBanner", data.get("homeBanner").deepCopy());
        config.add("myBanner", data.get("myBanner").deepCopy());
        JsonArray storeList = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("stores")) {
            JsonObject item = new JsonObject();
            item.addProperty("storeId", string(e.getAsJsonObject(), "id"));
            item.addProperty("storeName", string(e.getAsJsonObject(), "name"));
            storeList.add(item);
        }
        config.add("store_list", storeList);
        for (String key : new String[]{"payStatus", "default_avatar", "vipConfig", "unicom_agree",
                "user_agreement", "user_privacy"}) {
            config.add(key, data.get(key).deepCopy());
        }
        return ok("success", config);
    }

    private JsonObject hotStrategy(Request r) {
        Integer types = toInt(r.get("types"));
        if (types == null || (types != 0 && types != 1)) {
            return refuse(REFUSED, "参数错误：types");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("strategies")) {
            JsonObject strategy = e.getAsJsonObject();
            if (strategy.get("types").getAsInt() != types) {
                continue;
            }
            JsonObject store = store(string(strategy, "store_id"));
            JsonObject item = new JsonObject();
            item.addProperty("id", string(store, "id"));
            item.addProperty("name", string(store, "name"));
            item.addProperty("desc", string(strategy, "desc"));
            item.addProperty("cover_img", string(strategy, "cover_img"));
            item.addProperty("types", types);
            list.add(item);
        }
        return ok("success", list);
    }

    private JsonObject getStore(Request r) {
        JsonObject store = store(r.get("id"));
        if (store == null) {
            return refuse(NOT_FOUND, "门店不存在");
        }
        // The product the strategy page leads to: the store's first on sale, else the first to
        // be reserved, else any.
        JsonObject first = null;
        for (int status : new int[]{1, 2, 0}) {
            for (JsonElement e : data.getAsJsonArray("products")) {
                JsonObject product = e.getAsJsonObject();
                if (first == null && string(product, "store_id").equals(string(store, "id"))
                        && product.get("status").getAsInt() == status) {
                    first = product;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", string(store, "id"));
        answer.addProperty("name", string(store, "name"));
        answer.addProperty("logo", string(store, "logo"));
        answer.add("strategy", store.get("strategy").deepCopy());
        answer.addProperty("first_product_id", first == null ? "" : string(first, "id"));
        answer.addProperty("show_img", first == null ? "" : showImg(first, usersByToken.get(r.token)));
        return ok("success", answer);
    }

    /**
     * status 0 lists ended products; otherwise is_reservation 2 (or status 2) lists reservations
     * and anything else second-kill products. An empty store_id lists every store.
     */
    private JsonObject productList(Request r) {
        Integer status = toInt(r.get("status"));
        Integer page = toInt(r.get("page"));
        Integer pageSize = r.get("page_size").isEmpty() ? Integer.valueOf(10) : toInt(r.get("page_size"));
        Integer reservation = r.get("is_reservation").isEmpty() ? Integer.valueOf(0) : toInt(r.get("is_reservation"));
        if (status == null || status < 0 || status > 2) {
            return refuse(REFUSED, "参数错误：status");
        }
        if (page == null || page < 1) {
            return refuse(REFUSED, "参数错误：page");
        }
        if (pageSize == null || pageSize < 1 || pageSize > 100) {
            return refuse(REFUSED, "参数错误：page_size");
        }
        if (reservation == null) {
            return refuse(REFUSED, "参数错误：is_reservation");
        }
        String storeId = r.get("store_id");
        if (!storeId.isEmpty() && store(storeId) == null) {
            return refuse(NOT_FOUND, "门店不存在");
        }
        int wanted = status == 0 ? 0 : (status == 2 || reservation == 2) ? 2 : 1;
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            if (product.get("status").getAsInt() == wanted
                    && (storeId.isEmpty() || string(product, "store_id").equals(storeId))) {
                matching.add(product);
            }
        }
        User user = usersByToken.get(r.token);
        JsonArray list = new JsonArray();
        long from = (long) (page - 1) * pageSize;
        for (long i = from; i < matching.size() && i < from + pageSize; i++) {
            list.add(product(matching.get((int) i), user));
        }
        return ok("success", list);
    }

    private JsonObject getProductData(Request r) {
        String id = r.get("id");
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (string(e.getAsJsonObject(), "id").equals(id)) {
                return ok("success", product(e.getAsJsonObject(), usersByToken.get(r.token)));
            }
        }
        return refuse(NOT_FOUND, "商品不存在");
    }

    // ---- orders and a user's lists

    private JsonObject createMemberOrder(Request r) {
        User user = usersByToken.get(r.token);
        if (user == null) {
            return refuse(TOKEN_INVALID, r.token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        }
        String payType = r.get("pay_type");
        if (!"alipay".equals(payType)) {
            return refuse(REFUSED, "不支持的支付方式");
        }
        JsonObject plan = null;
        for (JsonElement e : data.getAsJsonArray("vipConfig")) {
            if (string(e.getAsJsonObject(), "id").equals(r.get("id"))) {
                plan = e.getAsJsonObject();
            }
        }
        if (plan == null) {
            return refuse(NOT_FOUND, "会员套餐不存在");
        }
        BigDecimal price = new BigDecimal(string(plan, "current"));
        BigDecimal sent = toDecimal(r.get("current"));
        if (sent == null || sent.compareTo(price) != 0) {
            return refuse(REFUSED, "价格有误，请刷新后重试");
        }
        String orderNo = "VIP" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                + String.format(Locale.US, "%04d", orders.size() + 1);
        orders.add(new Order(orderNo, user.uid, string(plan, "id"), price.toPlainString(), payType));
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", orderNo);
        biz.addProperty("total_amount", price.toPlainString());
        biz.addProperty("subject", string(plan, "title"));
        // payData holds only method, charset and the URL-encoded biz_content; Alipay's app payment
        // also needs app_id, sign_type, sign, timestamp and version, so this string cannot start a
        // real payment.
        String payData = "method=alipay.trade.app.pay&charset=utf-8&biz_content=" + encode(GSON.toJson(biz));
        JsonObject answer = new JsonObject();
        answer.addProperty("order_no", orderNo);
        answer.addProperty("payData", payData);
        return ok("下单成功", answer);
    }

    private JsonObject sratMonitoring(Request r) {
        User user = usersByToken.get(r.token);
        if (user == null) {
            return refuse(TOKEN_INVALID, r.token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        }
        String id = r.get("id");
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (string(e.getAsJsonObject(), "id").equals(id)) {
                return ok(user.monitored.add(id) ? "添加成功" : "已添加", new JsonPrimitive(""));
            }
        }
        return refuse(NOT_FOUND, "商品不存在");
    }

    /** A strategy is named by its store's id, as the strategy list answers it. */
    private JsonObject attentionStrategy(Request r) {
        User user = usersByToken.get(r.token);
        if (user == null) {
            return refuse(TOKEN_INVALID, r.token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        }
        String id = r.get("id");
        if (store(id) == null) {
            return refuse(NOT_FOUND, "攻略不存在");
        }
        return ok(user.attention.add(id) ? "关注成功" : "已关注", new JsonPrimitive(""));
    }

    // ---- app version

    private JsonObject findNewVersion(Request r) {
        JsonObject answer = new JsonObject();
        String version = r.get("version");
        if (version.isEmpty()) {
            answer.addProperty("code", REFUSED);
            answer.addProperty("message", "参数错误：version");
            answer.add("response", JsonNull.INSTANCE);
            return answer;
        }
        JsonObject newest = data.getAsJsonObject("app_version");
        boolean update = compareVersions(version, string(newest, "version")) < 0;
        JsonObject response = new JsonObject();
        response.addProperty("isUpdateFlag", update);
        response.addProperty("isForceUpdateFlag", update && compareVersions(version, string(newest, "min_version")) < 0);
        response.addProperty("latestVersion", string(newest, "version"));
        response.addProperty("updateUrl", "{base}files/" + string(newest, "file"));
        response.addProperty("desc", string(newest, "desc"));
        answer.addProperty("code", SUCCESS);
        answer.addProperty("message", update ? "发现新版本" : "已是最新版本");
        answer.add("response", response);
        return answer;
    }

    /** Answers the newest build when buildVersion is older, else data null. */
    private JsonObject appCheck(Request r) {
        String version = r.get("buildVersion");
        if (version.isEmpty()) {
            return refuse(REFUSED, "参数错误：buildVersion");
        }
        JsonObject newest = data.getAsJsonObject("app_version");
        if (compareVersions(version, string(newest, "version")) >= 0) {
            return ok("已是最新版本", JsonNull.INSTANCE);
        }
        JsonObject build = new JsonObject();
        build.addProperty("buildVersionNo", newest.get("version_code").getAsInt());
        build.addProperty("downloadURL", "{base}files/" + string(newest, "file"));
        build.addProperty("buildVersion", string(newest, "version"));
        build.addProperty("buildUpdateDescription", string(newest, "desc"));
        build.addProperty("buildFileKey", string(newest, "file"));
        return ok("发现新版本", build);
    }

    // ---- helpers

    private User newUser(String mobile, String shareCode) {
        User user = new User();
        user.uid = String.valueOf(nextUid++);
        user.mobile = mobile;
        user.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        user.avatar = string(data, "default_avatar");
        user.shareCode = shareCode;
        usersByMobile.put(mobile, user);
        return user;
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format(Locale.US, "%02x", b));
        }
        return token.toString();
    }

    private static String checkMobile(String mobile) {
        if (mobile.isEmpty()) {
            return "手机号不能为空";
        }
        return MOBILE.matcher(mobile).matches() ? null : "手机号格式不正确";
    }

    private JsonObject store(String id) {
        for (JsonElement e : data.getAsJsonArray("stores")) {
            if (string(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A product with its store, and show_img set when it is members-only and user no member. */
    private JsonObject product(JsonObject product, User user) {
        JsonObject answer = product.deepCopy();
        JsonObject store = store(string(product, "store_id"));
        JsonObject storePart = new JsonObject();
        storePart.addProperty("name", string(store, "name"));
        storePart.addProperty("logo", string(store, "logo"));
        storePart.addProperty("method", string(store, "method"));
        answer.add("store", storePart);
        answer.addProperty("show_img", showImg(product, user));
        return answer;
    }

    private String showImg(JsonObject product, User user) {
        boolean locked = product.get("is_vip").getAsInt() == 1 && (user == null || user.is_vip != 1);
        return locked ? string(data, "vip_show_img") : "";
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", SUCCESS);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    static JsonObject refuse(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("data", JsonNull.INSTANCE);
        return answer;
    }

    /** A copy with "{base}" in every string replaced by the server's URL. */
    private JsonElement fill(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), fill(entry.getValue()));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(fill(item));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(e.getAsString().replace("{base}", base));
        }
        return e;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Integer toInt(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static BigDecimal toDecimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Compares dotted versions part by part as numbers: "1.2.0" < "1.10". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingNumber(x[i]) : 0;
            int q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int leadingNumber(String s) {
        int n = 0;
        for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)) && n < 100000000; i++) {
            n = n * 10 + (s.charAt(i) - '0');
        }
        return n;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
