package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the cloud-game server of the in-tree game SDK (elvetia.gamebox): a game's server,
 * not rebuilt. It checks the signed requests and encrypted bodies the SDK sends, serves the game
 * list of the catalogue ("cloudgame"), hands out and takes back the cloud devices of a small pool
 * (queueing or refusing when none is free, refusing when a game's play time is used up), keeps
 * the reports, and serves the player library package. The package holds no player of its own:
 * the player is the Java stand-in com.gc.brivitor.Player, so the library is a copy of the running
 * JDK's empty lookup library, which loads on every machine.
 */
public final class CloudGameRoutes {

    static final String API = "/api/v1";
    static final String LIBRARY = API + "/sdk/libredfinger_qn.zip";

    /** Devices in use: token -> {cuid, appId, deviceId, since}. */
    static final Map<String, JsonObject> DEVICES = new TreeMap<>();
    /** Waiting cuids, first first. */
    static final List<String> QUEUE = new ArrayList<>();
    /** Seconds played per app id. */
    static final Map<String, Integer> USED = new TreeMap<>();
    static final List<JsonObject> REPORTS = new ArrayList<>();

    public static void register() {
        StubServer.route(API + "/apps", request -> {
            JsonObject answer = checked(request);
            if (answer != null) {
                return answer;
            }
            JsonArray apps = new JsonArray();
            for (JsonElement app : StubServer.catalogue("cloudgame").getAsJsonArray("apps")) {
                if (app.getAsJsonObject().get("appid").getAsString().equals(request.query.get("appid"))) {
                    apps.add(withTimes(app.getAsJsonObject()));
                }
            }
            JsonObject response = new JsonObject();
            response.add("apps", apps);
            return reply(response);
        });
        StubServer.route(API + "/device/apply", request -> {
            JsonObject answer = checked(request);
            return answer != null ? answer : reply(apply(decrypt(request)));
        });
        StubServer.route(API + "/device/release", request -> {
            JsonObject answer = checked(request);
            if (answer != null) {
                return answer;
            }
            JsonObject body = decrypt(request);
            synchronized (DEVICES) {
                JsonObject device = DEVICES.remove(body.get("deviceToken").getAsString());
                if (device == null) {
                    return status(404);
                }
                String appId = device.get("appId").getAsString();
                long seconds = (System.currentTimeMillis() - device.get("since").getAsLong()) / 1000;
                USED.put(appId, USED.getOrDefault(appId, 0) + (int) seconds);
            }
            return reply(new JsonObject());
        });
        StubServer.route(API + "/report/android", request -> {
            JsonObject answer = checked(request);
            if (answer != null) {
                return answer;
            }
            synchronized (REPORTS) {
                REPORTS.add(decrypt(request));
            }
            return reply(new JsonObject());
        });
        StubServer.route(API + "/sdk/zip", request -> {
            Cipher des = Cipher.getInstance("DES");
            des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf("national".getBytes(StandardCharsets.UTF_8), 8), "DES"));
            String params = request.header("bodyParams");
            JsonObject body = new JsonParser().parse(new String(des.doFinal(hex(params)), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject answer = new JsonObject();
            if (body.has("sdkVersion") && body.has("originType")) {
                answer.addProperty("zipAddress", "http://service.example" + LIBRARY);
            }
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

    /** A device for the game, a place in the queue, or status 1 (none free) / 3 (time used up). */
    static JsonObject apply(JsonObject body) {
        JsonObject catalogue = StubServer.catalogue("cloudgame");
        String appId = body.get("appId").getAsString();
        String cuid = body.get("cuid").getAsString();
        JsonObject app = null;
        for (JsonElement each : catalogue.getAsJsonArray("apps")) {
            if (each.getAsJsonObject().get("appid").getAsString().equals(appId)) {
                app = withTimes(each.getAsJsonObject());
            }
        }
        JsonObject device = new JsonObject();
        if (app == null) {
            device.addProperty("status", 1);
            return device;
        }
        device.add("totalTime", app.get("totalTime"));
        device.add("usedTime", app.get("usedTime"));
        if (app.get("usedTime").getAsInt() >= app.get("totalTime").getAsInt()) {
            device.addProperty("status", 3);
            return device;
        }
        synchronized (DEVICES) {
            QUEUE.remove(cuid);
            if (DEVICES.size() >= catalogue.get("devices").getAsInt()) {
                if (!body.get("playQueue").getAsBoolean()) {
                    device.addProperty("status", 1);
                    return device;
                }
                QUEUE.add(cuid);
                device.addProperty("status", 0);
                device.addProperty("queueRanking", QUEUE.size());
                device.addProperty("playQueueCount", QUEUE.size());
                device.addProperty("queueWaitTime", QUEUE.size() * 60);
                device.addProperty("supportPlayQueue", true);
                return device;
            }
            String session = UUID.randomUUID().toString();
            String deviceId = "pad-" + (DEVICES.size() + 1);
            String token = session(session, deviceId, catalogue).toString();
            JsonObject held = new JsonObject();
            held.addProperty("cuid", cuid);
            held.addProperty("appId", appId);
            held.addProperty("deviceId", deviceId);
            held.addProperty("since", System.currentTimeMillis());
            DEVICES.put(token, held);
            device.addProperty("", deviceId);
            device.addProperty("status", 0);
            device.addProperty("deviceToken", token);
            JsonObject adapt = new JsonObject();
            adapt.add("demoAdapt", catalogue.get("demoAdapt"));
            device.add("app", adapt);
        }
        return device;
    }

    /** What the player logs in with: session, user, the pad and its control and video hosts. */
    static JsonObject session(String sessionId, String padCode, JsonObject catalogue) {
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

    /** The catalogue's app with the seconds played so far added to its used time. */
    static JsonObject withTimes(JsonObject app) {
        JsonObject copy = app.deepCopy();
        copy.addProperty("", app.get("appid").getAsInt());
        copy.addProperty("usedTime", app.get("usedTime").getAsInt() + USED.getOrDefault(app.get("appid").getAsString(), 0));
        return copy;
    }

    /** Null when the request is signed with the catalogue's key and secret, else the refusal. */
    static JsonObject checked(StubServer.Request request) throws Exception {
        JsonObject catalogue = StubServer.catalogue("cloudgame");
        TreeMap<String, String> sorted = new TreeMap<>(request.query);
        String signature = sorted.remove("s");
        if (!catalogue.get("appKey").getAsString().equals(sorted.get("appkey")) || signature == null) {
            return status(401);
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(e.getKey()).append(e.getValue().isEmpty() ? "-" : e.getValue());
        }
        text.append(catalogue.get("appSecret").getAsString());
        return signature.equals(md5(text.toString())) ? null : status(403);
    }

    /** The body {"createTime": t, "msg": base64(AES(json))}, decrypted with the secret. */
    static JsonObject decrypt(StubServer.Request request) throws Exception {
        JsonObject wrapper = new JsonParser().parse(request.text()).getAsJsonObject();
        String secret = StubServer.catalogue("cloudgame").get("appSecret").getAsString();
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        byte[] key = Arrays.copyOf(sha1.digest((secret + wrapper.get("createTime").getAsLong()).getBytes(StandardCharsets.UTF_8)), 16);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] plain = aes.doFinal(Base64.getMimeDecoder().decode(wrapper.get("msg").getAsString()));
        return new JsonParser().parse(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    static JsonObject reply(JsonObject response) {
        JsonObject answer = status(200);
        answer.add("response", response);
        return answer;
    }

    static JsonObject status(int status) {
        JsonObject header = new JsonObject();
        header.addProperty("status", status);
        JsonObject answer = new JsonObject();
        answer.add("responseHeader", header);
        return answer;
    }

    private CloudGameRoutes() {
    }
}
