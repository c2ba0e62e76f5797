/*
 * Decides from a GameDetail or a comma-separated type list whether a game is a member game or a
 * league game, and which play status applies. It also reads device and app identifiers, signs text
 * with MD5, submits cloud-game duration events, styles the status bar, and shows a single blocking
 * progress dialog. Play status depends on the game's shelf flag, free flag and member level, and
 * on the VIP flag in AppConfig. The dialog is kept in a static field, so show and hide called from
 * any activity act on the same instance; both touch views and belong on the main thread.
 */
package lib.app.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.model.bean.GameDetail;

import lib.app.core.config.AppConfig;
import lib.app.core.util.AppContextHolder;

import java.security.MessageDigest;

/**
 * 游戏玩法判断、设备信息、状态栏与加载框。
 * <p>
 * gameTypes 为逗号分隔的游戏类型码：{@link #TYPE_VIP} 会员游戏，{@link #TYPE_LEAGUE} 联运（带角标），
 * 5 / 6 需购买，8 主机游戏。
 * <p>
 * 游玩状态码：{@link #PLAY_NONE} 未上架不可玩，{@link #PLAY_MEMBER} 会员畅玩，{@link #PLAY_TRIAL} 试玩，
 * {@link #PLAY_FREE} 直接玩。
 */
public class LoadingUtil {

    public static final String TYPE_VIP = "4";
    public static final String TYPE_LEAGUE = "7";

    public static final String PLAY_NONE = "1";
    public static final String PLAY_MEMBER = "2";
    public static final String PLAY_TRIAL = "3";
    public static final String PLAY_FREE = "4";

    /**
     * The dialog currently shown, or null; it keeps a reference to its activity until hide clears
     * it.
     */
    private static ProgressDialog loading;

    private static boolean hasType(String gameTypes, String type) {
        if (TextUtils.isEmpty(gameTypes)) {
            return false;
        }
        // Each code is trimmed before comparison, so "4, 7" matches both types; matching is exact,
        // so "14" does not count as "4". A null or empty list matches nothing.
        for (String code : gameTypes.split(",")) {
            if (type.equals(code.trim())) {
                return true;
            }
        }
        return false;
    }

    // ---- 游戏类型

    public static boolean isVipGame(GameDetail detail) {
        // Decided by memberGameLevel alone; the gameTypes list is not consulted here, unlike
        // isVipGameType.
        return detail != null && detail.memberGameLevel != 0;
    }

    public static boolean isVipGameType(String gameTypes) {
        return hasType(gameTypes, TYPE_VIP);
    }

    public static boolean isVipType(String gameTypes) {
        return isVipGameType(gameTypes);
    }

    /**
     * 会员角标
     */
    public static boolean needsMark(GameDetail detail) {
        return isVipGame(detail);
    }

    public static boolean isLeaguePlay(GameDetail detail) {
        // A null detail is never a league game; otherwise the game's type list must contain "7".
        return detail != null && isLeaguePlayType(detail.gameTypes);
    }

    public static boolean isLeaguePlayType(String gameTypes) {
        return hasType(gameTypes, TYPE_LEAGUE);
    }

    public static boolean isBadgeGame(GameDetail detail) {
        return isLeaguePlay(detail);
    }

    public static boolean isBadgeGameType(String gameTypes) {
        return isLeaguePlayType(gameTypes);
    }

    /**
     * A game not yet on the shelf (putawayStatus "0") cannot be played. A free or non-member game
     * is played directly. A member game is played in full by a VIP and as a trial by anyone else.
     */
    public static String getPlayStatus(GameDetail detail) {
        // The shelf status is checked first, so an unlisted free game still gives PLAY_NONE.
        if (detail == null || "0".equals(detail.putawayStatus)) {
            return PLAY_NONE;
        }
        // freeSign 1 wins over the member level: a game with level 2 and freeSign 1 is PLAY_FREE
        // for every user.
        if (detail.freeSign == 1 || detail.memberGameLevel == 0) {
            return PLAY_FREE;
        }
        // Only member games reach this point; the current user's VIP flag then chooses between
        // full play and trial.
        return AppConfig.getInstance().isVip ? PLAY_MEMBER : PLAY_TRIAL;
    }

    public static String getPlayType(GameDetail detail) {
        return getPlayStatus(detail);
    }

    public static String getPlayLevel(GameDetail detail) {
        return getPlayStatus(detail);
    }

    // ---- 设备信息

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        Context context = AppContextHolder.getContext();
        try {
            TelephonyManager manager = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, such as a denied phone permission, is caught and gives an empty
            // string instead.
            return manager == null ? "" : manager.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        Context context = AppContextHolder.getContext();
        // Gives "" without a held context; otherwise it returns ANDROID_ID as stored in secure
        // settings.
        return context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVersion() {
        Context context = AppContextHolder.getContext();
        try {
            // Flag 0 asks only for basic package info; a missing context throws here as well, and
            // the catch turns it into "".
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 启动 H5 云游戏时附带的终端信息
     */
    public static String getStartInfo() {
        // Values are joined as they are, for example "model=X1&os=12&version=3.0".
        return "model=" + Build.MODEL + "&os=" + Build.VERSION.RELEASE + "&version=" + getVersion();
    }

    /**
     * Lower-case hex MD5 of the text.
     */
    public static String sign(String text) {
        try {
            // Hashes the UTF-8 bytes, so the digest does not depend on the device's default
            // charset; null text throws and the catch gives "".
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return ByteUtil.toHex(digest);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 云游戏时长上报：一次会话的开始与结束时间
     */
    public static void report(String eventType, String gameId, int type, Context context, String startTime, String endTime) {
        // The fields go into the BI record's reserved slots: rese2 holds the type as text, rese3
        // the start time and rese4 the end time.
        new SimpleBIInfo.Creator(eventType, "云游戏运行页面")
                .gameId(gameId)
                .rese2(String.valueOf(type))
                .rese3(startTime)
                .rese4(endTime)
                .submit();
    }

    // ---- 状态栏

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor only shows while the window draws the system bar backgrounds, so that
        // flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void applyColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // Lays the content out under the status bar with stable insets, then makes the bar itself
        // transparent.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    /**
     * Devices that take the mode themselves: transparent lays the content under the bar, otherwise
     * the bar keeps the theme colour.
     */
    public static void setStatusBarMode(Activity activity, boolean transparent) {
        if (transparent) {
            setTransparentStatusBar(activity);
        }
    }

    // ---- 加载框

    public static void show(Activity activity) {
        // Dismisses any earlier dialog first so only one is kept, even when the earlier one
        // belongs to another activity.
        hide();
        loading = new ProgressDialog(activity);
        loading.setMessage("加载中…");
        // Not cancelable, so the back key cannot close it; only hide does.
        loading.setCancelable(false);
        loading.show();
    }

    public static void hide() {
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
            // Cleared even when the dialog is no longer showing, so the old activity is no longer
            // referenced.
            loading = null;
        }
    }
}
