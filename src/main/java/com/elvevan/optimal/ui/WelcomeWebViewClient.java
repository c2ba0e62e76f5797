/*
 * Manages page loading for the welcome screen's web view. Starting a navigation blocks network
 * images, and a finished page hides the web container and allows images again. A main-frame error
 * while the container is still visible falls back to the main panel, and any error lets the ad be
 * skipped.
 */
package com.elvevan.optimal.ui;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvevan.component.basecomponent.utils.LogUtils;

public class WelcomeWebViewClient extends WebViewClient {
    public final WelcomeActivity activity;
    public final WebSettings settings;

    public WelcomeWebViewClient(WelcomeActivity activity, WebSettings settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.webContainer.getVisibility() == View.VISIBLE) {
            activity.webContainer.setVisibility(View.GONE);
        }
        // Images blocked when a navigation starts stay blocked until here, so each page loads its
        // text before its pictures.
        settings.setBlockNetworkImage(false);
        if (!settings.getLoadsImagesAutomatically()) {
            settings.setLoadsImagesAutomatically(true);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        activity.canSkipAd = true;
        LogUtils.error("WelcomeActivity", "onReceivedError:" + error.getDescription());
        // Failures of subresources such as a single image are only logged; only a failed main
        // document leads to the main panel.
        if (request.isForMainFrame()) {
            if (activity.webContainer.getVisibility() == View.VISIBLE) {
                activity.showMainPanel();
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        LogUtils.info("WelcomeActivity", "uri = " + uri);
        settings.setBlockNetworkImage(true);
        // Returning the default result lets the web view load the URL itself.
        return super.shouldOverrideUrlLoading(view, request);
    }
}
