package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the start's endpoints of the app's back ends (MainApp, WelcomeActivity): the tab
 * menu, the system settings, the function guide pages, the open-screen ad and the DSP app config,
 * all read from the "shell" section of stubs/catalogue.json. It also draws the pictures those
 * answers link to: /stub/png/RRGGBB_WxH.png is a solid W x H picture of that colour.
 */
public final class ShellRoutes {

    public static void register() {
        StubServer.route("/5gmobile-ws/api/client/menu/newList",
                request -> StubServer.ok(StubServer.catalogue("shell").get("menu")));
        StubServer.route("/5gmobile-ws/api/sys/setting/list/new", ShellRoutes::settings);
        StubServer.route("/5gmobile-ws/api/functionguide/selectFunGuiPageOneRelease", request -> {
            JsonArray pages = released(StubServer.catalogue("shell").getAsJsonArray("guidePages"));
            // nothing released: no data, which the app reads as no guide (an empty list is an empty guide)
            return StubServer.ok(pages.size() == 0 ? null : pages);
        });
        StubServer.route("/5gmobile-ws/api/openscreen/queryReleaseOneOpenScreenAd", request -> {
            JsonArray ads = released(StubServer.catalogue("shell").getAsJsonArray("openScreenAds"));
            if (ads.size() == 0) {
                JsonObject none = new JsonObject();
                none.addProperty("resultCode", 1);
                none.addProperty("resultMsg", "no open screen ad released");
                return none;
            }
            return StubServer.ok(ads.get(0));
        });
        StubServer.route("/dsp/api/app/config", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 0);
            answer.addProperty("msg", "success");
            answer.add("config", StubServer.catalogue("shell").get("appConfig"));
            return answer;
        });
        StubServer.route("/stub/png/*", ShellRoutes::picture);
    }

    /** Every setting, or only the one whose name the request gives in sysSettingName. */
    static JsonObject settings(StubServer.Request request) {
        JsonElement name = request.json().get("sysSettingName");
        String wanted = name == null || name.isJsonNull() ? "" : name.getAsString();
        JsonArray settings = new JsonArray();
        for (JsonElement setting : StubServer.catalogue("shell").getAsJsonArray("settings")) {
            if (wanted.isEmpty() || wanted.equals(setting.getAsJsonObject().get("sysSettingName").getAsString())) {
                settings.add(setting);
            }
        }
        return StubServer.ok(settings);
    }

    /** The entries whose status is "1" (released); an entry without a status counts as released. */
    static JsonArray released(JsonArray entries) {
        JsonArray released = new JsonArray();
        for (JsonElement entry : entries == null ? new JsonArray() : entries) {
            JsonElement status = entry.getAsJsonObject().get("status");
            if (status == null || "1".equals(status.getAsString())) {
                released.add(entry);
            }
        }
        return released;
    }

    /** /stub/png/RRGGBB_WxH.png: a solid picture of that colour and size. */
    static byte[] picture(StubServer.Request request) throws Exception {
        String name = request.path.substring(request.path.lastIndexOf('/') + 1).replace(".png", "");
        String[] parts = name.split("[_x]");
        BufferedImage image = new BufferedImage(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(Integer.parseInt(parts[0], 16)));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private ShellRoutes() {
    }
}
