/*
 * Rechecks the WebView and the activity's isDestroyed flag at the moment it runs, not when it is
 * built. It passes a null result callback, so whatever the script returns is discarded.
 */
package common.app.core.ui.page.web;

import cn.telvebex.gamehall.ui.activity.web.WebBrowserAty;

/**
 * 在网页里执行一段脚本（页面已关闭则不执行）
 */
public class EvaluateJsRunnable implements Runnable {

    private final WebBrowserAty activity;
    private final String script;

    public EvaluateJsRunnable(WebBrowserAty activity, String script) {
        this.activity = activity;
        this.script = script;
    }

    @Override
    public void run() {
        if (activity.webView != null && !activity.isDestroyed) {
            activity.webView.evaluateJavascript(script, null);
        }
    }
}
