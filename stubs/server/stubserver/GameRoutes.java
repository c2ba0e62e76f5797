package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * The game back end of the 5gmobile-ws stand-in (gamecategory's GameApiManager, api.example): the
 * game tab's layout, app/game list and carousel, search, the cloud game detail, played games by
 * id, the new-business search, the game comments and the game collections, over the catalogue's
 * "game" section. Comments are kept per resource and give a game its average score and score
 * counts; posting one and collecting need a valid Rest-Token (UserCenterRoutes), collections
 * are the signed-in user's "game" collections. The H5 games' pages are plain pages of their name,
 * the catalogue's pictures solid images.
 */
public final class GameRoutes {

    static final String API = "/5gmobile-ws/api/";

    /** resourceType/resourceId -> comments, oldest first */
    static final Map<String, List<JsonObject>> COMMENTS = new ConcurrentHashMap<>();
    static final AtomicInteger COMMENT_IDS = new AtomicInteger(5000);

    public static void register() {
        JsonObject catalogue = StubServer.catalogue("game");
        for (JsonElement comment : catalogue.getAsJsonArray("comments")) {
            JsonObject c = comment.getAsJsonObject();
            comments(string(c, "resourceType"), string(c, "resourceId")).add(c);
        }
        StubServer.route(API + "cloudGameLayout/getCloudGameLayoutInfo", request -> {
            JsonObject data = new JsonObject();
            data.add("layoutTypeArray", game().get("layoutTypeArray"));
            return StubServer.ok(data);
        });
        StubServer.route(API + "appInfo/getAppOrGameInfoList", request -> {
            JsonObject body = request.json();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : games()) {
                if (inSources(g, body)) {
                    found.add(listItem(g));
                }
            }
            return StubServer.ok(page(found, body));
        });
        StubServer.route(API + "appInfo/getAppOrGameInfoListSearch", request -> {
            JsonObject body = request.json();
            String key = string(body, "appName");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : games()) {
                if (inSources(g, body) && !key.isEmpty() && string(g, "gameName").contains(key)) {
                    found.add(listItem(g));
                }
            }
            return StubServer.ok(page(found, body));
        });
        StubServer.route(API + "advert/selectCarouselAdInfoAllList", request -> {
            String position = string(request.json(), "adPosition");
            JsonArray ads = new JsonArray();
            for (JsonElement ad : game().getAsJsonArray("carousel")) {
                if (position.isEmpty() || position.equals(string(ad.getAsJsonObject(), "adPosition"))) {
                    ads.add(ad);
                }
            }
            return StubServer.ok(ads);
        });
        StubServer.route(API + "app/cloudgame/getCloudGameDetail", request -> {
            JsonObject g = find(string(request.json(), "id"));
            return g == null ? fail("游戏不存在") : StubServer.ok(detail(g));
        });
        StubServer.route(API + "app/cloudgame/getCloudGamePageListByIds", request -> {
            JsonObject body = request.json();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement id : body.getAsJsonArray("idList")) {
                JsonObject g = find(id.getAsString());
                if (g != null) {
                    found.add(summary(g));
                }
            }
            return StubServer.ok(page(found, body));
        });
        StubServer.route(API + "newbusiness/getNewBusiness", request -> {
            JsonObject body = request.json();
            String name = string(body, "name");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement b : game().getAsJsonArray("newBusiness")) {
                if (string(b.getAsJsonObject(), "resourceName").contains(name)) {
                    found.add(b.getAsJsonObject());
                }
            }
            return StubServer.ok(page(found, body));
        });
        StubServer.route("/h5game/*", request -> {
            String id = request.path.substring(request.path.lastIndexOf('/') + 1).replace(".html", "");
            JsonObject g = find(id);
            return g == null ? "<html><body>404</body></html>"
                    : "<html><head><title>" + string(g, "gameName") + "</title></head><body><h1>"
                    + string(g, "gameName") + "</h1><p>" + string(g, "gameRemark") + "</p></body></html>";
        });
        StubServer.route("/img/*", request -> {
            // the catalogue's pictures: a solid image each, its colour taken from the name
            BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            g.setColor(new Color(request.path.hashCode() & 0xffffff));
            g.fillRect(0, 0, 64, 36);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        });
        StubServer.route(API + "comment/pageInfo", request -> {
            JsonObject body = request.json();
            List<JsonObject> list = new ArrayList<>(comments(string(body, "resourceType"), string(body, "resourceId")));
            Collections.reverse(list);
            return StubServer.ok(page(list, body));
        });
        StubServer.route(API + "comment/detail", request -> {
            JsonObject body = request.json();
            for (JsonObject c : comments(string(body, "resourceType"), string(body, "resourceId"))) {
                if (string(c, "createId").equals(string(body, "createId"))) {
                    return StubServer.ok(c);
                }
            }
            return fail("没有评论");
        });
        StubServer.route(API + "comment/save", request -> {
            JsonObject user = UserCenterRoutes.user(request);
            if (user == null) {
                return UserCenterRoutes.expired(401);
            }
            JsonObject body = request.json();
            int score = body.has("scoreValue") ? body.get("scoreValue").getAsInt() : 0;
            if (score < 2 || score > 10 || string(body, "resourceId").isEmpty()) {
                return fail("评论不完整");
            }
            List<JsonObject> list = comments(string(body, "resourceType"), string(body, "resourceId"));
            String userId = user.get("userId").getAsString();
            JsonObject comment = null;
            for (JsonObject c : list) {
                if (string(c, "createId").equals(userId)) {
                    comment = c;
                }
            }
            if (comment == null) {
                comment = new JsonObject();
                comment.addProperty("id", String.valueOf(COMMENT_IDS.incrementAndGet()));
                comment.addProperty("createId", userId);
                comment.addProperty("createTime", System.currentTimeMillis());
                list.add(comment);
            }
            for (String key : new String[]{"resourceId", "resourceType", "resourceName", "content"}) {
                comment.addProperty(key, string(body, key));
            }
            comment.addProperty("scoreValue", score);
            comment.add("pictureUrlList", body.has("pictureUrlList") ? body.get("pictureUrlList") : new JsonArray());
            comment.addProperty("lastUpdateTime", System.currentTimeMillis());
            comment.addProperty("status", "1");
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("id", userId);
            userInfo.add("userName", user.get("userName"));
            userInfo.add("userMobile", user.get("mobile"));
            userInfo.add("userLogoUrl", user.get("logoUrl"));
            comment.add("userInfo", userInfo);
            return StubServer.ok(null);
        });
        StubServer.route(API + "resourceCollection/getGameResourceCollectionPageList", request -> {
            JsonObject user = UserCenterRoutes.user(request);
            if (user == null) {
                return UserCenterRoutes.expired(401);
            }
            JsonObject body = request.json();
            String id = string(body, "resourceId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement c : UserCenterRoutes.collections(user, "game")) {
                if (id.isEmpty() || id.equals(string(c.getAsJsonObject(), "id"))) {
                    found.add(c.getAsJsonObject());
                }
            }
            return StubServer.ok(page(found, body));
        });
        StubServer.route(API + "resourceCollection/addGameResourceCollection", request -> {
            JsonObject user = UserCenterRoutes.user(request);
            if (user == null) {
                return UserCenterRoutes.expired(401);
            }
            JsonObject g = find(string(request.json(), "resourceId"));
            if (g == null) {
                return fail("游戏不存在");
            }
            JsonArray collected = UserCenterRoutes.collections(user, "game");
            removeCollected(collected, string(g, "id"));
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "gameName", "gameRemark", "gameIconUrl", "appStatus"}) {
                item.add(key, g.get(key));
            }
            collected.add(item);
            UserCenterRoutes.save(user);
            return StubServer.ok(null);
        });
        StubServer.route(API + "resourceCollection/cancelGameResourceCollection", request -> {
            JsonObject user = UserCenterRoutes.user(request);
            if (user == null) {
                return UserCenterRoutes.expired(401);
            }
            removeCollected(UserCenterRoutes.collections(user, "game"), string(request.json(), "resourceId"));
            UserCenterRoutes.save(user);
            return StubServer.ok(null);
        });
    }

    static JsonObject game() {
        return StubServer.catalogue("game");
    }

    static List<JsonObject> games() {
        List<JsonObject> games = new ArrayList<>();
        for (JsonElement g : game().getAsJsonArray("games")) {
            games.add(g.getAsJsonObject());
        }
        return games;
    }

    static JsonObject find(String id) {
        for (JsonObject g : games()) {
            if (string(g, "id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    static List<JsonObject> comments(String type, String resourceId) {
        return COMMENTS.computeIfAbsent(type + "/" + resourceId, key -> new CopyOnWriteArrayList<>());
    }

    /** Games on offer (status 2); a dataSourceList in the request keeps only games of those sources. */
    static boolean inSources(JsonObject g, JsonObject body) {
        if (!"2".equals(string(g, "appStatus"))) {
            return false;
        }
        if (!body.has("dataSourceList")) {
            return true;
        }
        for (JsonElement source : body.getAsJsonArray("dataSourceList")) {
            if (source.getAsString().equals(string(g, "dataSource"))) {
                return true;
            }
        }
        return false;
    }

    /** A game as the app/game lists carry it. */
    static JsonObject listItem(JsonObject g) throws Exception {
        JsonObject item = new JsonObject();
        item.add("addType", g.get("findDataType"));
        item.add("id", g.get("id"));
        item.add("appName", g.get("gameName"));
        item.add("appIconUrl", g.get("gameIconUrl"));
        item.add("appLink", g.get("gameLink"));
        item.add("appStatus", g.get("appStatus"));
        item.add("briefIntroduction", g.get("briefIntroduction"));
        item.add("coverFileUrl", g.get("coverFileUrl"));
        item.add("dataSource", g.get("dataSource"));
        item.add("findDataType", g.get("findDataType"));
        item.add("packageName", g.get("gamePackageName"));
        item.add("thirdPartyAppId", g.get("gameId"));
        item.addProperty("avgScore", average(g));
        for (String key : new String[]{"coverVideoFileUrl", "packageUrl", "appVersionCode"}) {
            if (g.has(key)) {
                item.add(key, g.get(key));
            }
        }
        // an app's package is served by the downloader's stand-in (DownloadRoutes)
        for (JsonElement app : StubServer.catalogue("download").getAsJsonArray("apps")) {
            if (string(app.getAsJsonObject(), "appPackageName").equals(string(g, "gamePackageName"))) {
                item.addProperty("packageSize", String.valueOf(DownloadRoutes.apk(string(g, "gamePackageName"),
                        app.getAsJsonObject().get("apkKb").getAsInt()).length));
            }
        }
        return item;
    }

    /** A game as the played-games list by id carries it. */
    static JsonObject summary(JsonObject g) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "gameName", "gameIconUrl", "briefIntroduction", "gameLink", "gameId",
                "gamePackageName", "dataSource", "appStatus"}) {
            item.add(key, g.get(key));
        }
        item.addProperty("avgScore", average(g));
        return item;
    }

    /** A game's detail: the catalogue record with its screenshots, files and comment scores. */
    static JsonObject detail(JsonObject g) {
        JsonObject detail = g.deepCopy();
        detail.addProperty("gameCode", string(g, "gamePackageName"));
        JsonArray shots = new JsonArray();
        for (JsonElement url : g.getAsJsonArray("screenshots")) {
            JsonObject shot = new JsonObject();
            shot.add("gameScreenshotFile", file(url.getAsString()));
            shots.add(shot);
        }
        detail.add("cloudGameScreenshotList", shots);
        detail.add("coverFile", file(string(g, "coverFileUrl")));
        if (g.has("coverVideoFileUrl")) {
            detail.add("coverVideoFile", file(string(g, "coverVideoFileUrl")));
        }
        detail.addProperty("avgScore", average(g));
        JsonArray counts = new JsonArray();
        for (int value = 2; value <= 10; value += 2) {
            int n = 0;
            for (JsonObject c : comments("2", string(g, "id"))) {
                n += c.get("scoreValue").getAsInt() == value ? 1 : 0;
            }
            JsonObject count = new JsonObject();
            count.addProperty("scoreValue", value);
            count.addProperty("count", n);
            counts.add(count);
        }
        detail.add("scoreValueCount", counts);
        return detail;
    }

    static JsonObject file(String url) {
        JsonObject file = new JsonObject();
        file.addProperty("strUrl", url);
        return file;
    }

    /** The mean comment score on the app's 0-5 scale (server values 2-10), 0 without comments. */
    static float average(JsonObject g) {
        List<JsonObject> list = comments("2", string(g, "id"));
        if (list.isEmpty()) {
            return 0f;
        }
        float sum = 0;
        for (JsonObject c : list) {
            sum += c.get("scoreValue").getAsInt();
        }
        return Math.round(sum / list.size() / 2f * 10f) / 10f;
    }

    static void removeCollected(JsonArray collected, String id) {
        for (int i = collected.size() - 1; i >= 0; i--) {
            if (id.equals(string(collected.get(i).getAsJsonObject(), "id"))) {
                collected.remove(i);
            }
        }
    }

    /** One page of items with the paging fields the app reads (size = items on this page). */
    static JsonObject page(List<JsonObject> all, JsonObject body) {
        int page = body.has("page") ? Math.max(1, body.get("page").getAsInt()) : 1;
        int rows = body.has("rows") ? Math.max(1, body.get("rows").getAsInt()) : 10;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < all.size() && i < page * rows; i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("size", list.size());
        data.addProperty("pageSize", rows);
        data.addProperty("pageNum", page);
        data.addProperty("pages", (all.size() + rows - 1) / rows);
        data.addProperty("total", all.size());
        data.addProperty("hasNextPage", page * rows < all.size());
        return data;
    }

    static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", 1);
        answer.addProperty("resultMsg", message);
        return answer;
    }

    static String string(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    private GameRoutes() {
    }
}
