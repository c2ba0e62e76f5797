package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The launch part's back ends: the push client registry
 * (.../5gmobile-ws/api/common/pushclientmanage/savePushClient), the version check the upgrade
 * library posts (.../5gmobile-ws/api/app/version/last on the app's hosts, and the upgrade checker
 * https://upgrade.example/device/app) and the APKs its answers point at. Catalogue section
 * "launch": "releases", the published versions (pkg_name, version_name, version_code, content,
 * is_force, url).
 */
public final class LaunchRoutes {
    // Kept in StubServer's shared maps: a test may reach this class through another class loader.
    @SuppressWarnings("unchecked")
    static final Map<String, String> PUSH_CLIENTS =
            (Map<String, String>) StubServer.shared("stubserver.launch.pushClients"); // device -> client JSON

    public static void register() {
        StubServer.route("/5gmobile-ws/api/common/pushclientmanage/savePushClient", LaunchRoutes::savePushClient);
        StubServer.route("/5gmobile-ws/api/app/version/last", LaunchRoutes::lastVersion);
        StubServer.route("/device/app", LaunchRoutes::lastVersion);
        StubServer.route("/5gmobile-ws/apk/*", LaunchRoutes::apk);
    }

    /** Registers a device's push client id; a device registering again replaces its id. */
    static JsonObject savePushClient(StubServer.Request request) {
        JsonObject client = request.json();
        String clientId = text(client, "clientId");
        if (clientId.isEmpty()) {
            JsonObject refused = new JsonObject();
            refused.addProperty("resultCode", 1);
            refused.addProperty("resultMsg", "clientId is required");
            return refused;
        }
        String device = text(client, "androidId").isEmpty() ? text(client, "imei") : text(client, "androidId");
        PUSH_CLIENTS.put(device.isEmpty() ? clientId : device, client.toString());
        return StubServer.ok(client);
    }

    /**
     * {"rsp_code":0,"body":release} with the newest release of the posted package when it is newer
     * than the posted version_code; "body" is null when there is none.
     */
    static JsonObject lastVersion(StubServer.Request request) {
        JsonObject asked = request.json();
        JsonObject answer = new JsonObject();
        String pkg = text(asked, "pkg_name");
        if (pkg.isEmpty()) {
            answer.addProperty("rsp_code", 1001);
            answer.addProperty("rsp_msg", "pkg_name is required");
            return answer;
        }
        int current = asked.has("version_code") ? asked.get("version_code").getAsInt() : 0;
        JsonObject newest = null;
        for (JsonElement element : StubServer.catalogue("launch").getAsJsonArray("releases")) {
            JsonObject release = element.getAsJsonObject();
            if (pkg.equals(text(release, "pkg_name"))
                    && release.get("version_code").getAsInt() > current
                    && (newest == null || release.get("version_code").getAsInt() > newest.get("version_code").getAsInt())) {
                newest = release;
            }
        }
        answer.addProperty("rsp_code", 0);
        answer.add("body", newest == null ? JsonNull.INSTANCE : newest);
        return answer;
    }

    /** The APK a release's url names: an archive that carries the release's version. */
    static byte[] apk(StubServer.Request request) throws Exception {
        for (JsonElement element : StubServer.catalogue("launch").getAsJsonArray("releases")) {
            JsonObject release = element.getAsJsonObject();
            if (text(release, "url").endsWith(request.path)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    // The archive holds only assets/version.txt and no AndroidManifest.xml or
                    // compiled code, so Android would refuse to install it, whereas a real APK
                    // always carries a manifest.
                    zip.putNextEntry(new ZipEntry("assets/version.txt"));
                    zip.write((text(release, "version_name") + " " + text(release, "version_code"))
                            .getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                return bytes.toByteArray();
            }
        }
        throw new IllegalArgumentException("no release at " + request.path);
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private LaunchRoutes() {
    }
}
