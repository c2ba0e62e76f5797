/*
 * Close button of the browser page: finishes the activity at once, skipping any WebView history
 * that BackClickListener would step through.
 */
package common.app.core.ui.page.web;

import android.view.View;

import cn.telvebex.gamehall.ui.activity.web.WebBrowserAty;

/**
 * 关闭网页
 */
public class CloseClickListener implements View.OnClickListener {

    private final WebBrowserAty activity;

    public CloseClickListener(WebBrowserAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
