/*
 * Each route recomputes its bytes per request. Update APKs are rebuilt by apk(), whose entry times
 * are zeroed and whose filler comes from a Random seeded with the name's hash, so the same name
 * always gives the same zip; the upgrade list reports that zip's length as its size and offers
 * only catalogue apps the request names with a lower version code. Test APKs are not built whole
 * here: made() derives each byte from its offset and the path's hash, so any slice stands alone.
 * The span() method turns a Range header into half-open offsets. For a 1000-byte file,
 * "bytes=100-" and "bytes=100-5000" both give [100, 1000), and "bytes=2000-" gives [0, 0).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The downloader's back end: the update list of update-server.example:8099/ws/ (UpdateFragment)
 * over the catalogue's "download" section, the app icons, and the APK files it and
 * DownloadTestActivity fetch.
 * An update APK is a small real zip, the same bytes for the same name every time; a test APK is
 * as long as the catalogue's "testApks" says for its path (the sizes the screen gives, up to
 * 490 MB), its bytes made from their offsets as they are sent. A "Range: bytes=a-b" request gets
 * that slice (ends inclusive), a range past the end gets no bytes.
 */
public final class DownloadRoutes {

    static final String APK = "/ws/apk/";

    public static void register() {
        StubServer.route("/ws/api/appInfo/getUpgradeableList", request -> {
            Map<String, Integer> installed = new HashMap<>();
            JsonElement list = request.json().get("mapList");
            if (list == null || !list.isJsonArray()) {
                JsonObject answer = new JsonObject();
                answer.addProperty("resultCode", 1);
                answer.addProperty("resultMsg", "mapList required");
                return answer;
            }
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject app = e.getAsJsonObject();
                installed.put(app.get("appPackageName").getAsString(), app.get("appVersionCode").getAsInt());
            }
            JsonArray upgrades = new JsonArray();
            for (JsonElement e : download().getAsJsonArray("apps")) {
                JsonObject app = e.getAsJsonObject();
                String pkg = app.get("appPackageName").getAsString();
                Integer version = installed.get(pkg);
                if (version == null || version >= app.get("appVersionCode").getAsInt()) {
                    continue;
                }
                JsonObject detail = app.deepCopy();
                detail.remove("id");
                detail.remove("appType");
                detail.remove("apkKb");
                detail.addProperty("appInstallPackageUrl", "http://update-server.example:8099" + APK + pkg + ".apk");
                detail.addProperty("appInstallPackageSize", apk(pkg, app.get("apkKb").getAsInt()).length);
                JsonObject item = new JsonObject();
                item.addProperty("id", app.get("id").getAsString());
                item.addProperty("appType", app.get("appType").getAsString());
                item.add("appInfoDetail", detail);
                upgrades.add(item);
            }
            return StubServer.ok(upgrades);
        });
        StubServer.route(APK + "*", request -> {
            String pkg = request.path.substring(APK.length()).replaceAll("\\.apk$", "");
            for (JsonElement e : download().getAsJsonArray("apps")) {
                JsonObject app = e.getAsJsonObject();
                if (pkg.equals(app.get("appPackageName").getAsString())) {
                    return range(request, apk(pkg, app.get("apkKb").getAsInt()));
                }
            }
            throw new IllegalArgumentException("no such apk: " + pkg);
        });
        // app icons: a plain square whose colour follows the name
        StubServer.route("/ws/icon/*", request -> {
            BufferedImage icon = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = icon.createGraphics();
            g.setColor(new Color(0x404040 | (request.path.hashCode() & 0xBFBFBF)));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(icon, "png", png);
            return png.toByteArray();
        });
        // the test packages of DownloadTestActivity (oss.example, c7-appstore.nubia.com, imtt.dd.qq.com)
        StubServer.Handler testApk = request -> {
            JsonElement length = download().getAsJsonObject("testApks").get(request.path);
            if (length == null) {
                throw new IllegalArgumentException("no such apk: " + request.path);
            }
            long[] span = span(request, length.getAsLong());
            return new StubServer.Streamed(span[1] - span[0], made(request.path, span[0], span[1]));
        };
        StubServer.route("/app_apk/*", testApk);
        StubServer.route("/Developer/app/*", testApk);
        StubServer.route("/16891/apk/*", testApk);
    }

    static JsonObject download() {
        return StubServer.catalogue("download");
    }

    static byte[] range(StubServer.Request request, byte[] file) {
        long[] span = span(request, file.length);
        return Arrays.copyOfRange(file, (int) span[0], (int) span[1]);
    }

    /** The offsets [from, to) of a file of this length that the request's range asks for. */
    static long[] span(StubServer.Request request, long length) {
        String range = request.header("Range");
        if (range == null || !range.startsWith("bytes=")) {
            return new long[] {0, length};
        }
        String[] ends = range.substring(6).split("-", -1);
        long start = Long.parseLong(ends[0].trim());
        long end = ends[1].trim().isEmpty() ? length - 1 : Math.min(Long.parseLong(ends[1].trim()), length - 1);
        if (start >= length || end < start) {
            return new long[] {0, 0};
        }
        return new long[] {start, end + 1};
    }

    /** The bytes [from, to) of a file whose byte at each offset follows from its name and the offset. */
    static InputStream made(String name, long from, long to) {
        long seed = name.hashCode();
        return new InputStream() {
            long at = from;

            @Override
            public int read() {
                return at < to ? (int) (((at++ ^ seed) * 0x9E3779B97F4A7C15L) >>> 56) : -1;
            }

            @Override
            public int read(byte[] b, int off, int len) {
                if (at >= to) {
                    return -1;
                }
                int n = (int) Math.min(len, to - at);
                for (int i = 0; i < n; i++) {
                    b[off + i] = (byte) read();
                }
                return n;
            }
        };
    }

    /** A zip holding the package's name and kb kilobytes of filler derived from the name. */
    static byte[] apk(String name, int kb) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry info = new ZipEntry("assets/package.txt");
            info.setTime(0);
            zip.putNextEntry(info);
            zip.write(name.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            byte[] filler = new byte[kb * 1024];
            new Random(name.hashCode()).nextBytes(filler);
            CRC32 crc = new CRC32();
            crc.update(filler);
            ZipEntry payload = new ZipEntry("assets/payload.bin");
            payload.setMethod(ZipEntry.STORED);
            payload.setSize(filler.length);
            payload.setCrc(crc.getValue());
            payload.setTime(0);
            zip.putNextEntry(payload);
            zip.write(filler);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private DownloadRoutes() {
    }
}
