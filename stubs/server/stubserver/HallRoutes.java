package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The traffic hall (cmcchall): api/trafficInfo/getTrafficInfo answers the address of the hall
 * page for the device in the body; that page, served here too, lists the catalogue's "hall"
 * packages with WeChat (weixin://) and Alipay (alipays://) pay links carrying an order number
 * made of the package and the device.
 */
public final class HallRoutes {

    static final String HALL = "/5gmobile-ws/hall/index.html";

    public static void register() {
        StubServer.route("/5gmobile-ws/api/trafficInfo/getTrafficInfo", request -> {
            JsonObject body = request.json();
            String url = "http://mobile-api.example:8099" + HALL
                    + "?deviceid=" + encode(text(body, "deviceid"))
                    + "&brand=" + encode(text(body, "brand"))
                    + "&model=" + encode(text(body, "model"));
            return StubServer.ok(url);
        });
        StubServer.route(HALL, request -> {
            String device = request.query.containsKey("deviceid") ? request.query.get("deviceid") : "";
            JsonObject hall = StubServer.catalogue("hall");
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(hall.get("title").getAsString()).append("</title></head><body><h3>")
                    .append(hall.get("title").getAsString()).append("</h3><p>")
                    .append(request.query.containsKey("model") ? request.query.get("model") : "").append("</p><ul>");
            for (JsonElement e : hall.getAsJsonArray("packages")) {
                JsonObject p = e.getAsJsonObject();
                String order = encode(p.get("id").getAsString() + "-" + device);
                page.append("<li>").append(p.get("name").getAsString()).append(" ").append(p.get("flow").getAsString())
                        .append(" ").append(p.get("days").getAsInt()).append("天 ¥").append(p.get("price").getAsString())
                        .append(" <a href=\"weixin://wap/pay?orderId=").append(order).append("\">微信支付</a>")
                        .append(" <a href=\"alipays://platformapi/startapp?orderId=").append(order).append("\">支付宝支付</a></li>");
            }
            return page.append("</ul></body></html>").toString();
        });
    }

    static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String encode(String value) throws Exception {
        return URLEncoder.encode(value, StandardCharsets.UTF_8.name());
    }

    private HallRoutes() {
    }
}
