/*
 * Object exposed to a WebView's JavaScript. The page calls each annotated method on a WebView
 * background thread, and the method passes its data to the X86GameListener on the UI thread. Calls
 * are dropped while no listener is set or once the activity is finishing, so setListener must come
 * before the page starts reporting.
 */
package mobile.app.common.ui.activity.cloud;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.beans.ResolutionInfo;

import lib.app.core.util.game.X86GameListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 注入云游戏网页的 AndroidNative：网页的回报转到主线程交给游戏页
 */
public class CloudGameJsBridge {

    private final Activity activity;
    private X86GameListener listener;

    public CloudGameJsBridge(Activity activity) {
        this.activity = activity;
    }

    public void setListener(X86GameListener listener) {
        this.listener = listener;
    }

    /**
     * Every bridge method goes through this check: nothing is queued unless a listener exists and
     * the activity is not finishing.
     */
    private void post(Runnable r) {
        if (listener != null && !activity.isFinishing()) {
            activity.runOnUiThread(r);
        }
    }

    @JavascriptInterface
    public void firstFrame(final String data) {
        post(() -> listener.onFirstFrame(data));
    }

    @JavascriptInterface
    public void setCid(final String cid) {
        post(() -> listener.onChannelIdChanged(cid));
    }

    @JavascriptInterface
    public void resolutionDefault() {
        post(() -> listener.onResolutionDefaultChanged());
    }

    /**
     * @param json the quality list, e.g. [{"id":"1","name":"超清","defaultChoice":"YES"}]
     */
    @JavascriptInterface
    public void resolutionList(final String json) {
        // The list is built before posting, so JSON parsing stays off the UI thread, and the
        // listener never gets null.
        final ArrayList<ResolutionInfo> list = new ArrayList<>();
        try {
            // The documented example yields one ResolutionInfo. A null result is skipped, and any
            // parse error leaves the list empty.
            List<ResolutionInfo> parsed = JSON.parseArray(json, ResolutionInfo.class);
            if (parsed != null) {
                list.addAll(parsed);
            }
        } catch (Exception e) {
            // a malformed list counts as empty
        }
        // An empty list is still posted, so the listener hears about every resolutionList call.
        post(() -> listener.onResolutionListReady(list));
    }

    @JavascriptInterface
    public void restartReady() {
        post(() -> listener.onRestartReady());
    }

    @JavascriptInterface
    public void latency(final String value) {
        post(() -> listener.onLatencyChanged(value));
    }

    @JavascriptInterface
    public void showTip(final String json) {
        post(() -> listener.onX86Tip(json));
    }

    @JavascriptInterface
    public void error(final String json) {
        post(() -> listener.onX86Error(json));
    }
}
