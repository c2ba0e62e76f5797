package com.calnenix.mobile.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Calnenix analytics SDK's tracker (no registry serves the SDK): page events are
 * kept in memory, in order, while tracking is on; nothing is sent anywhere.
 */
public class gc {

    private static final gc INSTANCE = new gc();

    public boolean enabled;
    public final List<Map<String, String>> events = new ArrayList<>();

    public static gc b() {
        return INSTANCE;
    }

    /** Turns tracking on or off. */
    public void a(boolean on) {
        enabled = on;
    }

    /** Records one page event: the page path under "page", then the given parameters. */
    public synchronized void a(String page, Map<String, String> params) {
        if (!enabled) {
            return;
        }
        Map<String, String> event = new HashMap<>(params);
        event.put("page", page);
        events.add(event);
    }
}
