/*
 * Writes every console message from the cloud game's web page to the debug log under the
 * CloudGameActivity tag.
 */
package mobile.app.common.ui.activity.cloud;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseCloudGameActivity;

import lib.app.core.util.Logger;

/**
 * 云游戏网页的控制台输出写进日志
 */
public class CloudGameChromeClient extends WebChromeClient {

    private final BaseCloudGameActivity activity;

    public CloudGameChromeClient(BaseCloudGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        Logger.d("CloudGameActivity", "web: " + message.message());
        // Returning true marks the message as handled, so the WebView does not log it a second
        // time.
        return true;
    }
}
