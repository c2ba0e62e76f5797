/*
 * Decoded events go into a list held in StubServer's shared state, so they outlive a reload of
 * this class. events() reparses them on every call, so each caller gets fresh objects.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

/**
 * bpoint's upload (mobile-api.example:8099/5gmobile-ws/api/visitor/collectDataStream): the body
 * is a gzipped JSON array of events. Each event received is kept, as JSON text, in the order it
 * came; a body that is not such an array is refused without "success".
 */
public final class AnalyticsRoutes {

    public static void register() {
        StubServer.route("/5gmobile-ws/api/visitor/collectDataStream", request -> {
            JsonArray batch;
            try (InputStreamReader in = new InputStreamReader(
                    new GZIPInputStream(new ByteArrayInputStream(request.body)), StandardCharsets.UTF_8)) {
                batch = new JsonParser().parse(in).getAsJsonArray();
            } catch (Exception e) {
                JsonObject answer = new JsonObject();
                answer.addProperty("resultCode", 1);
                answer.addProperty("resultMsg", "unreadable stream");
                return answer;
            }
            for (JsonElement event : batch) {
                stored().add(event.toString());
            }
            return StubServer.ok(batch.size());
        });
    }

    /** Kept with the server's shared state: Robolectric may load this class more than once. */
    @SuppressWarnings("unchecked")
    static List<String> stored() {
        return (List<String>) ((java.util.Map<String, Object>) StubServer.shared("stubserver.analytics"))
                .computeIfAbsent("events", k -> new CopyOnWriteArrayList<String>());
    }

    /** The events received so far, oldest first. */
    public static List<JsonObject> events() {
        List<JsonObject> events = new ArrayList<>();
        for (String event : stored()) {
            events.add(new JsonParser().parse(event).getAsJsonObject());
        }
        return events;
    }

    private AnalyticsRoutes() {
    }
}
