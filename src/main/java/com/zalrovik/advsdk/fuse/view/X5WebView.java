/*
 * X5 (com.tencent.smtt) WebView that is configured only when attachActivity is called: that call
 * applies the settings and creates a ZQWebViewClient and a WebChromeHandler for the activity.
 * setWebViewListener uses both clients, and setWebProgress uses the chrome client, so both must
 * come after attachActivity. The progress bar is wired up only when progressEnabled is true before
 * setWebProgress runs.
 */
package com.zalrovik.advsdk.fuse.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zalrovik.advsdk.R;
import com.zalrovik.advsdk.fuse.listener.ZQWebViewListener;

public class X5WebView extends WebView {
    public Activity activity;
    public ZQWebViewClient webClient;
    public WebChromeHandler chromeClient;
    public WebProgress webProgress;
    /**
     * Only setWebProgress reads this flag, so setting it after that call has no effect on the bar
     * that is already stored.
     */
    public boolean progressEnabled = false;

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context) {
        super(context);
    }

    /**
     * Each call creates two new clients and drops any listener given earlier through
     * setWebViewListener, so that listener has to be set again afterwards.
     */
    public void attachActivity(Activity activity) {
        this.activity = activity;
        configureSettings();

        webClient=new ZQWebViewClient(this.activity);
        this.setWebViewClient(webClient);
        chromeClient=new WebChromeHandler(this.activity);
        this.setWebChromeClient(chromeClient);
        this.getView().setClickable(true);
    }

    public void setWebProgress(WebProgress webProgress) {
        this.webProgress = webProgress;
        // When the flag is false the view is only stored: it is not coloured or shown, and the
        // chrome client gets no progress bar.
        if (progressEnabled) {
            this.webProgress.setColor(getResources().getColor(R.color.base_red));
            this.webProgress.show();
            this.chromeClient.setProgressBar(webProgress);
        }
    }

    public final void configureSettings() {
        WebSettings webSetting = this.getSettings();

        webSetting.setJavaScriptEnabled(true);
        //支持js
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动打开新窗口
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持内容重新排版
        webSetting.setSupportZoom(true);
        //支持缩放
        webSetting.setBuiltInZoomControls(true);
        //设置显示缩放按钮
        webSetting.setAllowContentAccess(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        //多窗口
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(webSetting.getMixedContentMode());
        }
        webSetting.setSafeBrowsingEnabled(false);
        webSetting.setBlockNetworkImage(false);
        //是否阻止网络图像
        webSetting.setAppCacheEnabled(true);
        //是否使用缓存
        webSetting.setDomStorageEnabled(true);
        //开启本地DOM存储
        webSetting.setGeolocationEnabled(true);
        //开启定位
        webSetting.setLoadWithOverviewMode(true);
        //自适应屏幕
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes pages load from the network instead of from the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // File URLs may not read other file URLs or other origins, even though file access itself
        // is allowed above.
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
    }

    public void setWebViewListener(ZQWebViewListener l) {
        this.webClient.setListener(l);
        this.chromeClient.setListener(l);
    }
}
