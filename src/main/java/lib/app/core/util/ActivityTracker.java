package lib.app.core.util;

import android.app.Activity;

import d.a.a.i.ObserverRegistry;

/**
 * 页面登记的静态入口
 */
public class ActivityTracker {

    public static void unregister(Activity activity) {
        ObserverRegistry.getInstance().remove(activity);
    }
}
