package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The product's own ad server (DSP, https://dsp.adserver.example/dsp/ and the other dsp hosts):
 * ads per slot (api/ads/list.do), the download info of apps (api/app/downInfo), the game rank with
 * its recommend strips (api/appModular/gameRankSearch), the apps recommended at start
 * (api/appModular/startRecom), and the images, landing pages, videos and APKs those name.
 * Each delivered ad gets a report id of its own and tracking urls of the ad tracking host
 * (http://tracking.example/adsdk/track/EVENT, recorded by AdSdkRoutes).
 * Catalogue section "ads": "ads" (each with the slots it runs on), "apps", "rank".
 */
public final class AdRoutes {

    static final String TRACK = "http://tracking.example/adsdk/track/";
    static final String DSP = "http://dsp.adserver.example/dsp/";
    static final String[] AD_EVENTS = {"exposure", "click", "ads_close", "open_app", "open_app_success",
            "open_app_fail", "deeplink_success", "deeplink_fail", "down_start", "down_cancel", "down_done",
            "start_install", "install_done", "video_load", "video_start", "video_pause", "video_replay",
            "video_end", "video_error", "video_full_play", "video_exit_full_play", "video_silent_play",
            "video_off_silent_play", "video_progress_1", "video_progress_25", "video_progress_50",
            "video_progress_75", "video_progress_100"};
    static final String[] APP_EVENTS = {"exposure", "click", "down_start", "down_cancel", "down_done",
            "start_install", "install_done", "open_app", "open_app_success", "open_app_fail"};

    /** The next ad of each slot: a slot's ads take turns. */
    static final Map<String, AtomicInteger> ROTATION = new ConcurrentHashMap<>();
    static final AtomicInteger DELIVERIES = new AtomicInteger();
    /** APKs served, per package (they count towards the rank). */
    static final Map<String, AtomicInteger> DOWNLOADS = new ConcurrentHashMap<>();

    public static void register() {
        StubServer.route("/dsp/api/ads/list.do", request -> {
            JsonObject form = request.json();
            String slot = data(form).get("slot_id").getAsString();
            int count = form.has("ad_count") ? Math.max(1, form.get("ad_count").getAsInt()) : 1;
            List<JsonObject> slotAds = new ArrayList<>();
            for (JsonElement ad : catalogue().getAsJsonArray("ads")) {
                if (ad.getAsJsonObject().getAsJsonArray("slots").toString().contains("\"" + slot + "\"")) {
                    slotAds.add(ad.getAsJsonObject());
                }
            }
            JsonArray delivered = new JsonArray();
            int next = ROTATION.computeIfAbsent(slot, k -> new AtomicInteger()).getAndAdd(Math.min(count, slotAds.size()));
            for (int i = 0; i < Math.min(count, slotAds.size()); i++) {
                delivered.add(deliver(slotAds.get((next + i) % slotAds.size())));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", delivered.size() == 0 ? 1 : 0);
            answer.addProperty("msg", delivered.size() == 0 ? "no fill" : "success");
            answer.add("data", delivered);
            return answer;
        });
        StubServer.route("/dsp/api/app/downInfo", request -> {
            JsonObject data = data(request.json());
            List<String> packages = new ArrayList<>();
            if (data.has("pkgs")) {
                for (String pkg : data.get("pkgs").getAsString().split(",")) {
                    if (!pkg.trim().isEmpty()) {
                        packages.add(pkg.trim());
                    }
                }
            } else {
                packages.add(data.get("pkg_name").getAsString());
            }
            JsonArray list = new JsonArray();
            for (String pkg : packages) {
                JsonObject app = app(pkg);
                if (app != null) {
                    list.add(downInfo(app));
                }
            }
            JsonObject answer = status(list.size() == 0 ? 1 : 0, list.size() == 0 ? "no such app" : "success");
            answer.add("app_list", list);
            return answer;
        });
        StubServer.route("/dsp/api/appModular/startRecom", request -> {
            int type = data(request.json()).get("type").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement app : catalogue().getAsJsonArray("apps")) {
                if (app.getAsJsonObject().getAsJsonArray("recommend").contains(new JsonParser().parse(String.valueOf(type)))) {
                    list.add(appInfo(app.getAsJsonObject()));
                }
            }
            JsonObject answer = status(0, "success");
            answer.add("app_list", list);
            return answer;
        });
        StubServer.route("/dsp/api/appModular/gameRankSearch", request -> {
            JsonObject rank = catalogue().getAsJsonObject("rank");
            List<JsonObject> apps = new ArrayList<>();
            for (JsonElement app : catalogue().getAsJsonArray("apps")) {
                apps.add(app.getAsJsonObject());
            }
            // most downloaded first: the catalogue's count plus the APKs served here
            apps.sort((a, b) -> Integer.compare(downloads(b), downloads(a)));
            JsonArray top = new JsonArray();
            for (JsonObject app : apps.subList(0, Math.min(3, apps.size()))) {
                top.add(appInfo(app));
            }
            JsonArray modulars = new JsonArray();
            for (JsonElement m : rank.getAsJsonArray("modular_list")) {
                JsonObject modular = m.getAsJsonObject().deepCopy();
                JsonArray items = new JsonArray();
                for (JsonElement item : modular.remove("items").getAsJsonArray()) {
                    JsonObject app = item.getAsJsonObject().has("package_name")
                            ? app(item.getAsJsonObject().get("package_name").getAsString()) : null;
                    items.add(app == null ? item : item(app));
                }
                modular.add("item_list", items);
                modulars.add(modular);
            }
            JsonObject answer = status(0, "success");
            answer.add("modular", rank.get("modular"));
            answer.add("app_list", top);
            answer.add("modular_list", modulars);
            return answer;
        });
        // Every image path gets the bytes of the same drawable from the app's resources, whatever
        // image the path names.
        StubServer.route("/dsp/img/*", request ->
                Files.readAllBytes(Paths.get("src/main/res/drawable-xxhdpi/app_default_content_image.png")));
        StubServer.route("/dsp/landing/*", request ->
                "<html><body><h1>" + request.path.substring("/dsp/landing/".length()) + "</h1></body></html>");
        // Media paths answer with a short text that names the file instead of video data, so a
        // player given one of these urls gets no playable stream.
        StubServer.route("/dsp/media/*", request ->
                ("VIDEO " + request.path.substring("/dsp/media/".length())).getBytes(StandardCharsets.UTF_8));
        StubServer.route("/dsp/apk/*", request -> {
            String pkg = request.path.substring("/dsp/apk/".length()).replace(".apk", "");
            DOWNLOADS.computeIfAbsent(pkg, k -> new AtomicInteger()).incrementAndGet();
            return DownloadRoutes.range(request, apk(pkg));
        });
    }

    /** The ad as the app gets it: its app's details, a report id and the tracking urls. */
    static JsonObject deliver(JsonObject entry) throws Exception {
        JsonObject ad = entry.deepCopy();
        ad.remove("slots");
        String adId = ad.get("ad_id").getAsString();
        ad.addProperty("report_id", adId + "-" + DELIVERIES.incrementAndGet());
        if (ad.has("app_package")) {
            JsonObject app = app(ad.remove("app_package").getAsString());
            JsonObject adApp = new JsonObject();
            adApp.add("app_name", app.get("name"));
            adApp.add("app_package", app.get("package_name"));
            adApp.add("app_icon", app.get("icon_url"));
            adApp.add("app_version", app.get("version_name"));
            adApp.add("app_version_code", app.get("version_code"));
            adApp.addProperty("app_size", String.valueOf(apk(app.get("package_name").getAsString()).length));
            adApp.addProperty("app_url", DSP + "apk/" + app.get("package_name").getAsString() + ".apk");
            adApp.addProperty("app_md5", md5(apk(app.get("package_name").getAsString())));
            adApp.add("enter_detail", ad.remove("enter_detail"));
            ad.add("app", adApp);
        }
        JsonObject tracking = new JsonObject();
        for (String event : AD_EVENTS) {
            JsonArray urls = new JsonArray();
            urls.add(TRACK + event + "?ad=" + adId + "&rid=__REPORT_ID__&w=__WIDTH__&h=__HEIGHT__"
                    + "&dx=__DOWN_X__&dy=__DOWN_Y__&dur=__CLICK_DURATION__&sec=__PLAY_CUR_SEC__");
            tracking.add(event + "_urls", urls);
        }
        ad.add("ad_tracking", tracking);
        return ad;
    }

    static JsonObject downInfo(JsonObject app) throws Exception {
        JsonObject info = appInfo(app);
        String pkg = app.get("package_name").getAsString();
        info.addProperty("download_url", DSP + "apk/" + pkg + ".apk");
        info.addProperty("apk_md5", md5(apk(pkg)));
        info.addProperty("key", "k-" + app.get("app_id").getAsInt());
        info.addProperty("sequence", String.valueOf(DELIVERIES.incrementAndGet()));
        JsonObject tracking = new JsonObject();
        for (String event : APP_EVENTS) {
            JsonArray urls = new JsonArray();
            urls.add(TRACK + event + "?app=" + app.get("app_id").getAsInt() + "&key=__KEY__&seq=__SEQUENCE__");
            tracking.add(event + "_urls", urls);
        }
        info.add("track_urls", tracking);
        return info;
    }

    static JsonObject appInfo(JsonObject app) throws Exception {
        JsonObject info = app.deepCopy();
        info.remove("recommend");
        info.remove("downloads");
        info.remove("apk_kb");
        info.addProperty("app_size", apk(app.get("package_name").getAsString()).length);
        return info;
    }

    static JsonObject item(JsonObject app) throws Exception {
        JsonObject item = new JsonObject();
        item.add("item_id", app.get("app_id"));
        item.addProperty("item_type", "app");
        item.add("item_name", app.get("name"));
        item.add("item_pkg", app.get("package_name"));
        item.add("item_img_url", app.get("icon_url"));
        item.add("item_version_code", app.get("version_code"));
        item.add("item_version_name", app.get("version_name"));
        item.addProperty("item_size", apk(app.get("package_name").getAsString()).length);
        return item;
    }

    static JsonObject app(String pkg) {
        for (JsonElement app : catalogue().getAsJsonArray("apps")) {
            if (pkg.equals(app.getAsJsonObject().get("package_name").getAsString())) {
                return app.getAsJsonObject();
            }
        }
        return null;
    }

    static int downloads(JsonObject app) {
        AtomicInteger served = DOWNLOADS.get(app.get("package_name").getAsString());
        return app.get("downloads").getAsInt() + (served == null ? 0 : served.get());
    }

    /** The APK of a catalogue app: a zip of its apk_kb kilobytes, as the downloader's back end makes them. */
    static byte[] apk(String pkg) throws Exception {
        return DownloadRoutes.apk(pkg, app(pkg).get("apk_kb").getAsInt());
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The "data" form field: the request's own JSON beside the "common" device JSON. */
    static JsonObject data(JsonObject form) {
        return form.has("data") ? new JsonParser().parse(form.get("data").getAsString()).getAsJsonObject() : new JsonObject();
    }

    static JsonObject status(int status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        return answer;
    }

    static JsonObject catalogue() {
        return StubServer.catalogue("ads");
    }

    private AdRoutes() {
    }
}
