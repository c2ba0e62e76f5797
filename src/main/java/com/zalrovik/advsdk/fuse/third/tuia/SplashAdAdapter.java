/*
 * Translates splash-holder callbacks into SplashAdHandler events. A non-null splash ad is
 * stretched to fill its view and handed over through onSplashReady. Exposure, click, close and
 * timeout map to the handler's own methods. Four paths report errors, so callers can tell them
 * apart by code: a null ad (CODE_2000), onError (CODE_2001), onLoadFailed (CODE_2002), and
 * onFailedToReceiveAd with the SDK's own code.
 */
package com.zalrovik.advsdk.fuse.third.tuia;

import android.widget.ImageView;

import com.mediamain.android.view.holder.FoxNativeSplashHolder;
import com.mediamain.android.view.holder.FoxSplashAd;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.handle.SplashAdHandler;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;
import com.zalrovik.advsdk.util.SdkLog;

public class SplashAdAdapter implements FoxNativeSplashHolder.LoadSplashAdListener {
    // errorListener takes precedence over adListener for error callbacks
    public final ZQAdErrorListener errorListener;
    public final SplashAdHandler adListener;

    public SplashAdAdapter(SplashAdLoader host, ZQAdErrorListener errorListener, SplashAdHandler adListener) {
        this.errorListener = errorListener;
        this.adListener = adListener;
    }

    /**
     * A success call carrying a null ad is turned into an error instead, so getView is never
     * called on null.
     */
    @Override public void splashAdSuccess(FoxSplashAd foxSplashAd) {
        if (foxSplashAd == null){
            int errCode = FuseConstants.CODE_2000;
            String errMsg = "无广告数据";
            if (errorListener != null){
                errorListener.onError(errCode, errMsg);
            }else if (adListener != null){
                adListener.onError(errCode, errMsg);
            }
        } else if (adListener != null) {
            // FIT_XY stretches the image to the view's bounds, ignoring its aspect ratio.
            foxSplashAd.setScaleType(ImageView.ScaleType.FIT_XY);
            adListener.onSplashReady(foxSplashAd.getView(), null);
        }
    }

    /**
     * The SDK supplies only a message here, so it is paired with the fixed CODE_2001.
     */
    @Override public void onError(String s) {
        int errCode = FuseConstants.CODE_2001;
        String errMsg = s;
        if (errorListener != null){
            errorListener.onError(errCode, errMsg);
        }else if (adListener != null){
            adListener.onError(errCode, errMsg);
        }
    }

    @Override public void onAdExposure() {
        if (adListener != null) {
            adListener.onAdExposure();
        }
    }

    @Override public void onAdClick() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    /**
     * The user's close tap reaches the handler as a skip, not as a close.
     */
    @Override public void onCloseClick() {
        if (adListener != null) {
            adListener.onAdSkip();
        }
    }

    /**
     * Only logged; the handler is not told when the ad's activity closes.
     */
    @Override public void onAdActivityClose(String s) {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "ta,onAdActivityClose=" + s);
    }

    @Override public void onLoadFailed() {
        int errCode = FuseConstants.CODE_2002;
        String errMsg = "加载失败";
        if (errorListener != null){
            errorListener.onError(errCode, errMsg);
        }else if (adListener != null){
            adListener.onError(errCode, errMsg);
        }
    }

    @Override public void onReceiveAd() {
        if (adListener != null) {
            adListener.onReceiveAd();
        }
    }

    /**
     * Unlike the other error paths, the SDK's own code and message pass through unchanged.
     */
    @Override public void onFailedToReceiveAd(int errorCode, String errorMessage) {
        if (errorListener != null){
            errorListener.onError(errorCode, errorMessage);
        }else if (adListener != null){
            adListener.onError(errorCode, errorMessage);
        }
    }

    @Override public void onTimeOut() {
        if (adListener != null) {
            adListener.onAdTimeOver();
        }
    }
}
