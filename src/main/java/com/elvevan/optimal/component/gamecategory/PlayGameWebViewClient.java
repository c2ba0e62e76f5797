package com.elvevan.optimal.component.gamecategory;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvevan.component.basecomponent.R;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.ucservice.UCServiceApp;

public class PlayGameWebViewClient extends WebViewClient {

    public final PlayGameActivity activity;

    public PlayGameWebViewClient(PlayGameActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if(PlayGameActivity.getH5Loaded(activity)) {
            LogUtils.debug("PlayGameActivity onPageFinished()..url:" + url);

        }
        else {
            if(!PlayGameActivity.getPlaySuccessReported(activity)) {
                PlayGameActivity.setPlaySuccessReported(activity, true);
                GameUtils.reportEventWithParam("100009", "云游戏游玩", "playsuccess", "1", PlayGameActivity.getGameName(activity), PlayGameActivity.getGameId(activity));
            }
            PlayGameActivity.getGameContainer(activity).setVisibility(View.GONE);
            PlayGameActivity.getFloatMenu(activity).setVisibility(View.GONE);
            PlayGameActivity.getWebView(activity).setVisibility(View.VISIBLE);
            PlayGameActivity.getDataStateView(activity).setVisibility(View.GONE);
            PlayGameActivity.setCanCreateShortcut(activity, true);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        LogUtils.debug("PlayGameActivity onReceivedError()..url:" + view.getUrl());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        try {
            LogUtils.debug("PlayGameActivity onReceivedSslError()..error url:" + error.getUrl());

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UCServiceApp.getContext());
            dialogBuilder.setMessage(activity.getResources().getString(R.string.base_ssl_certification_fail));
            String positiveButton = activity.getResources().getString(R.string.base_ok);
            DialogInterface.OnClickListener positiveClickListener = new SslProceedListener(this, handler);
            dialogBuilder.setPositiveButton(positiveButton, positiveClickListener);

            String negativeButton = activity.getResources().getString(R.string.base_cancel);
            DialogInterface.OnClickListener negativeClickListener = new SslCancelListener(this, handler);
            dialogBuilder.setNegativeButton(negativeButton, negativeClickListener);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        boolean result = false;

        Uri url = request.getUrl();
        String urlStr = null;
        if (null != url) {
            urlStr = url.toString();
        }

        if (null != urlStr &&
                !urlStr.startsWith("http") &&
                !urlStr.startsWith("tbopen:") &&
                !urlStr.startsWith("openapp.jdmobile:") &&
                !urlStr.startsWith("jdmobile:") &&
                !urlStr.startsWith("zhihu:") &&
                !urlStr.startsWith("vipshop:") &&
                !urlStr.startsWith("youku:") &&
                !urlStr.startsWith("uclink:") &&
                !urlStr.startsWith("ucbrowser:") &&
                !urlStr.startsWith("newsapp:") &&
                !urlStr.startsWith("sinaweibo:") &&
                !urlStr.startsWith("suning:") &&
                !urlStr.startsWith("pinduoduo:") &&
                !urlStr.startsWith("baiduboxapp:") &&
                !urlStr.startsWith("qtt:") &&
                !urlStr.startsWith("kaola:") &&
                !urlStr.startsWith("iqiyi:")) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(urlStr));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                PlayGameActivity.setLoadingEnabled(activity, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            result = true;
        }
        return result;
    }

    @Override
    public void onReceivedError(WebView view, final int errorCode, String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if(!TextUtils.isEmpty(failingUrl) && failingUrl.equals(PlayGameActivity.getGameUrl(activity))) {
            PlayGameActivity.invokeShowErrorState(activity);
            PlayGameActivity.setH5Loaded(activity, true);
            PlayGameActivity.setPlayStartTime(activity, 0L);
        }
        LogUtils.debug("PlayGameActivity onReceivedError()..failingUrl:" + failingUrl);
    }
}
