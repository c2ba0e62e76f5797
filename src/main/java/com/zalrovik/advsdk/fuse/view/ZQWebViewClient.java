/*
 * Routes WebView navigation and page events for the H5 container. http and https links stay in the
 * WebView; any other link is offered to the system as an ACTION_VIEW intent and is never loaded in
 * the page. Page start, finish and error are passed to the optional listener after the base class
 * has handled them.
 */
package com.zalrovik.advsdk.fuse.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalrovik.advsdk.fuse.listener.ZQWebViewListener;

/**
 * The page client of the H5 container: tells the listener when a page starts, ends or fails, and
 * hands links of other schemes (an app's own links) to the app that opens them.
 */
public class ZQWebViewClient extends WebViewClient {

    public final Activity activity;
    public ZQWebViewListener listener;

    public ZQWebViewClient(Activity activity) {
        this.activity = activity;
    }

    public void setListener(ZQWebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // false lets the WebView load the url itself.
            return false;
        }
        try {
            // For example, a "tel:" link opens the dialer instead of failing inside the page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // no app opens this link; the page stays
        }
        // true both on success and on failure, so the WebView never tries to load a non-web
        // scheme.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onPageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageFinished();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (listener != null) {
            listener.onPageError(errorCode, description, failingUrl);
        }
    }
}
