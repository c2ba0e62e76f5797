/*
 * Bridges JavaScript in a WebView to native code: each @JavascriptInterface method passes its
 * arguments unchanged to the WebViewCallbacks in mListener, and does nothing when that field is
 * null. Methods that return a value fall back to a fixed default when there is no listener, so
 * script callers always get a result. The three page lifecycle methods at the end have no
 * @JavascriptInterface annotation, so script cannot reach them, and they do nothing here. Once
 * registered with a WebView, the annotated methods are called on a WebView background thread, not
 * the main thread.
 */
package com.zalrovik.advsdk.fuse.listener;

import android.webkit.JavascriptInterface;

import com.zalrovik.advsdk.fuse.view.WebViewController;

public class AndroidtoJs implements ZQWebViewListener {

    /**
     * Public and non-final, so it can be replaced or cleared after construction; every method
     * therefore checks it for null on each call.
     */
    public WebViewController.WebViewCallbacks mListener;

    /**
     * A null listener is accepted; the bridge then ignores every call and returns its defaults.
     */
    public AndroidtoJs(WebViewController.WebViewCallbacks listener) {
        super();
        this.mListener = listener;
    }

    @Override
    @JavascriptInterface
    public void startApp(String pkg) {
        if (this.mListener != null) {
            this.mListener.startApp(pkg);
        }
    }

    @Override
    @JavascriptInterface
    public void openApp(String title, String appName, String url) {
        if (this.mListener != null) {
            this.mListener.openApp(title, appName, url);
        }
    }

    @Override
    @JavascriptInterface
    public void openBrowser(String url) {
        if (this.mListener != null) {
            this.mListener.openBrowser(url);
        }
    }

    @Override
    @JavascriptInterface
    public void goBack() {
        if (this.mListener != null) {
            this.mListener.goBack();
        }
    }

    @JavascriptInterface
    @Override
    public void goClose() {
        if (this.mListener != null) {
            this.mListener.goClose();
        }
    }

    @JavascriptInterface
    @Override
    public void goSearch() {
        if (this.mListener != null) {
            this.mListener.goSearch();
        }
    }

    @JavascriptInterface
    @Override
    public void reload() {
        if (this.mListener != null) {
            this.mListener.reload();
        }
    }

    @JavascriptInterface
    @Override
    public void openNew(String pageflag) {
        if (this.mListener != null) {
            this.mListener.openNew(pageflag);
        }
    }

    @JavascriptInterface
    @Override
    public String getUserId() {
        if (this.mListener != null) {
            return this.mListener.getUserId();
        }
        // With no listener an empty string is returned rather than null, so script always receives
        // a string.
        return "";
    }

    @JavascriptInterface
    @Override
    public int checkAppInstalled(String pkg) {
        if (this.mListener != null) {
            return this.mListener.checkAppInstalled(pkg);
        }
        // 0 is the no-listener default; what other values mean is decided by the callbacks'
        // checkAppInstalled.
        return 0;
    }

    @JavascriptInterface
    @Override
    public void showGameDetail(String gameId) {
        if (this.mListener != null) {
            this.mListener.showGameDetail(gameId);
        }
    }

    @JavascriptInterface
    @Override
    public void showAppDetial(String pkg) {
        if (this.mListener != null) {
            this.mListener.showAppDetial(pkg);
        }
    }

    @JavascriptInterface
    @Override
    public void showAppDetialOnly(String pkg) {
        if (this.mListener != null) {
            this.mListener.showAppDetialOnly(pkg);
        }
    }

    @JavascriptInterface
    @Override
    public void checkLogin(boolean required) {
        if (this.mListener != null) {
            this.mListener.checkLogin(required);
        }
    }

    @JavascriptInterface
    @Override
    public void setTitle(String title) {
        if (this.mListener != null) {
            this.mListener.setTitle(title);
        }
    }

    @JavascriptInterface
    @Override
    public void clearHistory() {
        if (this.mListener != null) {
            this.mListener.clearHistory();
        }
    }

    /**
     * showClose arrives as a string while showBack is a boolean, and both are passed on untouched.
     */
    @JavascriptInterface
    @Override
    public void openAction(String showClose, boolean showBack) {
        if (this.mListener != null) {
            this.mListener.openAction(showClose, showBack);
        }
    }

    /**
     * @param msg Toast消息
     */
    @JavascriptInterface
    @Override
    public void toastMsg(String msg) {
        if (this.mListener != null) {
            this.mListener.toastMsg(msg);
        }
    }

    /**
     * All seven strings, including the two callback names, are passed on as they are; this class
     * never calls back into script itself.
     */
    @Override
    @JavascriptInterface
    public void openNewGame(String gameId, String gameName, String gameUrl, String gameIcon, String gameSummary, String jsCallback, String exitCallback) {
        if (this.mListener != null) {
            this.mListener.openNewGame(gameId, gameName, gameUrl, gameIcon, gameSummary, jsCallback, exitCallback);
        }
    }

    // 视频
    @JavascriptInterface
    @Override
    public void rewardVideo(String ksCodeId, String bdCodeId, String csjCodeId, int direction) {
        // The three code ids and direction are forwarded unchanged, and the callbacks choose among
        // them.
        if (this.mListener != null) {
            this.mListener.rewardVideo(ksCodeId, bdCodeId, csjCodeId, direction);
        }
    }

    /**
     * Lifecycle hooks required by ZQWebViewListener, left empty here and not exposed to script.
     */
    @Override
    public void onPageStarted() {
    }

    @Override
    public void onPageFinished() {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

}
