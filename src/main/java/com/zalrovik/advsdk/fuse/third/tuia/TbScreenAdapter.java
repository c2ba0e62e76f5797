/*
 * Relays FoxTbScreen callbacks to a NativeExpressAdReporter. Receive, exposure, click and close
 * each log under FuseConstants.TAG and then call the matching reporter method. Both failure
 * callbacks send a code and message to errorListener, or to the reporter only if errorListener is
 * null. Either listener may be null, and every call checks first.
 */
package com.zalrovik.advsdk.fuse.third.tuia;

import com.mediamain.android.view.interfaces.FoxListener;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.handle.NativeExpressAdReporter;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;
import com.zalrovik.advsdk.util.SdkLog;

public class TbScreenAdapter implements FoxListener {
    public final NativeExpressAdReporter adListener;
    public final ZQAdErrorListener errorListener;

    public TbScreenAdapter(TbScreenLoader host, NativeExpressAdReporter adListener, ZQAdErrorListener errorListener) {
        this.adListener = adListener;
        this.errorListener = errorListener;
    }

    @Override
    public void onReceiveAd() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onReceiveAd");
        if (adListener != null) {
            adListener.infoAdSuccess();
        }
    }

    @Override
    public void onAdExposure() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onAdExposure");
        if (adListener != null) {
            adListener.onAdExposure();
        }
    }

    @Override
    public void onAdClick() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onAdClick");
        if (adListener != null) {
            adListener.onAdClick();
        }

    }

    @Override
    public void onCloseClick() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onCloseClick");
        if (adListener != null) {
            // A close tap is reported here as onAdClosed, whereas the splash adapter reports it as
            // a skip.
            adListener.onAdClosed();
        }
    }

    @Override
    public void onLoadFailed() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onLoadFailed");
        // onLoadFailed carries no details, so it uses the fixed CODE_2002 with a load-failed
        // message, matching the splash adapter.
        int errCode = FuseConstants.CODE_2002;
        String errMsg = "加载失败";
        if (errorListener != null) {
            errorListener.onError(errCode, errMsg);
        } else if (adListener != null) {
            adListener.onError(errCode, errMsg);
        }
    }

    @Override
    public void onFailedToReceiveAd(int i, String s) {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onFailedToReceiveAd,msg=" + s);
        // The SDK's code and message pass through unchanged; with both listeners null the failure
        // is only logged.
        if (errorListener != null) {
            errorListener.onError(i, s);
        } else if (adListener != null) {
            adListener.onError(i, s);
        }
    }

    @Override
    public void onAdActivityClose(String s) {
        // Only logged; no listener hears that the ad's activity closed.
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onAdActivityClose" + s);
    }
}
