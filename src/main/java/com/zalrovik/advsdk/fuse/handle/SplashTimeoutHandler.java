/*
 * Receives the timeout message on the handler's Looper thread and ends the splash wait, unless an
 * error or a failed show has already set timedOut.
 */
package com.zalrovik.advsdk.fuse.handle;

import android.os.Handler;
import android.os.Message;

import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.util.SdkLog;

public class SplashTimeoutHandler extends Handler {
    public final SplashAdHandler owner;

    public SplashTimeoutHandler(SplashAdHandler owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // 5000: 超时任务发出的消息, unless an error has ended the wait (timedOut)
        if (msg.what == 5000 && !this.owner.timedOut) {
            if (this.owner.timer != null) {
                // Stops the timer so no further tasks run on it.
                this.owner.timer.cancel();
            }
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "开屏设置延迟时间到达,timeout=" + this.owner.timeout + ",delayShowAd=" + this.owner.delayShowAd);

            //超时时间到达，延迟显示了则显示广告
            if (this.owner.delayShowAd) {
                this.owner.showSplash();
            } else if (!this.owner.adShown) {
                //没有展示广告，超时了，回调超时
                SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "没有拿到广告，超时了");
                // Set before notifying, so a late onSplashReady will not show the ad.
                this.owner.timedOut = true;
                this.owner.onTimeout();
            }
        }
    }
}
