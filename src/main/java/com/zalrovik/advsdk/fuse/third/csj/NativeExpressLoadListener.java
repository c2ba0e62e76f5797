/*
 * Handles the result of one interstitial express ad request made by
 * NativeExpressAdLoader.loadExpressAd. Errors and empty results go to errorListener when it is
 * set, and otherwise to the reporter. On success it stores the first ad in the loader, attaches an
 * ExpressAdInteractionHandler that reads this object's fields, and starts rendering unless the
 * activity is finishing.
 */
package com.zalrovik.advsdk.fuse.third.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.handle.NativeExpressAdReporter;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;
import com.zalrovik.advsdk.util.SdkLog;

import java.util.List;

public class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    final public NativeExpressAdLoader expressHolder;
    final public Activity activity;
    /**
     * Request start time in milliseconds, used only to compute the offset shown in error and
     * no-data messages.
     */
    final public long startTime;

    final public ZQAdErrorListener errorListener;
    final public NativeExpressAdReporter fallbackListener;
    public NativeExpressLoadListener(NativeExpressAdLoader expressHolder, long startTime,
                                            ZQAdErrorListener errorListener,
                                            NativeExpressAdReporter fallbackListener,
                                            Activity activity) {
        this.expressHolder = expressHolder;
        this.startTime = startTime;

        this.errorListener = errorListener;
        this.fallbackListener = fallbackListener;
        this.activity = activity;
    }
    @Override
    public void onError(int code, String message) {
        // offset is the time elapsed since the request: a start of 1000 with a current time of
        // 1350 logs offset=350.
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "异常，" + message + ",offset=" + (System.currentTimeMillis() - startTime));
        if (errorListener != null) {
            errorListener.onError(code, message);
        } else if (fallbackListener != null) {
            fallbackListener.onError(code, message);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list is treated as a failure with CODE_NO_DATA, and nothing is stored in
        // the loader.
        if (ads == null || ads.size() == 0) {
            int code = FuseConstants.CODE_NO_DATA;
            String msg = "无数据,offset=" + (System.currentTimeMillis() - startTime);
            if (errorListener != null) {
                errorListener.onError(code, msg);
            } else if (fallbackListener != null) {
                fallbackListener.onError(code, msg);
            }
            return;
        }
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "加载成功，" + ads.size());
        // Only the first ad is kept, since the request asked for a single ad.
        NativeExpressAdLoader.setExpressAd(expressHolder, ads.get(0));
        // The handler is attached before render() so that render success or failure reaches it.
        NativeExpressAdLoader.getExpressAd(expressHolder).setExpressInteractionListener(new ExpressAdInteractionHandler(this));
        // For a finishing activity rendering is skipped, so the ad is never shown.
        if (!activity.isFinishing()) {
            NativeExpressAdLoader.getExpressAd(expressHolder).render();
        }
    }
}
