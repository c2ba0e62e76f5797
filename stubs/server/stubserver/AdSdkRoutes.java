/*
 * Registers canned answers with StubServer: tracking events and fused-ad reports always succeed
 * and are not stored, config and game lookups read the catalogue's "adsdk" section, and an APK
 * download yields a short text naming the file, not a real package.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The back ends of the fused ad SDK (com.zalrovik.advsdk): the ad tracking host that the ads'
 * report urls name (tracking.example: /adsdk/track/EVENT, the click-id resolution of a landing
 * page, the APKs of app ads) and the SDK's own back end (dsp.adsdk.example/dsp/sdk: slot config,
 * fused-ad event reports, game check).
 * Catalogue section "adsdk": "config" (the slot config the SDK gets), "games" (known games),
 * "apps" (key -> APK name, for landing pages).
 */
public final class AdSdkRoutes {

    public static void register() {
        StubServer.route("/adsdk/track/*", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("ret", 0);
            return answer;
        });
        // A landing page of a GDT-style ad: answers the APK link of the app and a new click id.
        StubServer.route("/adsdk/landing", request -> {
            JsonElement apk = StubServer.catalogue("adsdk").getAsJsonObject("apps").get(request.query.get("app"));
            JsonObject answer = new JsonObject();
            if (apk == null) {
                answer.addProperty("ret", 404);
                return answer;
            }
            JsonObject data = new JsonObject();
            data.addProperty("clickid", UUID.randomUUID().toString());
            data.addProperty("dstlink", "http://tracking.example/adsdk/apk/" + apk.getAsString());
            answer.addProperty("ret", 0);
            answer.add("data", data);
            return answer;
        });
        StubServer.route("/adsdk/apk/*", request ->
                ("APK " + request.path.substring("/adsdk/apk/".length())).getBytes(StandardCharsets.UTF_8));

        StubServer.route("/dsp/sdk/config", request -> status(0, StubServer.catalogue("adsdk").get("config")));
        StubServer.route("/dsp/sdk/event/report", request -> status(0, null));
        StubServer.route("/dsp/sdk/game/check", request -> {
            JsonArray found = new JsonArray();
            String id = request.json().has("game_id") ? request.json().get("game_id").getAsString() : "";
            for (JsonElement game : StubServer.catalogue("adsdk").getAsJsonArray("games")) {
                if (id.equals(game.getAsJsonObject().get("game_id").getAsString())) {
                    found.add(game);
                }
            }
            return status(0, found);
        });
    }

    static JsonObject status(int status, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private AdSdkRoutes() {
    }
}
