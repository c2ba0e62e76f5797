/*
 * Watches page loads in the cloud game WebView. It keeps every link inside the view, treats a
 * finished load as the first frame for game type 6, and shows an error dialog when the main page
 * fails to load.
 */
package mobile.app.common.ui.activity.cloud;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseCloudGameActivity;

/**
 * 云游戏网页：H5 游戏加载完即为画面出现；主页面加载失败时提示
 */
public class CloudGameWebViewClient extends WebViewClient {

    private final BaseCloudGameActivity activity;

    public CloudGameWebViewClient(BaseCloudGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every URL itself instead of handing it to another
        // app.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // x86 and MUJI pages report their first frame themselves; an H5 game is on screen now
        if (activity.cloudGameType == 6 && !activity.isDestroyed) {
            activity.onFirstFrame(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures count, so a failed image or script inside the page leaves the
        // game running. A destroyed activity gets no dialog.
        if (request.isForMainFrame() && !activity.isDestroyed) {
            activity.showErrorDialog("游戏加载失败，请稍后再试");
        }
    }
}
