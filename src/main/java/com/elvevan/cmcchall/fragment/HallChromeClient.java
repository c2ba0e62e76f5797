/*
 * Reveals the page before it has finished loading. Once progress reaches 20 it hides the
 * fragment's loading layout and shows its web view. Both views are read through the fragment's
 * public fields, so initViews must have run before any page starts loading.
 */
package com.elvevan.cmcchall.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class HallChromeClient extends WebChromeClient {

    public final HallFragment fragment;

    public HallChromeClient(HallFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        //当加载过程大于20%时就让网页显示,不必等到加载完成才显示
        if (newProgress >= 20) {
            fragment.loadingLayout.setVisibility(View.GONE);
            fragment.webView.setVisibility(View.VISIBLE);
        }

        // The visibility switch runs on every progress update at or above 20, not once, so the
        // same views are set again on each later update.
        super.onProgressChanged(view, newProgress);
    }
}
