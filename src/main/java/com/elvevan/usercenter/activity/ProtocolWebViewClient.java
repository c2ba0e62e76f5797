/*
 * Drives the protocol page's loading UI from WebView events. A page start shows the progress bar
 * and loading layout. A main-frame error hides the WebView, shows the result layout and reconnect
 * button, and sets the activity's load-failed flag. A page finish hides both loaders and reveals
 * the WebView only while that flag is unset. The flag is read and written through
 * UserProtocolPolicyActivity's static accessors, which is how onReceivedError and onPageFinished
 * share it.
 */
package com.elvevan.usercenter.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 用户协议WebViewClient.
 */
public class ProtocolWebViewClient extends WebViewClient {
    public final UserProtocolPolicyActivity activity;

    public ProtocolWebViewClient(UserProtocolPolicyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        // Both loaders are hidden whether or not the load failed; only the WebView's visibility
        // depends on the load-failed flag.
        UserProtocolPolicyActivity.getProgressBar(activity).setVisibility(View.GONE);
        UserProtocolPolicyActivity.getLoadingLayout(activity).setVisibility(View.GONE);
        //判断是否加载失败，加载失败不要显示出来
        if (!UserProtocolPolicyActivity.isLoadFailed(activity)) {
            //只有当可视化页面是消失状态的时候再显示出来
            if (UserProtocolPolicyActivity.getWebView(activity).getVisibility() == View.GONE) {
                UserProtocolPolicyActivity.getWebView(activity).setVisibility(View.VISIBLE);
            }
        }
        super.onPageFinished(view, url);

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        UserProtocolPolicyActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
        UserProtocolPolicyActivity.getLoadingLayout(activity).setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors for subresources such as images or scripts leave the page as it is; only a failed
        // main document switches to the error view.
        if (request.isForMainFrame()) {
            UserProtocolPolicyActivity.getWebView(activity).setVisibility(View.GONE);
            UserProtocolPolicyActivity.getLoadingLayout(activity).setVisibility(View.GONE);
            UserProtocolPolicyActivity.getResultLayout(activity).setVisibility(View.VISIBLE);
            UserProtocolPolicyActivity.getReconnectButton(activity).setVisibility(View.VISIBLE);
            UserProtocolPolicyActivity.setLoadFailed(activity, true);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // URLs starting with "scheme:" are handed to an external activity and not loaded by the
        // WebView; every other URL is loaded by the WebView itself.
        if (url.startsWith("scheme:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app handles this scheme; the page stays as it is.
            }
            // True is returned even when startActivity threw, so a "scheme:" URL is never loaded
            // inside the WebView.
            return true;
        }
        return false;
    }
}
