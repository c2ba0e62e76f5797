/*
 * Shows short toasts through the held context, cancelling the previous one first, so quick calls
 * replace each other rather than queue. The last toast is kept in a static field shared by show
 * and cancel; dismiss and hide only forward to cancel.
 */
package lib.app.core.util;

import android.content.Context;
import android.widget.Toast;

import lib.app.core.util.AppContextHolder;

/**
 * 全局 Toast：同一时间只保留一个
 */
public class ToastUtil {

    private static Toast toast;

    public static void show(String msg) {
        Context context = AppContextHolder.getContext();
        // Without a context, or with a null message, nothing is shown and the previous toast
        // stays.
        if (context == null || msg == null) {
            return;
        }
        cancel();
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(int resId) {
        Context context = AppContextHolder.getContext();
        if (context != null) {
            // Resolves the string resource and goes through show(String), so the same cancel-first
            // rule applies.
            show(context.getString(resId));
        }
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    /**
     * 移动网络播放提示
     */
    public static void showMobileNetworkTip() {
        show("当前为移动网络，请注意流量消耗");
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void dismiss() {
        cancel();
    }

    public static void hide() {
        cancel();
    }
}
