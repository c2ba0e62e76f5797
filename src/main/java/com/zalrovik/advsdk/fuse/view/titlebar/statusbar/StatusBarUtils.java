/*
 * Looks up the platform's status_bar_height dimension by name and returns it in pixels.
 */
package com.zalrovik.advsdk.fuse.view.titlebar.statusbar;

import android.content.Context;

/**
 * Status bar measures.
 */
public class StatusBarUtils {

    /** The height of the system status bar in pixels, 0 where the system names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, hence the fallback to 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
