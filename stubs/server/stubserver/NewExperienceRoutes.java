package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The new-experience back end of the 5gmobile-ws stand-in (newexperience HttpManager,
 * service.example:8099): the tab's layout, app details with their APKs and the signed-in user's
 * app collections, over the catalogue's "newexperience" section; its app comments (resourceType 3)
 * go to the comment back end of GameRoutes. An app's score and score counts come from its
 * comments, posted under its id or its package; collecting needs a valid Rest-Token
 * (UserCenterRoutes), and the collected apps are the user's "app" collections the user centre
 * lists. Pictures are the downloader stand-in's plain icons (/ws/icon/).
 */
public final class NewExperienceRoutes {

    static final String API = "/5gmobile-ws/api/";
    static final String APK = "/5gmobile-ws/app/apk/";
    static final String HOST = "http://service.example:8099";

    /** package -> APKs served */
    static final Map<String, AtomicInteger> DOWNLOADS = new ConcurrentHashMap<>();

    public static void register() {
        // the apps' comments join the comment back end (GameRoutes serves api/comment/ for every
        // resource type)
        for (JsonElement c : catalogue().getAsJsonArray("comments")) {
            JsonObject comment = c.getAsJsonObject();
            GameRoutes.comments(string(comment, "resourceType"), string(comment, "resourceId")).add(comment);
        }
        StubServer.route(API + "newbusinesslayout/getNewBusinessLayoutV2", request -> {
            JsonArray resources = new JsonArray();
            for (JsonElement e : catalogue().getAsJsonArray("layout")) {
                JsonObject entry = e.getAsJsonObject();
                JsonObject resource = new JsonObject();
                resource.add("newBusinessInfoId", entry.get("newBusinessInfoId"));
                if (entry.has("resource")) {
                    resource.add("resource", entry.get("resource"));
                } else {
                    JsonObject detail = detail(app(string(entry, "app")));
                    JsonObject appinfo = new JsonObject();
                    for (String key : new String[]{"id", "appName", "avgScore", "appInfoDetail"}) {
                        appinfo.add(key, detail.get(key));
                    }
                    resource.add("appinfo", appinfo);
                }
                resources.add(resource);
            }
            JsonObject data = new JsonObject();
            data.add("layoutTypeArray", catalogue().get("layoutTypeArray"));
            data.add("layoutResourceList", resources);
            return StubServer.ok(data);
        });
        StubServer.route(API + "appInfo/getAppInfoDetail/*", request -> {
            JsonObject app = app(request.path.substring(request.path.lastIndexOf('/') + 1));
            return app == null ? fail("应用不存在") : StubServer.ok(detail(app));
        });
        StubServer.route(APK + "*", request -> {
            String pkg = request.path.substring(APK.length()).replaceAll("\\.apk$", "");
            JsonObject app = app(pkg);
            if (app == null) {
                throw new IllegalArgumentException("no such apk: " + pkg);
            }
            // a download asks for its first range, or the whole file, once
            String range = request.header("Range");
            if (range == null || range.startsWith("bytes=0-")) {
                DOWNLOADS.computeIfAbsent(pkg, k -> new AtomicInteger()).incrementAndGet();
            }
            return DownloadRoutes.range(request, apk(app));
        });
        StubServer.route(API + "resourceCollection/getAppResourceCollectionPageList", request -> {
            JsonObject user = UserCenterRoutes.user(request);
            if (user == null) {
                return UserCenterRoutes.expired(401);
            }
            JsonObject body = request.json();
            JsonObject app = app(string(body, "resourceId"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement c : UserCenterRoutes.collections(user, "app")) {
                if (string(body, "resourceId").isEmpty() || (app != null && string(app, "id").equals(string(c.getAsJsonObject(), "id")))) {
                    found.add(c.getAsJsonObject());
                }
            }
            return StubServer.ok(page(found, body));
        });
        StubServer.route(API + "resourceCollection/addAppResourceCollection", request -> {
            JsonObject user = UserCenterRoutes.user(request);
            if (user == null) {
                return UserCenterRoutes.expired(401);
            }
            JsonObject app = app(string(request.json(), "resourceId"));
            if (app == null) {
                return fail("应用不存在");
            }
            JsonObject detail = detail(app);
            JsonArray collected = UserCenterRoutes.collections(user, "app");
            removeCollected(collected, string(app, "id"));
            JsonObject item = new JsonObject();
            item.add("id", app.get("id"));
            item.add("appName", app.get("appName"));
            item.addProperty("appStatus", "2");
            item.addProperty("dataSource", "1");
            JsonObject info = new JsonObject();
            for (String key : new String[]{"appInfoId", "appPackageName", "appDetailedIntroduction", "appLogoIdUrl"}) {
                info.add(key, detail.getAsJsonObject("appInfoDetail").get(key));
            }
            item.add("appInfoDetail", info);
            collected.add(item);
            UserCenterRoutes.save(user);
            return StubServer.ok(true);
        });
        StubServer.route(API + "resourceCollection/cancelAppResourceCollection", request -> {
            JsonObject user = UserCenterRoutes.user(request);
            if (user == null) {
                return UserCenterRoutes.expired(401);
            }
            JsonObject app = app(string(request.json(), "resourceId"));
            removeCollected(UserCenterRoutes.collections(user, "app"), app == null ? "" : string(app, "id"));
            UserCenterRoutes.save(user);
            return StubServer.ok(true);
        });
    }

    /**
     * An app as the detail page gets it: the catalogue's record with its pictures, its APK's
     * address and size, its downloads, and the score and score counts of its comments.
     */
    static JsonObject detail(JsonObject app) throws Exception {
        JsonObject detail = app.deepCopy();
        detail.remove("apkKb");
        detail.remove("screenshots");
        String pkg = pkg(app);
        JsonObject info = detail.getAsJsonObject("appInfoDetail");
        info.add("appInfoId", app.get("id"));
        info.addProperty("appLogoIdUrl", picture(pkg));
        info.addProperty("coverFileUrl", picture(pkg + "-cover"));
        info.addProperty("appInstallPackageUrl", HOST + APK + pkg + ".apk");
        info.addProperty("appInstallPackageSize", apk(app).length);
        detail.addProperty("appPackageName", pkg);
        JsonArray screenshots = new JsonArray();
        for (int i = 1; i <= app.get("screenshots").getAsInt(); i++) {
            JsonObject shot = new JsonObject();
            shot.addProperty("id", string(app, "id") + "-" + i);
            shot.addProperty("appScreenshotUrl", picture(pkg + "-shot" + i));
            screenshots.add(shot);
        }
        detail.add("appScreenshotList", screenshots);
        AtomicInteger served = DOWNLOADS.get(pkg);
        detail.addProperty("downloadCount", app.get("downloadCount").getAsInt() + (served == null ? 0 : served.get()));
        Map<Integer, Integer> counts = new TreeMap<>();
        int sum = 0;
        List<JsonObject> comments = new ArrayList<>(GameRoutes.comments("3", string(app, "id")));
        comments.addAll(GameRoutes.comments("3", pkg));
        for (JsonObject c : comments) {
            int score = c.get("scoreValue").getAsInt();
            counts.merge(score, 1, Integer::sum);
            sum += score;
        }
        JsonArray scoreValueCount = new JsonArray();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            JsonObject count = new JsonObject();
            count.addProperty("scoreValue", e.getKey());
            count.addProperty("count", e.getValue());
            scoreValueCount.add(count);
        }
        detail.add("scoreValueCount", scoreValueCount);
        detail.addProperty("avgScore", comments.isEmpty() ? 0 : Math.round(sum * 10f / comments.size()) / 10f);
        return detail;
    }

