/*
 * Lets the page hosting a WebView take load progress, titles, orientation changes, activity
 * launches for file picking, and the web page's fullscreen video view.
 */
package com.elvevan.component.basecomponent.web;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 网页所在页面：接收加载进度、标题，承载网页的全屏视频与文件选择
 */
public interface FullScreenHost {

    void onProgressChanged(int progress);

    View getVideoLoadingProgressView();

    void updateTitle(WebView view, String title);

    void setRequestedOrientation(int requestedOrientation);

    void startActivityForResult2(Intent intent, int requestCode);

    /**
     * 把网页的全屏视频加到页面上
     */
    void fullViewAddView(View view);

    FrameLayout getVideoContainer();

    /**
     * WebViewChromeClient calls onVideoShowing before adding the view and onVideoShown after; on
     * exit it calls onVideoHiding before removal and onVideoHidden after.
     */
    void onVideoShown();

    void onVideoShowing();

    void onVideoHiding();

    void onVideoHidden();
}
