/*
 * Unregisters an activity by removing it from the shared ObserverRegistry.
 */
package lib.app.core.util;

import android.app.Activity;

import lib.app.core.util.ObserverRegistry;

/**
 * 页面登记的静态入口
 */
public class ActivityTracker {

    public static void unregister(Activity activity) {
        ObserverRegistry.getInstance().remove(activity);
    }
}