    /** The catalogue app with this id or package, or null. */
    static JsonObject app(String idOrPackage) {
        for (JsonElement e : catalogue().getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            if (string(app, "id").equals(idOrPackage) || pkg(app).equals(idOrPackage)) {
                return app;
            }
        }
        return null;
    }

    static byte[] apk(JsonObject app) throws Exception {
        return DownloadRoutes.apk(pkg(app), app.get("apkKb").getAsInt());
    }

    static String pkg(JsonObject app) {
        return string(app.getAsJsonObject("appInfoDetail"), "appPackageName");
    }

    static String picture(String name) {
        return HOST + "/ws/icon/" + name + ".png";
    }

    static void removeCollected(JsonArray collected, String id) {
        Iterator<JsonElement> items = collected.iterator();
        while (items.hasNext()) {
            if (string(items.next().getAsJsonObject(), "id").equals(id)) {
                items.remove();
            }
        }
    }

    /** One page ("page" from 1, "rows" each) of a list, with its total and whether more follow. */
    static JsonObject page(List<JsonObject> all, JsonObject body) {
        int page = body.has("page") ? Math.max(1, body.get("page").getAsInt()) : 1;
        int rows = body.has("rows") ? Math.max(1, body.get("rows").getAsInt()) : 10;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < all.size() && i < page * rows; i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.addProperty("hasNextPage", page * rows < all.size());
        data.add("list", list);
        return data;
    }

    static String string(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", 1);
        answer.addProperty("resultMsg", message);
        return answer;
    }

    static JsonObject catalogue() {
        return StubServer.catalogue("newexperience");
    }

    private NewExperienceRoutes() {
    }
}
