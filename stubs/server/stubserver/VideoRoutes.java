package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The video back end (video-api.example:8099/ws/api, CmdcNetClient) and the search calls of the
 * DSP (api.example/dsp, videocategory RetrofitClient), over the catalogue's "video" section and the
 * DSP's apps (section "ads"; AdRoutes answers their download info and serves their packages).
 * Collections are the user centre's (UserCenterRoutes, kind "video"), scores are kept per user; a
 * call without a valid Rest-Token gets subCode 401.
 */
public final class VideoRoutes {

    static final String API = "/ws/api/";
    static final String DSP = "/dsp/api/";

    /** user (mobile) -> video id -> score value (2..10) */
    static final Map<String, Map<String, Integer>> scores = new ConcurrentHashMap<>();
    /** video id -> watch reports */
    static final Map<String, Integer> playTimes = new ConcurrentHashMap<>();

    public static void register() {
        StubServer.route(API + "videolayout/getVideoLayoutByModelType", request -> {
            JsonObject layouts = video().getAsJsonObject("modelLayouts");
            String model = string(request.json(), "modelType");
            JsonElement layout = layouts.has(model) ? layouts.get(model) : layouts.get("default");
            JsonObject data = new JsonObject();
            data.addProperty("layoutName", model);
            data.add("layoutTypeArray", layout);
            return ok(data);
        });
        StubServer.route(API + "videoInfo/getVideoInfoPageListAll", request -> {
            JsonObject body = request.json();
            String name = string(body, "name");
            String classify = string(body, "firstClassify");
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement v : video().getAsJsonArray("videos")) {
                JsonObject item = v.getAsJsonObject();
                if ((name == null || string(item, "name").contains(name))
                        && (classify == null || classify.equals(string(item, "firstClassify")))) {
                    found.add(item);
                }
            }
            return ok(page(found, body));
        });
        StubServer.route(API + "advert/selectCarouselAdInfoAllList", request -> {
            String position = string(request.json(), "adPosition");
            JsonArray banners = new JsonArray();
            for (JsonElement b : video().getAsJsonArray("banners")) {
                if (position == null || position.equals(string(b.getAsJsonObject(), "adPosition"))) {
                    banners.add(b);
                }
            }
            // no entries: no data, which the app reads as no carousel
            return ok(banners.size() == 0 ? JsonNull.INSTANCE : banners);
        });
        StubServer.route(API + "videoInfo/queryVideoInfoById/*", request -> {
            String id = request.path.substring(request.path.lastIndexOf('/') + 1);
            JsonObject item = find(id);
            if (item == null) {
                return fail(0, "no such video");
            }
            JsonObject detail = item.deepCopy();
            int[] counts = new int[11];
            int sum = 0;
            int n = 0;
            // Scores and play counts live only in this process's in-memory maps and start empty,
            // so the average and per-value counts cover only ratings made against this stub since
            // it started.
            for (Map<String, Integer> byUser : scores.values()) {
                Integer s = byUser.get(id);
                if (s != null) {
                    counts[s]++;
                    sum += s;
                    n++;
                }
            }
            JsonArray valueCounts = new JsonArray();
            for (int s = 2; s <= 10; s += 2) {
                JsonObject c = new JsonObject();
                c.addProperty("scoreValue", s);
                c.addProperty("count", counts[s]);
                valueCounts.add(c);
            }
            detail.addProperty("avgScore", n == 0 ? 0f : (float) sum / n);
            detail.add("scoreValueCount", valueCounts);
            detail.addProperty("playTimes", playTimes.getOrDefault(id, 0));
            return ok(detail);
        });
        StubServer.route(API + "videoInfo/updateVideoInfo", request -> {
            String id = string(request.json(), "id");
            if (find(id) == null) {
                return fail(0, "no such video");
            }
            // Any call naming an existing video counts as exactly one play; no other field of the
            // body is read.
            playTimes.merge(id, 1, Integer::sum);
            return ok(JsonNull.INSTANCE);
        });
        StubServer.route(API + "resourceCollection/getResourceCollectionPageList", request -> {
            JsonObject user = UserCenterRoutes.user(request);
            if (user == null) {
                return fail(401, "token invalid");
            }
            String only = string(request.json(), "resourceId");
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement v : UserCenterRoutes.collections(user, "video")) {
                if (only == null || only.equals(string(v.getAsJsonObject(), "id"))) {
                    found.add(v);
                }
            }
            return ok(page(found, request.json()));
        });
        StubServer.route(API + "resourceCollection/addResourceCollection", request -> {
            JsonObject user = UserCenterRoutes.user(request);
            String id = string(request.json(), "resourceId");
            if (user == null) {
                return fail(401, "token invalid");
            }
            if (find(id) == null) {
                return fail(0, "no such video");
            }
            JsonArray mine = UserCenterRoutes.collections(user, "video");
            if (collected(mine, id) < 0) {
                JsonObject item = find(id).deepCopy();
                item.addProperty("videoStatus", "1");
                mine.add(item);
                UserCenterRoutes.save(user);
            }
            return ok(JsonNull.INSTANCE);
        });
        StubServer.route(API + "resourceCollection/cancelResourceCollection", request -> {
            JsonObject user = UserCenterRoutes.user(request);
            if (user == null) {
                return fail(401, "token invalid");
            }
            JsonArray mine = UserCenterRoutes.collections(user, "video");
            int at = collected(mine, string(request.json(), "resourceId"));
            if (at < 0) {
                return fail(0, "not collected");
            }
            mine.remove(at);
            UserCenterRoutes.save(user);
            return ok(JsonNull.INSTANCE);
        });
        StubServer.route(API + "app/ratingscale/addvideo", request -> {
            JsonObject user = UserCenterRoutes.user(request);
            JsonObject body = request.json();
            String id = string(body, "resourceId");
            int value = body.has("scoreValue") ? body.get("scoreValue").getAsInt() : 0;
            if (user == null) {
                return fail(401, "token invalid");
            }
            if (find(id) == null || value < 2 || value > 10 || value % 2 != 0) {
                return fail(0, "bad score");
            }
            scores.computeIfAbsent(string(user, "mobile"), k -> new ConcurrentHashMap<>()).put(id, value);
            return ok(JsonNull.INSTANCE);
        });
        StubServer.route(API + "app/ratingscale/query/video", request -> {
            JsonObject user = UserCenterRoutes.user(request);
            if (user == null) {
                return fail(401, "token invalid");
            }
            String id = string(request.json(), "resourceId");
            Integer value = scores.getOrDefault(string(user, "mobile"), new ConcurrentHashMap<>()).get(id);
            if (value == null) {
                return ok(JsonNull.INSTANCE);
            }
            JsonObject data = new JsonObject();
            data.addProperty("resourceId", id);
            data.addProperty("scoreValue", value);
            return ok(data);
        });
        StubServer.route(API + "app/ratingscale/delete", request -> {
            JsonObject user = UserCenterRoutes.user(request);
            if (user == null) {
                return fail(401, "token invalid");
            }
            Map<String, Integer> mine = scores.get(string(user, "mobile"));
            if (mine == null || mine.remove(string(request.json(), "id")) == null) {
                return fail(0, "not scored");
            }
            return ok(JsonNull.INSTANCE);
        });
        StubServer.route(API + "hot/word/getPublishWord", request -> {
            JsonObject data = new JsonObject();
            data.add("hotWord", video().get("hotWords"));
            return ok(data);
        });
        StubServer.route(API + "appInfo/getHotGamePageList", request -> {
            List<JsonElement> games = new ArrayList<>();
            video().getAsJsonArray("hotGames").forEach(games::add);
            return ok(page(games, request.json()));
        });
        StubServer.route(API + "appInfo/getHotRecommendList", request -> {
            JsonObject ids = video().getAsJsonObject("hotRecommend");
            JsonObject data = new JsonObject();
            for (String key : ids.keySet()) {
                JsonArray games = new JsonArray();
                for (JsonElement id : ids.getAsJsonArray(key)) {
                    for (JsonElement g : video().getAsJsonArray("hotGames")) {
                        if (id.getAsString().equals(string(g.getAsJsonObject(), "id"))) {
                            games.add(g);
                        }
                    }
                }
                data.add(key, games);
            }
            return ok(data);
        });
        StubServer.route(API + "expression/pageInfo", request -> {
            List<JsonElement> emotions = new ArrayList<>();
            for (JsonElement e : video().getAsJsonArray("emotions")) {
                JsonObject emotion = e.getAsJsonObject().deepCopy();
                JsonArray pictures = new JsonArray();
                int i = 0;
                for (JsonElement name : emotion.remove("pictures").getAsJsonArray()) {
                    JsonObject picture = new JsonObject();
                    String id = string(emotion, "id") + "_" + (++i);
                    picture.addProperty("id", id);
                    picture.addProperty("pictureId", id);
                    picture.addProperty("commentExpressionId", string(emotion, "id"));
                    picture.addProperty("pictureName", name.getAsString());
                    picture.addProperty("pictureUrl", "http://video-api.example:8099/ws/img/" + id + ".png");
                    pictures.add(picture);
                }
                emotion.addProperty("pictureNum", pictures.size());
                emotion.add("pictureList", pictures);
                emotions.add(emotion);
            }
            return ok(page(emotions, request.json()));
        });

        StubServer.route(DSP + "appModular/searchRecomList", request -> {
            JsonArray modules = new JsonArray();
            for (JsonElement m : video().getAsJsonArray("searchModules")) {
                JsonObject module = m.getAsJsonObject().deepCopy();
                JsonArray items = new JsonArray();
                for (JsonElement id : module.remove("apps").getAsJsonArray()) {
                    JsonObject app = app(id.getAsInt());
                    JsonObject item = new JsonObject();
                    item.add("item_id", app.get("app_id"));
                    item.add("item_name", app.get("name"));
                    item.add("item_img_url", app.get("icon_url"));
                    item.add("item_pkg", app.get("package_name"));
                    item.add("item_version_code", app.get("version_code"));
                    item.add("item_in_a_word", app.get("app_in_a_word"));
                    items.add(item);
                }
                module.add("item_list", items);
                modules.add(module);
            }
            JsonObject answer = dspOk();
            answer.add("modular_list", modules);
            return answer;
        });
        StubServer.route(DSP + "appModular/search", request -> {
            String keyword = string(data(request), "keyword");
            JsonArray apps = new JsonArray();
            for (JsonElement a : dspApps()) {
                JsonObject app = a.getAsJsonObject();
                if (keyword != null && string(app, "name").contains(keyword)) {
                    JsonObject found = new JsonObject();
                    found.add("appId", app.get("app_id"));
                    found.add("appName", app.get("name"));
                    found.add("appPackageName", app.get("package_name"));
                    found.add("appVersionCode", app.get("version_code"));
                    found.addProperty("appInstallPackageSize", AdRoutes.apk(string(app, "package_name")).length);
                    found.add("appBriefIntroduction", app.get("app_in_a_word"));
                    found.add("appLogoIdUrl", app.get("icon_url"));
                    apps.add(found);
                }
            }
            JsonArray keywords = new JsonArray();
            for (JsonElement v : video().getAsJsonArray("videos")) {
                String name = string(v.getAsJsonObject(), "name");
                if (keyword != null && name.contains(keyword)) {
                    keywords.add(name);
                }
            }
            JsonObject answer = dspOk();
            answer.add("app_list", apps);
            answer.add("keyword_list", keywords);
            return answer;
        });
    }

    static JsonObject video() {
        return StubServer.catalogue("video");
    }

    static JsonObject find(String id) {
        for (JsonElement v : video().getAsJsonArray("videos")) {
            if (string(v.getAsJsonObject(), "id").equals(id)) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }

    /** The apps the DSP delivers (the ad server's catalogue, AdRoutes), which search lists too. */
    static JsonArray dspApps() {
        return StubServer.catalogue("ads").getAsJsonArray("apps");
    }

    static JsonObject app(int id) {
        for (JsonElement a : dspApps()) {
            if (a.getAsJsonObject().get("app_id").getAsInt() == id) {
                return a.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no app " + id);
    }

    /** Where a video stands in a user's collected videos, -1 when it is not there. */
    static int collected(JsonArray videos, String id) {
        for (int i = 0; i < videos.size(); i++) {
            if (string(videos.get(i).getAsJsonObject(), "id").equals(id)) {
                return i;
            }
        }
        return -1;
    }

    static String string(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The "data" form field of a DSP call, a JSON text. */
    static JsonObject data(StubServer.Request request) {
        String data = string(request.json(), "data");
        return data == null ? new JsonObject() : new JsonParser().parse(data).getAsJsonObject();
    }

    /** One page of a list in the PageHelper shape the app reads (page and rows from the body). */
    static JsonObject page(List<JsonElement> all, JsonObject body) {
        int rows = body.has("rows") ? Math.max(1, body.get("rows").getAsInt()) : 10;
        int pages = Math.max(1, (all.size() + rows - 1) / rows);
        int pageNum = body.has("page") ? Math.min(Math.max(1, body.get("page").getAsInt()), pages) : 1;
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * rows; i < Math.min(all.size(), pageNum * rows); i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageNum", pageNum);
        data.addProperty("pageSize", rows);
        data.addProperty("size", list.size());
        data.addProperty("total", all.size());
        data.addProperty("pages", pages);
        data.addProperty("isFirstPage", pageNum == 1);
        data.addProperty("isLastPage", pageNum == pages);
        data.addProperty("hasPreviousPage", pageNum > 1);
        data.addProperty("hasNextPage", pageNum < pages);
        data.add("list", list);
        return data;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject answer = StubServer.ok(data);
        answer.addProperty("success", true);
        return answer;
    }

    static JsonObject fail(int subCode, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", 1);
        answer.addProperty("resultMsg", message);
        answer.addProperty("success", false);
        answer.addProperty("subCode", subCode);
        return answer;
    }

    static JsonObject dspOk() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("msg", "success");
        return answer;
    }

    private VideoRoutes() {
    }
}
