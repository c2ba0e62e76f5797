/*
 * Routes links clicked in the page. Prefixes in the activity's urlSchemes open another app through
 * an ACTION_VIEW intent, http and https load in this WebView, and every other URL is swallowed.
 * When a page finishes, the progress bar is hidden and the close button shows only if there is
 * history to go back to.
 */
package common.app.core.ui.page.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.telvebex.gamehall.ui.activity.web.WebBrowserAty;

/**
 * 网页里的链接：其它应用的 scheme 交给系统打开，http(s) 留在本页；加载完成后隐藏进度条
 */
public class BrowserWebViewClient extends WebViewClient {

    private final WebBrowserAty activity;

    public BrowserWebViewClient(WebBrowserAty activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        // Schemes are checked by prefix in list order. A matching URL returns true even when no
        // app takes it, so the WebView never tries to load it.
        for (String scheme : activity.urlSchemes) {
            if (url.startsWith(scheme)) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // no app takes this scheme: stay on the page
                }
                return true;
            }
        }
        return !(url.startsWith("http://") || url.startsWith("https://"));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
        if (activity.closeView != null) {
            activity.closeView.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
        }
    }
}
