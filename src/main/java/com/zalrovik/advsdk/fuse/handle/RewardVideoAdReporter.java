/*
 * Wraps a reward video listener so each ad callback is first reported through NetApi and then
 * passed to the caller's listener when one is set. All events share one ReportEntity, so code,
 * message and extra carry over between sends unless a callback overwrites them. A reward
 * verification is also sent as a broadcast with the FuseConstants.ACTION action.
 */
package com.zalrovik.advsdk.fuse.handle;

import android.content.Context;
import android.content.Intent;

import com.zalrovik.advsdk.dm.net.NetApi;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.entity.ReportEntity;
import com.zalrovik.advsdk.fuse.listener.ZQRewardVideoAdListener;

import java.lang.ref.WeakReference;

public class RewardVideoAdReporter extends BaseAdReporter implements ZQRewardVideoAdListener {
    public ZQRewardVideoAdListener listener;

    public RewardVideoAdReporter(Context context, ZQRewardVideoAdListener listener, ReportEntity report) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
        this.report = report;
    }


    @Override
    public void recordStart(){
        super.recordStart();
    }

    public final void sendReport(){
        report.setRunTime(System.currentTimeMillis() - startTime);
        NetApi.report(contextRef.get(), report);
    }

    @Override
    public void onAdClick() {
        report.setEvent(FuseConstants.ACTION_CLICK);
        sendReport();
        if (listener != null) {
            this.listener.onAdClick();
        }
    }

    @Override
    public void onAdClosed() {
        report.setEvent(FuseConstants.ACTION_CLOSE);
        sendReport();
        if (listener != null) {
            this.listener.onAdClosed();
        }
    }

    @Override
    public void onAdExpose() {
        report.setEvent(FuseConstants.ACTION_EXPOSURE);
        sendReport();
        if (listener != null) {
            this.listener.onAdExpose();
        }
    }

    @Override
    public void onAdPresent() {
        // Reports the same exposure event as onAdExpose, so a source that fires both sends two
        // exposure reports.
        report.setEvent(FuseConstants.ACTION_EXPOSURE);
        sendReport();
        if (listener != null) {
            this.listener.onAdPresent();
        }
    }

    @Override
    public void onAdSkip() {
        report.setEvent(FuseConstants.ACTION_SKIP);
        sendReport();
        if (listener != null) {
            listener.onAdSkip();
        }
    }

    @Override
    public void onError(int code, String message) {
        // No event is set here; the report goes out under whatever event the last callback left.
        report.setCode(code);
        report.setMessage(message);
        sendReport();
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    @Override
    public void onRewardVerify(String extra) {
        report.setEvent(FuseConstants.ACTION_REWARD_VERIFY);
        report.setExtra(extra);
        sendReport();
        if (listener != null) {
            this.listener.onRewardVerify(extra);
        }
        //发送奖励验证广播
        Intent downloadIntent = new Intent();
        downloadIntent.setAction(FuseConstants.ACTION);
        downloadIntent.putExtra("type", "rewardVerify");
        downloadIntent.putExtra("data", extra);
        contextRef.get().sendBroadcast(downloadIntent);
    }

    @Override
    public void onVideoComplete() {
        report.setEvent(FuseConstants.ACTION_VIDEO_COMPLETE);
        // Clears the reward extra set by onRewardVerify so it is not sent with the completion
        // event.
        report.setExtra("");
        sendReport();
        if (listener != null) {
            this.listener.onVideoComplete();
        }
    }


}
