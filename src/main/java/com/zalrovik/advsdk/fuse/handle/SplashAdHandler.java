/*
 * Drives a splash ad: it reports events through NetApi, forwards every callback to the caller's
 * listener, and decides when the ad goes into the container. Construction starts a thread that
 * schedules a Timer for timeout milliseconds. When the Timer fires, TimeoutTask posts message 5000
 * to SplashTimeoutHandler, which shows a delayed ad or declares a timeout. onSplashReady stores
 * the loaded view or SplashAD and shows it at once unless delayShowAd is set or the wait has
 * already ended. timedOut and adShown are shared between these paths so a late ad does not show
 * and a second timeout does not fire.
 */
package com.zalrovik.advsdk.fuse.handle;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.zalrovik.advsdk.dm.net.NetApi;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.SlotConfig;
import com.zalrovik.advsdk.fuse.entity.ReportEntity;
import com.zalrovik.advsdk.fuse.listener.ZQSplashAdListener;
import com.zalrovik.advsdk.util.SdkLog;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class SplashAdHandler extends BaseAdReporter implements ZQSplashAdListener {

    public ZQSplashAdListener listener;
    /**
     * Reporting reads this reference; the inherited contextRef stays unset in this class.
     */
    public WeakReference<Context> contextRef2;
    public ViewGroup container;
    public View adView;
    /**
     * Milliseconds passed to Timer.schedule as the delay before the timeout message.
     */
    public long timeout = 0L;
    public SplashAD splashAd;
    /** 延迟显示广告 */
    public boolean delayShowAd = false;
    /**
     * Set by showSplash, when there was nothing to show, and by onError: the wait is over.
     */
    public boolean timedOut = false;
    /** 广告是否已展示 */
    public boolean adShown = false;

    /**
     * Built with the no-argument Handler constructor during construction, so it binds to the
     * constructing thread's Looper, and that thread must have one.
     */
    public Handler handler = new SplashTimeoutHandler(this);
    public Timer timer;
    public TimeoutTask timeoutTask;

    /**
     * 上报开屏广告事件并转发给listener，同时启动超时计时
     */
    public SplashAdHandler(Context context, ZQSplashAdListener listener, ReportEntity report, ViewGroup container, long timeout,
                           boolean delayShowAd) {
        this.contextRef2 = new WeakReference<>(context);
        this.listener = listener;
        this.report = report;
        this.container = container;
        this.timeout = timeout;
        this.delayShowAd = delayShowAd;
        adShown = false;
        //添加超时逻辑
        Thread thread = new Thread(new SplashStartTask(SplashAdHandler.this));
        thread.start();
    }

    @Override
    public void onAdClicked() {
        report.setEvent(FuseConstants.ACTION_CLICK);
        reportEvent();
        if (listener != null) {
            listener.onAdClicked();
        }
    }


    @Override
    public void onAdExposure() {
        report.setEvent(FuseConstants.ACTION_EXPOSURE);
        reportEvent();
        if (listener != null) {
            listener.onAdExposure();
        }
    }

    @Override
    public void onAdLoaded() {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "onAdLoadedonAdLoadedonAdLoaded");
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdPresent() {
        if (listener != null) {
            listener.onAdPresent();
        }
    }

    @Override
    public void onAdSkip() {
        report.setEvent(FuseConstants.ACTION_SKIP);
        reportEvent();
        if (listener != null) {
            listener.onAdSkip();
        }
    }

    @Override
    public void onAdTimeOver() {
        if (listener != null) {
            listener.onAdTimeOver();
        }
    }

    @Override
    public void onError(int code, String message) {
        // Marks the wait over so the pending timeout message is ignored and a later onSplashReady
        // does not show the ad.
        timedOut = true;
        report.setCode(code);
        report.setMessage(message);
        reportEvent();
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    @Override
    public void onReceiveAd() {
        if (listener != null) {
            listener.onReceiveAd();
        }
    }

    @Override
    public void onTimeout() {
        if (listener != null) {
            listener.onTimeout();
        }
    }

    /**
     * The pull is reported and listener.onAdLoaded is called whether or not the ad was shown here;
     * with delayShowAd the view waits for the timeout handler.
     */
    public void onSplashReady(View adView, SplashAD splashAd) {
        this.splashAd = splashAd;
        this.adView = adView;
        //如果未启用延迟显示功能，则立即展示广告
        if (!this.delayShowAd && !this.timedOut) {
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "无延迟获取到直接显示----------------------------");
            this.showSplash();
        }
        //上报广告拉取事件
        report.setEvent(FuseConstants.ACTION_PULL);
        SlotConfig.markLoaded(contextRef2.get(), report.getSource(), report.getPlatSlotId());
        reportEvent();
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * A ready adView takes precedence over splashAd; splashAd is used only when there is no view
     * and container is set.
     */
    public final void showSplash() {
        //展示广告
        this.adShown = false;
        if (adView != null) {
            this.adShown = true;
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "开屏开始展示广告");
            container.removeAllViews();
            container.addView(adView);
        } else if (splashAd != null && container != null) {
            this.adShown = true;
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "开屏开始展示广告gdt");
            splashAd.fetchAndShowIn(container);
        }
        //如果未能展示广告，则触发超时回调
        if (!adShown) {
            this.timedOut = true;
            if (listener != null) {
                listener.onTimeout();
            }
            SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "开屏获取超时----------------------------");
        }
    }

    public final void reportEvent() {
        // runTime is measured from recordStart; startTime is 0 until that is called.
        report.setRunTime(System.currentTimeMillis() - startTime);
        NetApi.report(contextRef2.get(), report);
    }

    /**
     * 超时任务
     */
    public class TimeoutTask extends TimerTask {
        @Override
        public void run() {
            // 5000 is the message code SplashTimeoutHandler checks for.
            handler.sendEmptyMessage(5000);
        }
    }

}
