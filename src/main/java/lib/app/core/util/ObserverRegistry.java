/*
 * Keeps one static list of activities, each added at most once; add also hands the activity to
 * AppContextHolder.
 */
package lib.app.core.util;

import android.app.Activity;

import lib.app.core.util.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 存活页面登记：BaseActivity 创建时加入、销毁时移除。首个登记的页面提供应用 Context。
 */
public class ObserverRegistry {

    private static final ObserverRegistry INSTANCE = new ObserverRegistry();

    private final List<Activity> activities = new ArrayList<>();

    public static ObserverRegistry getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        // AppContextHolder.init runs on every add, before the duplicate check.
        AppContextHolder.init(activity);
        // contains compares with equals, so adding the same activity again keeps a single entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void remove(Activity activity) {
        // Removing an activity that was never added does nothing.
        activities.remove(activity);
    }
}
