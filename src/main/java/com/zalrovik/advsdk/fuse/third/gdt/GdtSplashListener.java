/*
 * Turns GDT splash callbacks into SplashAdHandler calls. A finished fetch asks the loader to hand
 * the ad to the handler, while click, dismiss, exposure, present and countdown events are
 * forwarded directly. Dismissal is reported as onAdSkip, so the handler sees closing and skipping
 * the same way.
 */
package com.zalrovik.advsdk.fuse.third.gdt;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.handle.SplashAdHandler;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;
import com.zalrovik.advsdk.util.SdkLog;

public class GdtSplashListener implements SplashADListener {
    public final GdtSplashLoader loader;
    public final SplashAdHandler handler;
    public final ZQAdErrorListener errorListener;

    public GdtSplashListener(GdtSplashLoader loader, SplashAdHandler handler, ZQAdErrorListener errorListener) {
        this.loader = loader;
        this.handler = handler;
        this.errorListener = errorListener;
    }

    @Override
    public void onADClicked() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "GDT广告被点击时调用");
        if (handler != null) {
            handler.onAdClicked();
        }
    }

    @Override
    public void onADDismissed() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "GDT广告关闭时调用");
        if (handler != null) {
            handler.onAdSkip();
        }
    }

    @Override
    public void onADExposure() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "GDT广告曝光时调用");
        if (handler != null) {
            handler.onAdExposure();
        }
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "GDT广告加载成功的回调");
        // The loader passes its SplashAD to the handler; this listener does not display anything
        // itself.
        loader.showSplash();
    }

    @Override
    public void onADPresent() {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "GDT广告成功展示时调用");
        if (handler != null) {
            handler.onAdPresent();
        }
    }

    @Override
    public void onADTick(long l) {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "GDT倒计时回调l=" + l);
        // Integer division makes this true once fewer than 1000 ms remain. For example, 1500/1000
        // is 1 and nothing happens, while 800/1000 is 0 and onAdTimeOver is sent.
        if (l / 1000 == 0) {
            if (handler != null) {
                handler.onAdTimeOver();
            }
        }
    }

    @Override
    public void onNoAD(AdError error) {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "GDT广告加载失败error=" + error.getErrorMsg());
        final int code = error.getErrorCode();
        final String msg = error.getErrorMsg();
        // The error listener takes precedence; the handler receives the error only when no error
        // listener was given.
        if (errorListener != null) {
            errorListener.onError(code, msg);
        } else if (handler != null) {
            handler.onError(code, msg);
        }
    }
}
