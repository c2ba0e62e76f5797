/*
 * Mirrors the WebView's loading progress onto the activity's progress bar and, when the activity
 * asks for page titles, copies the page title into its title view.
 */
package common.app.core.ui.page.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.telvebex.gamehall.ui.activity.web.WebBrowserAty;

/**
 * 加载进度与网页标题（要求显示网页标题时）
 */
public class BrowserWebChromeClient extends WebChromeClient {

    private final WebBrowserAty activity;

    public BrowserWebChromeClient(WebBrowserAty activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (activity.progressBar == null) {
            return;
        }
        // Hidden once progress reaches 100 and shown again for any lower value, such as when the
        // next page starts loading.
        activity.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        activity.progressBar.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Titles starting with "http" are skipped, so URL-like text never replaces the header.
        if (activity.showTitle && activity.titleView != null && title != null && !title.startsWith("http")) {
            activity.titleView.setText(title);
        }
    }
}
