package com.heytap.mcssdk;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the HeyTap (OPPO) push SDK (a download-only SDK; see README): push is supported
 * where the phone's push service app is installed; this stand-in never registers, so no register
 * id is issued.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static boolean isSupportPush(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.heytap.mcs", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public String getRegisterID() {
        return null;
    }

    /**
     * Empty here; the SDK asks the user to allow notifications.
     */
    public void requestNotificationPermission() {
    }
}
