/*
 * Receives display events for a loaded interstitial express ad and relays them through the
 * NativeExpressLoadListener that created it, reading that listener's reporter, error listener,
 * activity and loader. Clicks and shows go only to the reporter, while render failures go to the
 * error listener first. After a successful render it tells the reporter and then shows the ad over
 * the stored activity.
 */
package com.zalrovik.advsdk.fuse.third.csj;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.util.SdkLog;

public class ExpressAdInteractionHandler implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final NativeExpressLoadListener loadListener;
    public ExpressAdInteractionHandler(NativeExpressLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onAdClicked，");
        if (loadListener.fallbackListener != null) {
            loadListener.fallbackListener.onAdClick();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onAdShow，展示的时候做曝光处理");
        if (loadListener.fallbackListener != null) {
            loadListener.fallbackListener.onAdExposure();
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "onRenderFail，");
        // The error listener takes priority, so the reporter gets onError only when no error
        // listener was supplied; the two never both fire.
        if (loadListener.errorListener != null) {
            loadListener.errorListener.onError(code, msg);
        } else if (loadListener.fallbackListener != null) {
            loadListener.fallbackListener.onError(code, msg);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG, "在渲染成功回调时展示广告，");
        if (loadListener.fallbackListener != null) {
            loadListener.fallbackListener.infoAdSuccess();
        }
        // 有 Activity 时展示插屏广告
        if (loadListener.activity != null) {
            // The ad is read back from the loader rather than kept here; it was stored there
            // before this handler was attached.
            NativeExpressAdLoader.getExpressAd(loadListener.expressHolder).showInteractionExpressAd(loadListener.activity);
        }
    }

}
