package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The user centre back end (https://uc-service.example/mobile-ws/): SMS codes, one-click
 * sign-in through the operator token, users, tokens, avatars, feedback and the user's
 * collections. Catalogue section "user": the number the operator reports for this device's SIM
 * ("operatorMobile") and the accounts that exist at start ("users", each with its collections).
 */
public final class UserCenterRoutes {
    static final String BASE = "/mobile-ws/";
    /** the app secret both sides put into the one-click sign-in signature */
    static final String APP_SECRET = "VFNiYROFRtWBSR3XGU6RB1ACCSX8Gm==";
    static final long CODE_LIFETIME = 5 * 60 * 1000L;
    static final long REQ_TOKEN_LIFETIME = 2 * 60 * 60 * 1000L;

    static final SecureRandom RANDOM = new SecureRandom();
    // Kept in StubServer's shared maps, holding JDK types only: a test may reach this class
    // through another class loader than the one whose handlers serve the requests.
    static final Map<String, String> USERS = shared("users");             // mobile -> user JSON
    static final Map<String, String[]> SMS_CODES = shared("smsCodes");    // mobile -> code, sent at
    static final Map<String, String> OPERATOR_TOKENS = shared("operator"); // one-click token -> mobile
    static final Map<String, Object[]> REQ_TOKENS = shared("reqTokens");  // reqToken -> mobile, expiry
    static final Map<String, String> REFRESH_TOKENS = shared("refresh");  // refreshToken -> mobile
    static final Map<String, byte[]> FILES = shared("files");             // file id -> image
    static final Map<String, AtomicInteger> COUNTERS = shared("counters");

    @SuppressWarnings("unchecked")
    static <V> Map<String, V> shared(String name) {
        return (Map<String, V>) StubServer.shared("stubserver.usercenter." + name);
    }

    public static void register() {
        JsonObject catalogue = StubServer.catalogue("user");
        if (catalogue.has("users")) {
            for (JsonElement user : catalogue.getAsJsonArray("users")) {
                save(user.getAsJsonObject());
                counter("userId").accumulateAndGet(user.getAsJsonObject().get("userId").getAsInt(), Math::max);
            }
        }
        String operatorMobile = catalogue.has("operatorMobile") ? catalogue.get("operatorMobile").getAsString() : null;

        StubServer.route(BASE + "auth/sms/send", request -> {
            JsonObject body = request.json();
            String mobile = text(body, "mobile");
            if (!mobile.matches("1\\d{10}") || !text(body, "signature").equals(md5(mobile + text(body, "deviceNo")))) {
                return fail(1, "参数错误");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            SMS_CODES.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
            // The code is only printed to standard output, where a run or test can read it; the
            // user centre this stands in for sends it to the phone as an SMS.
            System.out.println("[sms] " + mobile + ": " + code);
            return StubServer.ok(null);
        });
        StubServer.route(BASE + "auth/sms/verify", request -> {
            JsonObject body = request.json();
            String mobile = text(body, "mobile");
            String code = text(body, "msgCode");
            if (!text(body, "signature").equals(md5(mobile + text(body, "deviceNo") + code))) {
                return fail(1, "签名错误");
            }
            String[] sent = SMS_CODES.get(mobile);
            if (sent == null || System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFETIME) {
                return fail(2, "验证码已失效");
            }
            if (!sent[0].equals(code)) {
                return fail(3, "验证码错误");
            }
            SMS_CODES.remove(mobile);
            return signIn(mobile);
        });
        StubServer.route(BASE + "uc/registerOrLogin", request -> {
            JsonObject form = request.json();
            if (!"2".equals(text(form, "loginType")) || text(form, "userToken").isEmpty() || operatorMobile == null) {
                return ucResult("103", "取号失败");
            }
            String token = newToken();
            OPERATOR_TOKENS.put(token, operatorMobile);
            JsonObject answer = ucResult("000", "成功");
            answer.addProperty("token", token);
            JsonObject account = new JsonObject();
            account.addProperty("account", operatorMobile);
            answer.add("accountInfo", account);
            return answer;
        });
        StubServer.route(BASE + "uc/unbindOrExit", request -> {
            JsonObject form = request.json();
            return text(form, "account").equals(OPERATOR_TOKENS.remove(text(form, "userToken")))
                    ? ucResult("000", "成功") : ucResult("104", "账号未登录");
        });
        StubServer.route(BASE + "auth/login", request -> {
            JsonObject body = request.json();
            JsonObject mobileInfo = body.getAsJsonObject("mobileInfo");
            String mobile = text(mobileInfo, "mobile");
            String token = text(body.getAsJsonObject("cmicAuthn"), "token");
            String signature = md5(mobile + "&" + APP_SECRET + "&" + text(mobileInfo, "deviceNo") + "&" + token);
            if (!mobile.equals(OPERATOR_TOKENS.get(token)) || !signature.equals(text(mobileInfo, "signature"))) {
                return fail(1, "一键登录认证失败");
            }
            return signIn(mobile);
        });
        StubServer.route(BASE + "auth/refreshToken", request -> {
            String mobile = REFRESH_TOKENS.get(String.valueOf(request.header("Rest-Refresh-Token")));
            if (mobile == null || !USERS.containsKey(mobile)) {
                return expired(-401);
            }
            String reqToken = newToken();
            REQ_TOKENS.put(reqToken, new Object[]{mobile, System.currentTimeMillis() + REQ_TOKEN_LIFETIME});
            JsonObject data = userData(parse(USERS.get(mobile)));
            data.addProperty("reqToken", reqToken);
            data.addProperty("refreshToken", request.header("Rest-Refresh-Token"));
            return StubServer.ok(data);
        });
        StubServer.route(BASE + "auth/logout", request -> {
            String mobile = REFRESH_TOKENS.remove(String.valueOf(request.header("Rest-Refresh-Token")));
            if (mobile == null) {
                return expired(-401);
            }
            REQ_TOKENS.values().removeIf(entry -> mobile.equals(entry[0]));
            return StubServer.ok(null);
        });
        StubServer.route(BASE + "auth/cancellation", request -> {
            String mobile = REFRESH_TOKENS.remove(String.valueOf(request.header("Rest-Refresh-Token")));
            if (mobile == null) {
                return expired(-401);
            }
            USERS.remove(mobile);
            REFRESH_TOKENS.values().removeIf(mobile::equals);
            REQ_TOKENS.values().removeIf(entry -> mobile.equals(entry[0]));
            return StubServer.ok(null);
        });
        StubServer.route(BASE + "user/get", request -> {
            JsonObject user = user(request);
            return user == null ? expired(401) : StubServer.ok(userData(user));
        });
        StubServer.route(BASE + "user/update", request -> {
            JsonObject user = user(request);
            if (user == null) {
                return expired(401);
            }
            JsonObject body = request.json();
            if (body.has("userName")) {
                String name = text(body, "userName");
                if (!name.matches("[0-9a-zA-Z\u4E00-\u9FA5_]{1,12}")) {
                    return fail(1, "昵称不符合规则");
                }
                user.addProperty("userName", name);
            }
            if (body.has("sex")) {
                int sex = body.get("sex").getAsInt();
                if (sex != 1 && sex != 2) {
                    return fail(1, "性别错误");
                }
                user.addProperty("sex", sex);
            }
            if (body.has("birthday")) {
                long birthday = body.get("birthday").getAsLong();
                if (birthday > System.currentTimeMillis()) {
                    return fail(1, "生日错误");
                }
                user.addProperty("birthday", birthday);
            }
            if (body.has("logoId")) {
                String id = body.get("logoId").getAsString();
                if (!FILES.containsKey(id)) {
                    return fail(1, "头像不存在");
                }
                user.addProperty("logoUrl", fileUrl(id));
            }
            save(user);
            return StubServer.ok(userData(user));
        });
        StubServer.route(BASE + "filebrace/upload", request -> {
            if (user(request) == null) {
                return expired(401);
            }
            byte[] image = filePart(request);
            if (image == null || image.length == 0) {
                return fail(1, "文件为空");
            }
            String id = String.valueOf(counter("fileId").incrementAndGet());
            FILES.put(id, image);
            JsonObject data = new JsonObject();
            data.addProperty("id", Long.parseLong(id));
            data.addProperty("strUrl", fileUrl(id));
            return StubServer.ok(data);
        });
        StubServer.route(BASE + "filebrace/files/*", request -> {
            byte[] image = FILES.get(request.path.substring(request.path.lastIndexOf('/') + 1).replace(".jpg", ""));
            return image == null ? fail(404, "文件不存在") : image;
        });
        StubServer.route(BASE + "api/feedback/insert", request -> {
            JsonObject body = request.json();
            int type = body.has("questionType") ? body.get("questionType").getAsInt() : 0;
            if (type <= 0 || text(body, "content").length() < 5) {
                return fail(1, "反馈内容不完整");
            }
            return StubServer.ok(null);
        });
        collectionRoutes("getResourceCollectionPageList", "cancelResourceCollectionBatch", "video");
        collectionRoutes("getGameResourceCollectionPageList", "cancelGameResourceCollectionBatch", "game");
        collectionRoutes("getAppResourceCollectionPageList", "cancelAppResourceCollectionBatch", "app");
    }

    static void collectionRoutes(String listPath, String cancelPath, String kind) {
        StubServer.route(BASE + "api/resourceCollection/" + listPath, request -> {
            JsonObject user = user(request);
            if (user == null) {
                return expired(401);
            }
            JsonObject body = request.json();
            int page = body.has("page") ? Math.max(1, body.get("page").getAsInt()) : 1;
            long rows = body.has("rows") ? Math.max(1, body.get("rows").getAsLong()) : 10;
            JsonArray all = collections(user, kind);
            JsonArray list = new JsonArray();
            for (long i = (page - 1) * rows; i < all.size() && i < page * rows; i++) {
                list.add(all.get((int) i));
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.add("list", list);
            return StubServer.ok(data);
        });
        StubServer.route(BASE + "api/resourceCollection/" + cancelPath, request -> {
            JsonObject user = user(request);
            if (user == null) {
                return expired(401);
            }
            List<String> ids = Arrays.asList(text(request.json(), "id").split(","));
            Iterator<JsonElement> items = collections(user, kind).iterator();
            while (items.hasNext()) {
                if (ids.contains(text(items.next().getAsJsonObject(), "id"))) {
                    items.remove();
                }
            }
            save(user);
            return StubServer.ok(null);
        });
    }

    /** The user a request's Rest-Token belongs to, or null when the token is unknown or expired. */
    public static JsonObject user(StubServer.Request request) {
        Object[] entry = REQ_TOKENS.get(String.valueOf(request.header("Rest-Token")));
        if (entry == null || (Long) entry[1] < System.currentTimeMillis()) {
            return null;
        }
        String user = USERS.get((String) entry[0]);
        return user == null ? null : parse(user);
    }

    /** Stores a user (and so its collections) after a change. */
    public static void save(JsonObject user) {
        USERS.put(user.get("mobile").getAsString(), user.toString());
    }

    static JsonObject parse(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    static AtomicInteger counter(String name) {
        return COUNTERS.computeIfAbsent(name, key -> new AtomicInteger(10000));
    }

    /** A user's collected items of one kind ("video", "game", "app"); save the user after a change. */
    public static JsonArray collections(JsonObject user, String kind) {
        if (!user.has("collections")) {
            user.add("collections", new JsonObject());
        }
        JsonObject all = user.getAsJsonObject("collections");
        if (!all.has(kind)) {
            all.add(kind, new JsonArray());
        }
        return all.getAsJsonArray(kind);
    }

    /** The code last sent to a number and not used yet (what the SMS carries), or null. */
    public static String smsCode(String mobile) {
        String[] sent = SMS_CODES.get(mobile);
        return sent == null ? null : sent[0];
    }

    static JsonObject signIn(String mobile) {
        JsonObject user = parse(USERS.computeIfAbsent(mobile, number -> {
            JsonObject created = new JsonObject();
            created.addProperty("userId", counter("userId").incrementAndGet());
            created.addProperty("mobile", number);
            created.addProperty("userName", "");
            created.addProperty("logoUrl", "");
            created.addProperty("sex", 0);
            created.addProperty("birthday", 0);
            return created.toString();
        }));
        String reqToken = newToken();
        String refreshToken = newToken();
        REQ_TOKENS.put(reqToken, new Object[]{mobile, System.currentTimeMillis() + REQ_TOKEN_LIFETIME});
        REFRESH_TOKENS.put(refreshToken, mobile);
        JsonObject data = userData(user);
        data.addProperty("reqToken", reqToken);
        data.addProperty("refreshToken", refreshToken);
        return StubServer.ok(data);
    }

    static JsonObject userData(JsonObject user) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"userId", "mobile", "userName", "logoUrl", "sex", "birthday"}) {
            data.add(key, user.get(key));
        }
        return data;
    }

    static byte[] filePart(StubServer.Request request) {
        String type = String.valueOf(request.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("\r\n--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        int start = body.indexOf("\r\n\r\n");
        int end = body.indexOf(new String(boundary, StandardCharsets.ISO_8859_1), start);
        return start < 0 || end < 0 ? null : Arrays.copyOfRange(request.body, start + 4, end);
    }

    static String fileUrl(String id) {
        return "http://uc-service.example:8099" + BASE + "filebrace/files/" + id + ".jpg";
    }

    static String text(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", code);
        answer.addProperty("resultMsg", message);
        return answer;
    }

    /** 401: the request token is no longer valid (refresh it); -401: the sign-in itself is gone. */
    static JsonObject expired(int subCode) {
        JsonObject answer = fail(1, "登录已失效");
        answer.addProperty("subCode", subCode);
        return answer;
    }

    static JsonObject ucResult(String code, String description) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", code);
        answer.addProperty("resultDesc", description);
        return answer;
    }

    private UserCenterRoutes() {
    }
}
