/*
 * Converts dp to pixels and reports screen sizes from the display metrics of the context held by
 * AppContextHolder, using the system metrics when no context is held. adaptDensity rewrites an
 * activity's metrics so that its short side spans 360 dp. It also passes that activity to
 * AppContextHolder, so later conversions read through the held context. adaptWindow puts a window
 * into sticky immersive full screen, and the many one-line methods only forward to these.
 */
package lib.app.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import lib.app.core.util.AppContextHolder;

/**
 * 尺寸换算与屏幕适配（按 360dp 设计宽度适配页面，游戏页面沉浸全屏）
 */
public class DensityUtil {

    /**
     * 设计稿宽度（dp）
     */
    public static final float DESIGN_WIDTH_DP = 360f;

    /**
     * Prefers the held context's metrics, so results follow whatever density that context's
     * resources carry.
     */
    private static DisplayMetrics metrics() {
        Context context = AppContextHolder.getContext();
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which is 28 px. For negative dp the cast truncates toward
        // zero, so -1 dp at 2.75 gives -2.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static float dp2pxFloat(float dp) {
        // Keeps the fraction: 10 dp at density 2.75 gives 27.5.
        return dp * metrics().density;
    }

    public static float dpToPx(float dp) {
        return dp * metrics().density;
    }

    /**
     * A dimension already in pixels for the current density, scaled to the adapted density.
     */
    public static float scale(float px) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        // Rescales by the ratio of the held density to the system density: with a system density
        // of 3.0 and a held density of 2.0, 30 px becomes 20. A zero system density returns px
        // unchanged rather than dividing by zero.
        return system.density == 0 ? px : px * metrics().density / system.density;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getDisplayWidth() {
        return getScreenWidth();
    }

    public static int getRelScreenWidth() {
        return realSize().x;
    }

    public static int getRelScreenHeight() {
        return realSize().y;
    }

    private static Point realSize() {
        // Starts from the metrics size, so a usable size is returned even without a context or
        // WindowManager.
        Point point = new Point(getScreenWidth(), getScreenHeight());
        Context context = AppContextHolder.getContext();
        WindowManager manager = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            // getRealSize overwrites both fields with the full display size, including areas such
            // as system bars that widthPixels and heightPixels can leave out.
            manager.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }

    /**
     * MIUI and Flyme take the status-bar text mode themselves.
     */
    public static boolean isSpecialDevice() {
        // The manufacturer is lower-cased and matched by substring; a null manufacturer matches
        // nothing.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("xiaomi") || maker.contains("meizu");
    }

    /**
     * Scales the activity's metrics so that the screen is DESIGN_WIDTH_DP wide, whatever the
     * device density.
     */
    public static void adaptDensity(Activity activity) {
        // Hands the activity to AppContextHolder before anything else, as ObserverRegistry.add
        // also does.
        AppContextHolder.init(activity);
        DisplayMetrics system = activity.getApplication() != null
                ? activity.getApplication().getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
        // Using the shorter side gives the same scale in portrait and landscape; a zero or
        // negative size leaves the activity's metrics untouched.
        int shortSide = Math.min(system.widthPixels, system.heightPixels);
        if (shortSide <= 0) {
            return;
        }
        // Example: a short side of 1080 px divided by 360 gives a density of 3.0, so 360 dp fills
        // that side.
        float density = shortSide / DESIGN_WIDTH_DP;
        // Keeps the user's font-scale ratio: if the system scaledDensity is 1.15 times its
        // density, scaled becomes 3.45 for a density of 3.0.
        float scaled = system.density == 0 ? density : density * (system.scaledDensity / system.density);
        DisplayMetrics target = activity.getResources().getDisplayMetrics();
        target.density = density;
        target.scaledDensity = scaled;
        // 160 dpi is the baseline for density 1.0, so a density of 3.0 gives 480.
        target.densityDpi = (int) (160 * density);
    }

    public static void adaptActivity(Activity activity) {
        adaptDensity(activity);
    }

    public static void applyDensity(Activity activity) {
        adaptDensity(activity);
    }

    public static void applyToActivity(Activity activity) {
        adaptDensity(activity);
    }

    public static void setupDensity(Activity activity) {
        adaptDensity(activity);
    }

    /**
     * Immersive full screen: status and navigation bars hidden until swiped in.
     */
    public static void adaptWindow(Window window) {
        // FLAG_FULLSCREEN hides the status bar at window level; the decor flags below also hide
        // the navigation bar and lay the content out behind both bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // IMMERSIVE_STICKY lets the bars show briefly after a swipe and then hide again, while the
        // LAYOUT flags keep the content size steady as they come and go.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void applyToWindow(Window window) {
        adaptWindow(window);
    }

    public static void setupWindow(Window window) {
        adaptWindow(window);
    }
}
