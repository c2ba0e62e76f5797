/*
 * Answers the hall's API paths through api, which parses the body (an empty body becomes an empty
 * object) and runs each handler while holding the class lock, so the static maps of accounts,
 * orders, codes and articles change one request at a time. Accounts are made on first use, keyed
 * by the request's userId or else the catalogue's account. Redeeming takes two calls in order:
 * queryCdkExpireTime records the key under its businessCode in PENDING_REDEEM, then
 * addMemberRights consumes that entry, marks the key used and extends vipUntil from the later of
 * now and the current end.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The game hall's back end (cn.telvebex.gamehall, http://gamehall.example:8099/gamehall-ws/api/):
 * sign-in by device, member rights, packages and orders, redeem codes, the member area lists,
 * classifies, game details, launch permission, the queue, collect / subscribe, articles and the
 * logs; plus the hall's html pages, the web games' pages and generated pictures. Envelope:
 * {"resultCode":"0","resultMsg":"success","resultData":...}; a refusal has another code.
 * <p>
 * Data is the catalogue's "gamehall" section; what users do (rights, orders, redeemed codes,
 * collects, subscriptions, queue places, likes) is kept here. Payment is a billing service that is
 * not rebuilt: an order stays unpaid, so no package or game is ever bought. Redeem codes are sold
 * by the operator: none is valid unless a test issues it.
 */
public final class GameHallRoutes {

    static final String API = "/gamehall-ws/api/";
    static final String BASE = "http://gamehall.example:8099/gamehall-ws";

    /** Result codes of refusals. */
    static final String CODE_FAIL = "1";
    static final String CODE_ORDER_PENDING = "2001";
    static final String CODE_CDK_INVALID = "3001";
    static final String CODE_NEED_VIP = "4";
    static final String CODE_NEED_PURCHASE = "5";
    static final String CODE_NOT_ON_SHELF = "11";

    /** One account's member state. */
    static final class Account {
        long vipUntil;
        /** When each member game's trial on this account ends; it starts with the first start. */
        final Map<String, Long> trialEnds = new HashMap<>();
        final Set<String> collects = new LinkedHashSet<>();
        final Set<String> subscribes = new LinkedHashSet<>();
        final Map<String, Integer> queue = new HashMap<>();
    }

    static final Map<String, Account> ACCOUNTS = new HashMap<>();
    static final Map<String, JsonObject> ORDERS = new LinkedHashMap<>();
    static final Map<String, JsonObject> REDEEM_CODES = new HashMap<>();
    static final Set<String> USED_CDKEYS = new LinkedHashSet<>();
    static final Map<String, String> PENDING_REDEEM = new HashMap<>();
    static final Map<Long, JsonObject> ARTICLES = new HashMap<>();
    static final List<JsonElement> BI_RECORDS = new ArrayList<>();
    static int orderCounter;

    /** Forgets everything users did (for tests). */
    public static synchronized void reset() {
        ACCOUNTS.clear();
        ORDERS.clear();
        REDEEM_CODES.clear();
        USED_CDKEYS.clear();
        PENDING_REDEEM.clear();
        ARTICLES.clear();
        BI_RECORDS.clear();
    }

