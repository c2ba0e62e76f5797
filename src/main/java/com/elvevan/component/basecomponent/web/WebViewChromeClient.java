/*
 * Forwards a WebView's progress, title and loading view to a FullScreenHost, shows web fullscreen
 * video through the host in landscape and restores portrait on exit, and runs file picking through
 * a chooser activity. Only one fullscreen view and one pending callback of each file kind are held
 * at a time. The host must pass activity results back to onUploadResult or onFileChooserResult by
 * request code, or the page's file callback is never answered.
 */
package com.elvevan.component.basecomponent.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页的进度、标题、全屏视频和文件选择，交给所在页面处理
 */
public class WebViewChromeClient extends WebChromeClient {

    /**
     * Request codes the host matches in its activity result to pick onUploadResult or
     * onFileChooserResult.
     */
    public static final int UPLOAD_REQUEST_CODE = 0x101;
    public static final int FILE_CHOOSER_REQUEST_CODE = 0x102;

    private final FullScreenHost host;
    /**
     * Non-null only while a fullscreen view is shown; it gates both show and hide.
     */
    private View customView;
    private CustomViewCallback customViewCallback;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> filePathCallback;

    public WebViewChromeClient(FullScreenHost host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        host.onProgressChanged(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        host.updateTitle(view, title);
    }

    @Override
    public View getVideoLoadingProgressView() {
        return host.getVideoLoadingProgressView();
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second fullscreen request while one is showing is dismissed at once through its own
        // callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // Landscape is requested before the view is added, and onVideoShown comes only after the
        // view and callback are stored.
        host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        host.onVideoShowing();
        host.fullViewAddView(view);
        customView = view;
        customViewCallback = callback;
        host.onVideoShown();
    }

    @Override
    public void onHideCustomView() {
        // A hide without a shown view does nothing, so repeated hides are ignored.
        if (customView == null) {
            return;
        }
        host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        host.onVideoHiding();
        // Removal goes through the host's video container, so the host must add the view there in
        // fullViewAddView.
        if (host.getVideoContainer() != null) {
            host.getVideoContainer().removeView(customView);
        }
        customView = null;
        // Telling the WebView the view is hidden lets the page leave fullscreen.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        host.onVideoHidden();
    }

    /**
     * 网页选择文件（Android 4.x）
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Replaces any earlier pending callback without answering it.
        uploadMessage = uploadMsg;
        host.startActivityForResult2(chooser(acceptType), UPLOAD_REQUEST_CODE);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // An earlier unanswered request is completed with null before being replaced, so the
        // WebView is not left waiting.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        String[] types = params == null ? null : params.getAcceptTypes();
        host.startActivityForResult2(chooser(types != null && types.length > 0 ? types[0] : null), FILE_CHOOSER_REQUEST_CODE);
        // Returning true tells the WebView this client will answer the callback.
        return true;
    }

    private static Intent chooser(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // A missing or empty type lets the chooser offer any file type.
        intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        return Intent.createChooser(intent, null);
    }

    public void onUploadResult(Intent data, int resultCode) {
        if (uploadMessage != null) {
            // A cancel or an empty result answers null, and the callback is cleared so it is
            // answered only once.
            uploadMessage.onReceiveValue(data == null || resultCode != Activity.RESULT_OK ? null : data.getData());
            uploadMessage = null;
        }
    }

    public void onFileChooserResult(Intent data, int resultCode) {
        if (filePathCallback != null) {
            Uri uri = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            // A single picked file is wrapped in a one-element array; no file answers null.
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            filePathCallback = null;
        }
    }
}
