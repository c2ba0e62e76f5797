package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Plain stand-in for the cloud-game server of the in-tree game SDK (elvetia.gamebox): a game's
 * server, not rebuilt. It reads neither the requests' signatures nor their encrypted bodies; it
 * answers so that the SDK's code runs: the catalogue's game ("cloudgame") by the app id of the
 * query, a device for every apply, an empty answer to a release and a report, and the address and
 * package of the player library. The package holds no player of its own: the player is the Java
 * stand-in com.gc.brivitor.Player, so the library is a copy of the running JDK's empty lookup
 * library, which loads on every machine.
 */
public final class CloudGameRoutes {

    static final String API = "/api/v1";
    static final String LIBRARY = API + "/sdk/libredfinger_qn.zip";

    public static void register() {
        StubServer.route(API + "/apps", request -> {
            JsonArray apps = new JsonArray();
            for (JsonElement app : catalogue().getAsJsonArray("apps")) {
                if (app.getAsJsonObject().get("appid").getAsString().equals(request.query.get("appid"))) {
                    JsonObject copy = app.getAsJsonObject().deepCopy();
                    copy.add("", app.getAsJsonObject().get("appid"));
                    apps.add(copy);
                }
            }
            JsonObject response = new JsonObject();
            response.add("apps", apps);
            return reply(response);
        });
        StubServer.route(API + "/device/apply", request -> {
            String padCode = "pad-1";
            JsonObject device = new JsonObject();
            device.addProperty("", padCode);
            device.addProperty("status", 0);
            device.addProperty("deviceToken", session(UUID.randomUUID().toString(), padCode).toString());
            JsonObject app = new JsonObject();
            app.add("demoAdapt", catalogue().get("demoAdapt"));
            device.add("app", app);
            return reply(device);
        });
        StubServer.route(API + "/device/release", request -> reply(new JsonObject()));
        StubServer.route(API + "/report/android", request -> reply(new JsonObject()));
        StubServer.route(API + "/sdk/zip", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("zipAddress", "http://service.example" + LIBRARY);
            return answer;
        });
        StubServer.route(LIBRARY, request -> {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("libredfinger_qn.so"));
                zip.write(Files.readAllBytes(Paths.get(System.getProperty("java.home"), "lib", "libsyslookup.so")));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        });
    }

    static JsonObject catalogue() {
        return StubServer.catalogue("cloudgame");
    }

    /** What the player logs in with: session, user, the pad and its control and video hosts. */
    static JsonObject session(String sessionId, String padCode) {
        JsonObject catalogue = catalogue();
        JsonObject session = new JsonObject();
        session.addProperty("sessionId", sessionId);
        session.addProperty("userId", Math.abs(sessionId.hashCode() % 100000));
        JsonObject pad = new JsonObject();
        pad.addProperty("controlCode", "control-1");
        pad.addProperty("padCode", padCode);
        pad.addProperty("padStatus", "1");
        pad.addProperty("padType", "0");
        pad.addProperty("videoCode", "video-1");
        session.add("padList", array(pad));
        JsonObject controlInfo = new JsonObject();
        controlInfo.addProperty("controlIp", catalogue.get("controlHost").getAsString());
        controlInfo.addProperty("controlPort", catalogue.get("controlPort").getAsInt());
        JsonObject control = new JsonObject();
        control.addProperty("controlCode", "control-1");
        control.add("controlInfoList", array(controlInfo));
        session.add("controlList", array(control));
        JsonObject videoInfo = new JsonObject();
        videoInfo.addProperty("videoContext", "/stream");
        videoInfo.addProperty("videoDomain", catalogue.get("controlHost").getAsString());
        videoInfo.addProperty("videoPort", catalogue.get("controlPort").getAsInt());
        videoInfo.addProperty("videoProtocol", "tcp");
        JsonObject video = new JsonObject();
        video.addProperty("videoCode", "video-1");
        video.add("videoInfoList", array(videoInfo));
        session.add("videoList", array(video));
        return session;
    }

    static JsonArray array(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    static JsonObject reply(JsonObject response) {
        JsonObject header = new JsonObject();
        header.addProperty("status", 200);
        JsonObject answer = new JsonObject();
        answer.add("responseHeader", header);
        answer.add("response", response);
        return answer;
    }

    private CloudGameRoutes() {
    }
}