    public static void register() {
        api("user/login/v1.0.0/deviceLogin", body -> ok(hall().getAsJsonObject("account")));

        // ---- member
        api("member/memberQuery/v9.0.0/queryUserVipInfo", body -> ok(rights(account(body), 0)));
        api("member/memberQuery/v9.0.0/queryUserVipTypeList", body -> ok(hall().getAsJsonArray("packages")));
        api("member/memberQuery/v9.0.0/queryDiscountCodes", body -> ok(hall().getAsJsonArray("discountCodes")));
        api("member/memberQuery/v9.0.0/queryUnsubscribeCodes", body -> {
            JsonObject map = new JsonObject();
            for (String code : text(body, "businessCodes").split(",")) {
                if (!code.isEmpty()) {
                    map.addProperty(code, false);
                }
            }
            return ok(map);
        });
        api("member/memberQuery/v9.0.0/queryOrderedCodes", body -> ok(new JsonArray()));
        api("member/thirdpay/v1.0.0.9/webSubscribeSDK", body -> {
            String chargeId = text(body, "chargeId");
            JsonObject p = packageByCode(chargeId);
            if (p == null) {
                return fail(CODE_FAIL, "套餐不存在");
            }
            JsonObject order = newOrder("package", chargeId, text(body, "payType"));
            JsonObject data = new JsonObject();
            data.addProperty("orderId", order.get("orderId").getAsString());
            data.addProperty("chargeId", chargeId);
            return ok(data);
        });
        api("member/thirdpay/v1.0.0.9/queryRightsByOrder", body -> {
            JsonObject order = ORDERS.get(text(body, "orderId"));
            return order == null ? fail(CODE_FAIL, "订单不存在") : fail(CODE_ORDER_PENDING, "订单未支付");
        });
        api("member/thirdpay/v1.0.0.9/unsubscribe", body -> fail(CODE_FAIL, "未订购该套餐"));
        api("member/memberQuery/v9.0.0/queryCdkExpireTime", body -> {
            JsonObject cdk = redeemCode(text(body, "cdkey"));
            if (cdk == null || USED_CDKEYS.contains(cdk.get("cdkey").getAsString())) {
                return fail(CODE_CDK_INVALID, "兑换码无效或已被使用");
            }
            Account a = account(body);
            String code = cdk.get("businessCode").getAsString();
            PENDING_REDEEM.put(code, cdk.get("cdkey").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("businessCode", code);
            data.addProperty("rightsName", cdk.get("rightsName").getAsString());
            data.addProperty("expireTime", date(Math.max(a.vipUntil, now()) + days(cdk.get("days").getAsInt())));
            return ok(data);
        });
        api("member/memberights/v9.0.0/addMemberRights", body -> {
            String code = text(body, "businessCode");
            String cdkey = PENDING_REDEEM.remove(code);
            if (cdkey == null || USED_CDKEYS.contains(cdkey)) {
                return fail(CODE_CDK_INVALID, "兑换码无效或已被使用");
            }
            USED_CDKEYS.add(cdkey);
            Account a = account(body);
            a.vipUntil = Math.max(a.vipUntil, now()) + days(redeemCode(cdkey).get("days").getAsInt());
            return ok(null);
        });

        // ---- member area, classifies, lists
        api("game/memberArea/v1.0.0/queryChooseGames", body -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : games(hall().getAsJsonObject("memberArea").getAsJsonArray("choose"))) {
                JsonObject item = new JsonObject();
                item.add("gameInfoResp", detail(g, account(body)));
                JsonArray videos = new JsonArray();
                for (JsonElement m : g.getAsJsonArray("media")) {
                    if (m.getAsJsonObject().get("type").getAsInt() == 2) {
                        JsonObject v = new JsonObject();
                        v.addProperty("type", "2");
                        v.addProperty("url", m.getAsJsonObject().get("objectUrl").getAsString());
                        v.addProperty("coverUrl", m.getAsJsonObject().get("coverUrl").getAsString());
                        videos.add(v);
                    }
                }
                item.add("videoList", videos);
                JsonArray judges = new JsonArray();
                for (JsonElement s : g.getAsJsonArray("stores")) {
                    JsonObject j = new JsonObject();
                    j.addProperty("source", s.getAsJsonObject().get("source").getAsString());
                    j.addProperty("score", s.getAsJsonObject().get("score").getAsString());
                    judges.add(j);
                }
                item.add("judgeList", judges);
                list.add(item);
            }
            return ok(list);
        });
        api("game/memberArea/v1.0.0/queryHotGames", body -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : games(hall().getAsJsonObject("memberArea").getAsJsonArray("hot"))) {
                JsonObject item = new JsonObject();
                item.add("gameInfoResp", detail(g, account(body)));
                JsonArray media = new JsonArray();
                for (JsonElement m : g.getAsJsonArray("media")) {
                    JsonObject v = new JsonObject();
                    v.addProperty("type", String.valueOf(m.getAsJsonObject().get("type").getAsInt()));
                    v.addProperty("url", m.getAsJsonObject().get("objectUrl").getAsString());
                    v.addProperty("coverUrl", m.getAsJsonObject().get("coverUrl").getAsString());
                    media.add(v);
                }
                item.add("mediaList", media);
                list.add(item);
            }
            return ok(list);
        });
        api("game/memberArea/v1.0.0/queryNewestGames", body ->
                ok(classify(null, page(games(hall().getAsJsonObject("memberArea").getAsJsonArray("newest")), body), account(body))));
        api("game/memberArea/v1.0.0/queryComingGames", body -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : games(hall().getAsJsonObject("memberArea").getAsJsonArray("coming"))) {
                JsonObject item = new JsonObject();
                item.add("gameInfoResp", detail(g, account(body)));
                list.add(item);
            }
            return ok(list);
        });
        api("game/gameClassify/v1.0.0/queryClassifyNames", body -> ok(hall().getAsJsonArray("classifies")));
        Route byClassify = body -> {
            String id = text(body, "classifyId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : allGames()) {
                for (JsonElement c : g.getAsJsonArray("classify")) {
                    if (c.getAsString().equals(id)) {
                        list.add(g);
                    }
                }
            }
            return ok(classify(id, page(list, body), account(body)));
        };
        api("game/gameClassify/v1.0.0.9/queryClassifyGamesOfGenuine", byClassify);
        api("game/gameClassify/v9.2.1/queryLPGameListByHeat", byClassify);
        api("game/gameClassify/v1.0.0/queryHostGames", body -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : allGames()) {
                if (g.has("host") && g.get("host").getAsBoolean()) {
                    list.add(g);
                }
            }
            return ok(classify(text(body, "classifyId"), page(list, body), account(body)));
        });
        api("game/subject/v1.0.0/querySubjects", body -> {
            JsonArray subjects = hall().getAsJsonArray("subjects");
            int pageNumber = number(body, "pageNumber", 1);
            return ok(pageNumber > 1 ? new JsonArray() : subjects);
        });
        api("game/floor/v1.0.0/queryFloorGames", body -> {
            JsonElement ids = hall().getAsJsonObject("floors").get(text(body, "floorId"));
            if (ids == null) {
                return fail(CODE_FAIL, "楼层不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject g : page(games(ids.getAsJsonArray()), body)) {
                list.add(detail(g, account(body)));
            }
            return ok(list);
        });

        // ---- game detail, launch, queue
        api("game/gameDetail/v1.0.0/queryGameDetail", body -> {
            JsonObject g = game(text(body, "gameId"));
            if (g == null) {
                return fail(CODE_FAIL, "游戏不存在");
            }
            JsonObject info = new JsonObject();
            info.add("gameInfoResp", detail(g, account(body)));
            info.add("mediaList", g.getAsJsonArray("media"));
            info.add("honorList", g.getAsJsonArray("honors"));
            info.add("evaluateList", g.getAsJsonArray("stores"));
            return ok(info);
        });
        api("game/cloudGame/v1.0.0/applyStart", body -> {
            JsonObject g = game(text(body, "gameId"));
            if (g == null) {
                return fail(CODE_FAIL, "游戏不存在");
            }
            if ("0".equals(g.get("putawayStatus").getAsString())) {
                return fail(CODE_NOT_ON_SHELF, "游戏即将上架");
            }
            Account a = account(body);
            String types = g.get("gameTypes").getAsString();
            if (types.contains("5") || types.contains("6")) {
                return fail(CODE_NEED_PURCHASE, "购买后即可畅玩");
            }
            boolean vipGame = g.get("memberGameLevel").getAsInt() != 0 && (!g.has("freeSign") || g.get("freeSign").getAsInt() != 1);
            long trialLeft = 0;
            if (vipGame && !isVip(a)) {
                trialLeft = a.trialEnds.computeIfAbsent(g.get("gameId").getAsString(), k -> now() + trialMillis()) - now();
                if (trialLeft <= 0) {
                    return fail(CODE_NEED_VIP, "开通会员即可畅玩");
                }
            }
            return ok(rights(a, trialLeft));
        });
        api("game/queue/v1.0.0/checkQueue", body -> {
            JsonObject g = game(text(body, "gameId"));
            Account a = account(body);
            int length = g == null || !g.has("queue") ? 0 : g.get("queue").getAsInt();
            JsonObject data = new JsonObject();
            if (length <= 0) {
                data.addProperty("queueState", 0);
            } else if (isVip(a)) {
                // members go first: a short member queue
                a.queue.put(g.get("gameId").getAsString(), 1);
                data.addProperty("queueState", 4);
            } else {
                a.queue.put(g.get("gameId").getAsString(), length);
                data.addProperty("queueState", 1);
            }
            return ok(data);
        });
        api("game/queue/v1.0.0/queryQueue", body -> {
            Account a = account(body);
            String id = text(body, "gameId");
            Integer place = a.queue.get(id);
            int now = place == null ? 0 : Math.max(0, place - 1);
            if (now == 0) {
                a.queue.remove(id);
            } else {
                a.queue.put(id, now);
            }
            JsonObject data = new JsonObject();
            data.addProperty("queuePosition", String.valueOf(now));
            return ok(data);
        });
        api("game/queue/v1.0.0/cancelQueue", body -> {
            account(body).queue.remove(text(body, "gameId"));
            return ok(null);
        });
        api("game/queue/v1.0.0/recommendGames", body -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : allGames()) {
                boolean queued = g.has("queue") && g.get("queue").getAsInt() > 0;
                if (!queued && "1".equals(g.get("putawayStatus").getAsString()) && !g.get("gameId").getAsString().equals(text(body, "gameId"))) {
                    list.add(g);
                }
            }
            return ok(classify(null, list, account(body)));
        });
        api("game/subscribe/v9.0.0/subscribe", body -> {
            Account a = account(body);
            String id = text(body, "gameId");
            if (game(id) == null) {
                return fail(CODE_FAIL, "游戏不存在");
            }
            if ("1".equals(text(body, "type"))) {
                a.subscribes.add(id);
            } else {
                a.subscribes.remove(id);
            }
            return ok(null);
        });
        api("game/collect/v1.0.0/collect", body -> {
            Account a = account(body);
            String id = text(body, "gameId");
            if (game(id) == null) {
                return fail(CODE_FAIL, "游戏不存在");
            }
            if ("1".equals(text(body, "type"))) {
                a.collects.add(id);
            } else {
                a.collects.remove(id);
            }
            return ok(null);
        });
        api("game/purchase/v1.0.0/createOrder", body -> {
            JsonObject g = game(text(body, "gameId"));
            if (g == null) {
                return fail(CODE_FAIL, "游戏不存在");
            }
            JsonObject order = newOrder("game", g.get("gameId").getAsString(), text(body, "payType"));
            JsonObject data = new JsonObject();
            data.addProperty("orderId", order.get("orderId").getAsString());
            data.addProperty("chargeId", g.get("gameId").getAsString());
            return ok(data);
        });
        api("game/h5/v1.0.0/queryGameUrl", body -> {
            String url = text(body, "url");
            if (url.isEmpty()) {
                return fail(CODE_FAIL, "游戏地址为空");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", url + (url.contains("?") ? "&" : "?") + "uid=" + userId(body)
                    + "&cid=" + text(body, "cid") + "&vip=" + text(body, "isVip"));
            return ok(data);
        });

        // ---- articles
        api("article/v1.0.0/queryArticleDetail", body -> ok(article(body)));
        api("article/v1.0.0/praise", body -> {
            JsonObject a = article(body);
            boolean on = "1".equals(text(body, "type"));
            if (on != a.get("praise").getAsBoolean()) {
                a.addProperty("praise", on);
                a.addProperty("praiseNum", Math.max(0, a.get("praiseNum").getAsLong() + (on ? 1 : -1)));
            }
            return ok(a);
        });
        api("article/v1.0.0/collect", body -> {
            JsonObject a = article(body);
            boolean on = "1".equals(text(body, "type"));
            if (on != a.get("collect").getAsBoolean()) {
                a.addProperty("collect", on);
                a.addProperty("collectNum", Math.max(0, a.get("collectNum").getAsLong() + (on ? 1 : -1)));
            }
            return ok(a);
        });
        api("article/v1.0.0/reportAction", body -> ok(null));

        // ---- logs: kept as received
        api("log/biLog/v1.0.0/report", body -> {
            JsonElement records = body.get("records");
            synchronized (BI_RECORDS) {
                if (records != null && records.isJsonArray()) {
                    for (JsonElement r : records.getAsJsonArray()) {
                        BI_RECORDS.add(r);
                    }
                } else {
                    BI_RECORDS.add(body);
                }
            }
            return ok(null);
        });
        api("log/cloudGame/v1.0.0/reportScene", body -> ok(null));
        api("log/cloudGame/v1.0.0/reportStream", body -> ok(null));
        api("user/userService/reportErrorMsg", body -> ok(null));

        // ---- pages, web games, pictures, media
        StubServer.route("/gamehall-ws/html/*", request -> {
            String name = request.path.substring(request.path.lastIndexOf('/') + 1).replace(".html", "");
            JsonElement lines = hall().getAsJsonObject("pages").get(name);
            if (lines == null) {
                return "<!DOCTYPE html><html><body>页面不存在</body></html>";
            }
            JsonArray text = lines.getAsJsonArray();
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(text.get(0).getAsString()).append("</title></head><body><h3>").append(text.get(0).getAsString()).append("</h3>");
            for (int i = 1; i < text.size(); i++) {
                page.append("<p>").append(text.get(i).getAsString()).append("</p>");
            }
            return page.append("</body></html>").toString();
        });
        StubServer.route("/gamehall-ws/h5/*", request -> gamePage(request.path, "AndroidNative.firstFrame('h5')"));
        StubServer.route("/gamehall-ws/cloud/*", request -> gamePage(request.path,
                "AndroidNative.setCid('x86-' + Date.now()); AndroidNative.firstFrame('x86')"));
        StubServer.route("/gamehall-ws/img/*", request -> picture(request.path));
        StubServer.route("/gamehall-ws/media/*", request -> new byte[0]);
    }

    // ------------------------------------------------------------------ helpers

    interface Route {
        Object answer(JsonObject body) throws Exception;
    }

    static void api(String path, Route route) {
        StubServer.route(API + path, request -> {
            JsonObject body = request.body.length == 0 ? new JsonObject() : request.json();
            synchronized (GameHallRoutes.class) {
                return route.answer(body);
            }
        });
    }

    static JsonObject hall() {
        return StubServer.catalogue("gamehall");
    }

    static JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", "0");
        answer.addProperty("resultMsg", "success");
        answer.add("resultData", data == null ? null : data instanceof JsonElement ? (JsonElement) data : StubServer.GSON.toJsonTree(data));
        return answer;
    }

    static JsonObject fail(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", code);
        answer.addProperty("resultMsg", msg);
        return answer;
    }

    static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int number(JsonObject body, String key, int fallback) {
        try {
            return Integer.parseInt(text(body, key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static long days(int n) {
        return n * 24L * 3600 * 1000;
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** The user the request names, else the one account of the catalogue. */
    static String userId(JsonObject body) {
        String id = text(body, "userId");
        return id.isEmpty() ? hall().getAsJsonObject("account").get("userId").getAsString() : id;
    }

    static Account account(JsonObject body) {
        return ACCOUNTS.computeIfAbsent(userId(body), k -> new Account());
    }

    static boolean isVip(Account a) {
        return a.vipUntil > now();
    }

    static long trialMillis() {
        return hall().get("trialMillis").getAsLong();
    }

    /** The account's rights; trialLeft is what remains of the trial of the game being started. */
    static JsonObject rights(Account a, long trialLeft) {
        boolean vip = isVip(a);
        JsonObject r = new JsonObject();
        r.addProperty("rightsType", vip ? "1" : "0");
        r.addProperty("isMemberLogged", "true");
        r.addProperty("remainTime", 0);
        r.addProperty("isLimitTime", "0");
        r.addProperty("isMonthlyContinuous", "false");
        r.addProperty("expireTime", vip ? date(a.vipUntil) : "");
        r.addProperty("vipFlag", vip);
        r.addProperty("vipExpireTime", vip ? date(a.vipUntil) : "");
        r.addProperty("MemberType", vip ? 1 : 0);
        r.addProperty("remainTimeLp", 0);
        r.addProperty("ycVipFlag", "false");
        JsonObject data = new JsonObject();
        data.add("memberRights", r);
        data.addProperty("tryTimeLeft", trialLeft);
        data.addProperty("memberVipLevel", vip ? 1 : 0);
        return data;
    }

    static JsonObject packageByCode(String code) {
        for (JsonElement e : hall().getAsJsonArray("packages")) {
            JsonObject p = e.getAsJsonObject();
            if (code.equals(text(p, "businessCode")) || code.equals(text(p, "thirdBusinessCode"))) {
                return p;
            }
        }
        return null;
    }

    static JsonObject redeemCode(String cdkey) {
        return REDEEM_CODES.get(cdkey);
    }

    /** For tests only: a redeem code the operator sold, worth the given days of membership. */
    public static synchronized void issueRedeemCodeForTest(String cdkey, String businessCode, String rightsName, int days) {
        JsonObject code = new JsonObject();
        code.addProperty("cdkey", cdkey);
        code.addProperty("businessCode", businessCode);
        code.addProperty("rightsName", rightsName);
        code.addProperty("days", days);
        REDEEM_CODES.put(cdkey, code);
    }

    /** A new order; billing never reports it paid. */
    static JsonObject newOrder(String kind, String code, String payType) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "GH" + (100000 + ++orderCounter));
        order.addProperty("kind", kind);
        order.addProperty("code", code);
        order.addProperty("payType", payType);
        ORDERS.put(order.get("orderId").getAsString(), order);
        return order;
    }

    static List<JsonObject> allGames() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : hall().getAsJsonArray("games")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject game(String id) {
        for (JsonObject g : allGames()) {
            if (g.get("gameId").getAsString().equals(id)) {
                return g;
            }
        }
        return null;
    }

    static List<JsonObject> games(JsonArray ids) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject g = game(id.getAsString());
            if (g != null) {
                list.add(g);
            }
        }
        return list;
    }

    /** The page pageNumber (from 1) of pageSize items (default 10); past the end it is empty. */
    static List<JsonObject> page(List<JsonObject> list, JsonObject body) {
        int number = Math.max(1, number(body, "pageNumber", 1));
        int size = Math.max(1, number(body, "pageSize", 10));
        int from = (number - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** The game as the app reads it, with this account's collect and subscribe marks. */
    static JsonObject detail(JsonObject g, Account a) {
        JsonObject d = g.deepCopy();
        for (String key : new String[]{"media", "honors", "stores", "classify", "queue", "score", "host", "lightPlay"}) {
            d.remove(key);
        }
        String id = g.get("gameId").getAsString();
        d.addProperty("isCollect", a.collects.contains(id) ? "1" : "0");
        d.addProperty("isSubscribe", a.subscribes.contains(id) ? "1" : "0");
        return d;
    }

    static JsonObject classify(String classifyId, List<JsonObject> list, Account a) {
        JsonObject data = new JsonObject();
        data.addProperty("classifyId", classifyId == null ? "" : classifyId);
        JsonArray games = new JsonArray();
        for (JsonObject g : list) {
            games.add(detail(g, a));
        }
        data.add("gameList", games);
        data.addProperty("queryTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
        return data;
    }

    static JsonObject article(JsonObject body) {
        long id = (long) number(body, "articleId", 0);
        JsonObject a = ARTICLES.get(id);
        if (a == null) {
            for (JsonElement e : hall().getAsJsonArray("articles")) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) {
                    a = e.getAsJsonObject().deepCopy();
                }
            }
            if (a == null) {
                a = new JsonObject();
                a.addProperty("id", id);
                a.addProperty("praiseNum", 0);
                a.addProperty("collectNum", 0);
            }
            a.addProperty("praise", false);
            a.addProperty("collect", false);
            ARTICLES.put(id, a);
        }
        return a;
    }

    static String gamePage(String path, String script) {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                + "<body style=\"background:#1A2340;color:#fff\"><h3>" + name + "</h3>"
                + "<script>if (window.AndroidNative) { " + script + " }</script></body></html>";
    }

    /** A solid picture whose colour comes from its name. */
    static byte[] picture(String path) throws Exception {
        String name = path.substring(path.lastIndexOf('/') + 1);
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** What the BI reporter uploaded so far (for tests). */
    public static List<JsonElement> biRecords() {
        synchronized (BI_RECORDS) {
            return new ArrayList<>(BI_RECORDS);
        }
    }

    /** The account's member rights as the server keeps them (for tests). */
    public static boolean isVip(String userId) {
        Account a = ACCOUNTS.get(userId);
        return a != null && isVip(a);
    }

    private GameHallRoutes() {
    }
}
