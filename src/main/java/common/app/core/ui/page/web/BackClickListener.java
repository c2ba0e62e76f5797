/*
 * Back button of the browser page: steps back through the WebView's history while there is any,
 * and finishes the activity once none is left or the WebView is null.
 */
package common.app.core.ui.page.web;

import android.view.View;

import cn.telvebex.gamehall.ui.activity.web.WebBrowserAty;

/**
 * 网页返回：网页能后退就后退，否则关闭
 */
public class BackClickListener implements View.OnClickListener {

    private final WebBrowserAty activity;

    public BackClickListener(WebBrowserAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
