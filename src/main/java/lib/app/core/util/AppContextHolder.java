/*
 * Stores one Context for the whole process. getContext returns null until init has run with a
 * non-null context.
 */
package lib.app.core.util;

import android.content.Context;

/**
 * 应用级 Context，供静态工具类使用。页面登记时（ObserverRegistry）或首个拿到 Context 的组件写入。
 */
public class AppContextHolder {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * Keeps the application context of the first caller; later calls leave it in place.
     */
    public static void init(Context ctx) {
        if (context == null && ctx != null) {
            // The application context is kept so that no Activity is held for the life of the
            // process. The given context is used only when getApplicationContext() returns null.
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }
}
