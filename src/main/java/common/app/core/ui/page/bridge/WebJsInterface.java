/*
 * Script calls from the web page arrive off the UI thread; each bridge method wraps its callback
 * call in a lambda and hands it to post, which runs it on the activity's UI thread against the
 * WebJsCallback given to setCallback.
 */
package common.app.core.ui.page.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import lib.app.core.util.web.WebJsCallback;

/**
 * 注入网页的 JSInterface：网页的调用转到主线程交给页面
 */
public class WebJsInterface {

    private final Activity activity;
    private WebJsCallback callback;

    public WebJsInterface(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(WebJsCallback callback) {
        this.callback = callback;
    }

    /**
     * Calls made before setCallback, or while the activity is finishing, are dropped rather than
     * queued.
     */
    private void post(Runnable r) {
        if (callback != null && !activity.isFinishing()) {
            activity.runOnUiThread(r);
        }
    }

    @JavascriptInterface
    public void share(final String eventId) {
        post(() -> callback.onShare(eventId));
    }

    @JavascriptInterface
    public void syncUserIdToWeb() {
        post(() -> callback.onSyncUserIdToWeb());
    }

    @JavascriptInterface
    public void requestNativeLogin() {
        post(() -> callback.onLoginRequired());
    }
}
