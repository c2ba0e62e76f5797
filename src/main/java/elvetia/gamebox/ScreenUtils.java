/*
 * Window helpers for an activity: a test for landscape orientation, and a switch that sets
 * brightness and keep-screen-on together.
 */
package elvetia.gamebox;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.WindowManager;

public class ScreenUtils {

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Keeps the screen on at full brightness, or gives both back to the system. */
    public static void setScreenBright(Activity activity, boolean bright) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the user's setting. The changed
        // attributes take effect only once they are written back with setAttributes.
        params.screenBrightness = bright ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(params);
        if (bright) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
