/*
 * WebView for H5 and x86 cloud game pages: on top of BaseWebView's settings it lets media play
 * without a user gesture and allows file access. The base constructor runs its own init first,
 * then this class's init adds the extra settings.
 */
package cn.telvebex.gamehall.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

/**
 * 跑 H5 游戏与 x86 云游戏页面的 WebView：另外允许媒体自动播放与文件访问
 */
public class BaseWebViewForX86orH5 extends BaseWebView {

    public BaseWebViewForX86orH5(Context context) {
        super(context);
        init();
    }

    public BaseWebViewForX86orH5(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseWebViewForX86orH5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Private, so it does not override BaseWebView's init; both run, the base one first.
     */
    private void init() {
        WebSettings settings = getSettings();
        // Lets game audio and video start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(true);
    }
}
