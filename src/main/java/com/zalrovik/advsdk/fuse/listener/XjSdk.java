/*
 * Exposes a smaller script bridge than AndroidtoJs: it implements no interface and forwards only
 * app launch, browser, install-check and download requests to WebViewCallbacks. Both download
 * methods become openApp calls, with the title first, then appName, then url, so there is no
 * separate download callback.
 */
package com.zalrovik.advsdk.fuse.listener;

import android.webkit.JavascriptInterface;

import com.zalrovik.advsdk.fuse.view.WebViewController;

public class XjSdk {

    public WebViewController.WebViewCallbacks mListener;

    public XjSdk(WebViewController.WebViewCallbacks listener) {
        super();
        this.mListener = listener;
    }

    @JavascriptInterface
    public void startApp(String pkg) {
        if (this.mListener != null) {
            this.mListener.startApp(pkg);
        }
    }

    @JavascriptInterface
    public void openBrowser(String url) {
        if (this.mListener != null) {
            this.mListener.openBrowser(url);
        }
    }

    @JavascriptInterface
    public int checkAppInstalled(String pkg) {
        if (this.mListener != null) {
            return this.mListener.checkAppInstalled(pkg);
        }
        return 0;
    }

    /**
     * The title is always the fixed prefix followed by appName; for appName "Foo" it is that
     * prefix plus "Foo".
     */
    @JavascriptInterface
    public void downloadAndInstall(String url, String appName) {
        if (this.mListener != null) {
            this.mListener.openApp("正在下载"+appName, appName, url);
        }
    }

    /**
     * downloadAndInstall	应用url，appName，text
     */
    @JavascriptInterface
    public void downloadAndInstall2(String url, String appName, String title) {
        if (this.mListener != null) {
            // A null or empty title falls back to the same prefixed title that downloadAndInstall
            // builds.
            if (title == null || title.equals("")) {
                title = "正在下载" + appName;
            }
            this.mListener.openApp(title, appName, url);
        }
    }

}
