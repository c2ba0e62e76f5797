/*
 * The body() method decrypts requests to apply and release; its AES key is the first 16 bytes of
 * the SHA-1 of the catalogue's appSecret followed by the request's createTime. HELD and QUEUE are
 * static state shared by the apply and release routes, and both are touched only while holding the
 * QUEUE lock. The devices() method merges each catalogue device's own "until" with its holder's
 * expiry and sorts them soonest first, so the free devices form a prefix of that list. The apply()
 * method counts that prefix and lets the player through only if fewer queued players stand ahead
 * of them than devices are free. It then gives away the first device, recording a token and an
 * expiry of now plus the game's remaining play seconds. For example, with two free devices and a
 * queue of three, the player at index 1 gets a device and the one at index 2 is told queueRanking
 * 1.
 */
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
import java.time.Instant;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the cloud-game server of the in-tree game SDK (elvetia.gamebox): a game's server,
 * not rebuilt. It checks no signature; it reads the bodies of applies and releases (AES with the
 * app's secret, as the SDK encrypts them) and keeps the cloud devices the catalogue ("cloudgame")
 * names, each free or in use until a time ("until"). An apply gets a free device for the game's
 * play time left; while none is free for the player, one who queues (playQueue) is answered with
 * their place in the queue (queueRanking), which moves on as devices free up (their time passes
 * or they are released), and one who does not with status 1. A release frees the player's
 * device. It answers the catalogue's game by the app id of the query, an empty answer to a report,
 * and the address and package of the player library. The package holds no player of its own: the player
 * is the Java stand-in com.gc.brivitor.Player, so the library is a copy of the running JDK's empty
 * lookup library, which loads on every machine.
 */
public final class CloudGameRoutes {

    static final String API = "/api/v1";
    static final String LIBRARY = API + "/sdk/libredfinger_qn.zip";

    /** The devices handed out: device id -> {"token", "until" (ms)}. */
    static final Map<String, JsonObject> HELD = new HashMap<>();
    /** The cuids of the players waiting for a device, first first. */
    static final List<String> QUEUE = new ArrayList<>();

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
        StubServer.route(API + "/device/apply", request -> reply(apply(body(request))));
        StubServer.route(API + "/device/release", request -> {
            JsonObject body = body(request);
            synchronized (QUEUE) {
                JsonObject held = HELD.get(body.get("").getAsString());
                if (held != null && held.get("token").equals(body.get("deviceToken"))) {
                    HELD.remove(body.get("").getAsString());
                }
            }
            return reply(new JsonObject());
        });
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

    /** A device for the player while one is free for them, else their place in the queue or status 1. */
    static JsonObject apply(JsonObject body) {
        String cuid = body.get("cuid").getAsString();
        JsonObject answer = new JsonObject();
        JsonObject app = new JsonObject();
        app.add("demoAdapt", catalogue().get("demoAdapt"));
        answer.add("app", app);
        synchronized (QUEUE) {
            long now = System.currentTimeMillis();
            List<Map.Entry<String, Long>> devices = devices();
            int free = 0;
            while (free < devices.size() && devices.get(free).getValue() <= now) {
                free++;
            }
            // the players ahead take the devices free first
            int ahead = QUEUE.contains(cuid) ? QUEUE.indexOf(cuid) : QUEUE.size();
            if (ahead < free) {
                QUEUE.remove(cuid);
                String padCode = devices.get(0).getKey();
                String token = session(UUID.randomUUID().toString(), padCode).toString();
                JsonObject held = new JsonObject();
                held.addProperty("token", token);
                held.addProperty("until", now + 1000L * playTime(body.get("appId").getAsString()));
                HELD.put(padCode, held);
                answer.addProperty("", padCode);
                answer.addProperty("status", 0);
                answer.addProperty("deviceToken", token);
            } else if (body.get("playQueue").getAsBoolean()) {
                if (ahead == QUEUE.size()) {
                    QUEUE.add(cuid);
                }
                answer.addProperty("status", 0);
                answer.addProperty("queueRanking", ahead + 1 - free);
                answer.addProperty("playQueueCount", QUEUE.size());
                // seconds until the device for the player's place is free
                answer.addProperty("queueWaitTime", Math.min(Integer.MAX_VALUE, (devices.get(Math.min(ahead, devices.size() - 1)).getValue() - now) / 1000));
                answer.addProperty("supportPlayQueue", true);
            } else {
                answer.addProperty("status", 1);
            }
        }
        return answer;
    }

    /** The catalogue's devices with the time each is free (ms: its "until", or its player's), soonest first. */
    static List<Map.Entry<String, Long>> devices() {
        List<Map.Entry<String, Long>> devices = new ArrayList<>();
        for (JsonElement each : catalogue().getAsJsonArray("devices")) {
            JsonObject device = each.getAsJsonObject();
            String id = device.get("id").getAsString();
            long until = device.has("until") ? Instant.parse(device.get("until").getAsString()).toEpochMilli() : 0;
            JsonObject held = HELD.get(id);
            devices.add(new AbstractMap.SimpleEntry<>(id, Math.max(until, held == null ? 0 : held.get("until").getAsLong())));
        }
        devices.sort(Map.Entry.comparingByValue());
        return devices;
    }

    /** The seconds of play left in the catalogue's game (none for a game it does not offer). */
    static int playTime(String appId) {
        for (JsonElement app : catalogue().getAsJsonArray("apps")) {
            if (app.getAsJsonObject().get("appid").getAsString().equals(appId)) {
                return app.getAsJsonObject().get("totalTime").getAsInt() - app.getAsJsonObject().get("usedTime").getAsInt();
            }
        }
        return 0;
    }

    /** The request body {"createTime": t, "msg": base64(AES(json))}, decrypted with the app's secret. */
    static JsonObject body(StubServer.Request request) throws Exception {
        JsonObject wrapper = request.json();
        String secret = catalogue().get("appSecret").getAsString() + wrapper.get("createTime").getAsLong();
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-1").digest(secret.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] plain = aes.doFinal(Base64.getMimeDecoder().decode(wrapper.get("msg").getAsString()));
        return new JsonParser().parse(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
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
