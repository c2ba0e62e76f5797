/*
 * Mirrors the WebView's load progress into the protocol page's progress bar, passing each progress
 * value from onProgressChanged straight to the bar from UserProtocolPolicyActivity.getProgressBar.
 */
package com.elvevan.usercenter.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 用户协议WebChromeClient.
 */
public class ProtocolWebChromeClient extends WebChromeClient {

    public final UserProtocolPolicyActivity activity;

    public ProtocolWebChromeClient(UserProtocolPolicyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        UserProtocolPolicyActivity.getProgressBar(activity).setProgress(newProgress);
    }
}
