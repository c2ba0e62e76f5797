/*
 * Relays media-SDK ad callbacks to the fuse layer. onReceiveAd reports success to the
 * NativeExpressAdReporter, and a failure goes to at most one listener. The show and close events
 * are only logged under FuseConstants.TAG. Either listener may be null, and each forwarding call
 * checks first.
 */
package com.zalrovik.advsdk.fuse.third.tuia;

import com.mediamain.android.nativead.AdCallBack;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.handle.NativeExpressAdReporter;
import com.zalrovik.advsdk.fuse.listener.ZQAdErrorListener;
import com.zalrovik.advsdk.util.SdkLog;

public class RewardAdAdapter implements AdCallBack {
    public final NativeExpressAdReporter adListener;
    public final ZQAdErrorListener errorListener;

    public RewardAdAdapter(AdLoader host, NativeExpressAdReporter adListener, ZQAdErrorListener errorListener) {
        this.adListener = adListener;
        this.errorListener = errorListener;
    }

    @Override
    public void onActivityClose() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onActivityClose");
    }

    @Override
    public void onPrizeClose() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onPrizeClose");
    }

    @Override
    public void onRewardClose() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onRewardClose");
    }

    @Override
    public void onActivityShow() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onActivityShow");
    }

    @Override
    public void onRewardShow() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onRewardShow");

    }

    @Override
    public void onPrizeShow() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onPrizeShow");
    }

    /**
     * infoAdSuccess is the only success signal this adapter sends, since none of the show
     * callbacks above notify a listener.
     */
    @Override
    public void onReceiveAd() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onReceiveAd");
        if (adListener != null) {
            adListener.infoAdSuccess();
        }
    }

    @Override
    public void onFailedToReceiveAd(int i, String s) {

        // When both listeners are set, only errorListener hears of the failure and the reporter is
        // just a fallback; with both null the error is dropped without a log.
        if (errorListener != null) {
            errorListener.onError(i, s);
        } else if (adListener != null) {
            adListener.onError(i, s);
        }
    }
}
