/*
 * Drives the play screen's web view: it swaps in the game view when a page finishes, reports a
 * single play-success event, sends non-web links to other apps and asks the user about certificate
 * errors. Its behaviour rests on flags it shares with PlayGameActivity. h5Loaded is set here when
 * the game URL fails, and it stops later page loads from showing the game view.
 * playSuccessReported limits the success event to one. loadingEnabled is cleared after an external
 * app opens, so PlayGameDownloadListener skips the next download.
 */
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

        // Once h5Loaded is true, a finished page is only logged.
        if(activity.h5Loaded) {
            LogUtils.debug("PlayGameActivity onPageFinished()..url:" + url);

        }
        else {
            if(!activity.playSuccessReported) {
                activity.playSuccessReported = true;
                // The success event fires on the first finished page only and carries
                // playsuccess=1 with the game name and id.
                GameUtils.reportEventWithParam("100009", "云游戏游玩", "playsuccess", "1", activity.gameName, activity.gameId);
            }
            activity.gameContainer.setVisibility(View.GONE);
            activity.floatMenu.setVisibility(View.GONE);
            activity.h5GameView.setVisibility(View.VISIBLE);
            activity.dataStateView.setVisibility(View.GONE);
            // The shortcut option becomes available only after the game view has been shown.
            activity.canCreateShortcut = true;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Calling super matters: the framework's default forwards main-frame errors to the
        // four-argument overload below, which sets the error state.
        super.onReceivedError(view, request, error);

        LogUtils.debug("PlayGameActivity onReceivedError()..url:" + view.getUrl());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        // The default handling, which cancels the load, is not called, so the load waits for the
        // user's choice in this dialog.
        try {
            LogUtils.debug("PlayGameActivity onReceivedSslError()..error url:" + error.getUrl());

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setMessage(activity.getResources().getString(R.string.base_ssl_certification_fail));
            String positiveButton = activity.getResources().getString(R.string.base_ok);
            // OK continues past the certificate error through SslProceedListener, and cancel stops
            // the load through SslCancelListener.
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

        // Null URLs, anything starting with "http" (including https) and the listed app schemes
        // stay in the web view and return false. Anything else, for example "mailto:a", is opened
        // in another app as a VIEW intent, and true is returned.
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
                // loadingEnabled is cleared only after the external activity starts; if the launch
                // throws, the URL is still reported as handled.
                activity.loadingEnabled = false;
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
        // Only an error on the game's own URL counts, and any other failing URL is just logged.
        if(!TextUtils.isEmpty(failingUrl) && failingUrl.equals(activity.gameUrl)) {
            activity.showErrorState();
            // Setting h5Loaded keeps the error view in place, because onPageFinished then skips
            // swapping in the game view; playStartTime goes back to 0.
            activity.h5Loaded = true;
            activity.playStartTime = 0L;
        }
        LogUtils.debug("PlayGameActivity onReceivedError()..failingUrl:" + failingUrl);
    }
}
