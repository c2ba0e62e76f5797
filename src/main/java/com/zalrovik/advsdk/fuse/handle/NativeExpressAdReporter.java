/*
 * Sits between a native express ad source and the caller's listener. Each callback stamps an event
 * or error onto the shared ReportEntity, sends it through NetApi, then forwards the call to the
 * listener if one was given. A successful load also marks the slot loaded in SlotConfig and stores
 * today's date under a key built from adIndex. recordStart must run before any event so runTime
 * counts from the request.
 */
package com.zalrovik.advsdk.fuse.handle;

import android.content.Context;

import com.zalrovik.advsdk.dm.net.NetApi;
import com.zalrovik.advsdk.dm.utils.SpUtils;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.FuseUtils;
import com.zalrovik.advsdk.fuse.SlotConfig;
import com.zalrovik.advsdk.fuse.entity.ReportEntity;
import com.zalrovik.advsdk.fuse.listener.ZQNativeExpressAdListener;

import java.lang.ref.WeakReference;

public class NativeExpressAdReporter extends BaseAdReporter implements ZQNativeExpressAdListener {

    public ZQNativeExpressAdListener listener;

    /** 广告索引，用于拼接记录拉取日期的key */
    public int adIndex = 0;

    /**
     * Assigns report directly rather than through setReport, so the entity's own startTime keeps
     * its creation value.
     */
    public NativeExpressAdReporter(Context context, int adIndex, ZQNativeExpressAdListener listener, ReportEntity report) {
        this.adIndex = adIndex;
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
        this.report = report;
    }


    @Override
    public void recordStart(){
        super.recordStart();
    }


    /**
     * runTime is now minus startTime; if recordStart was never called, startTime is 0 and runTime
     * becomes the full epoch milliseconds.
     */
    public final void sendReport(){
        report.setRunTime(System.currentTimeMillis() - startTime);
        NetApi.report(contextRef.get(), report);
    }
    /**
     * 广告准备就绪
     */
    @Override
    public void infoAdSuccess() {
        //拿到广告后上报广告拉取事件
        report.setEvent(FuseConstants.ACTION_PULL);
        //广告准备就绪
        SlotConfig.markLoaded(contextRef.get(), report.getSource(), report.getPlatSlotId());
        //记录拉取广告的日期
        String lastDateKey = FuseConstants.LAST_DATE_KEY_PREFIX + adIndex;
        // For adIndex 2 the key is LAST_DATE_KEY_PREFIX followed by "2", so each ad index keeps
        // its own last pull date.
        SpUtils.put(contextRef.get(), lastDateKey, FuseUtils.getToday());
        sendReport();
        if (listener != null) {
            listener.infoAdSuccess();
        }
    }

    /**
     * 关闭Activity方法
     */
    @Override
    public void onAdActivityClose(String message) {
        if (listener != null) {
            listener.onAdActivityClose(message);
        }
    }

    /**
     * 广告被点击
     */
    @Override
    public void onAdClick() {
        report.setEvent(FuseConstants.ACTION_CLICK);
        sendReport();
        if (listener != null) {
            listener.onAdClick();
        }
    }

    /**
     * 广告被关闭
     */
    @Override
    public void onAdClosed() {
        report.setEvent(FuseConstants.ACTION_CLOSE);
        sendReport();
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /**
     * 广告曝光、展示
     */
    @Override
    public void onAdExposure() {
        report.setEvent(FuseConstants.ACTION_EXPOSURE);
        sendReport();
        if (listener != null) {
            listener.onAdExposure();
        }
    }

    @Override
    public void onError(int code, String message) {
        // Event is left unchanged, so the error goes out under the previous callback's event name.
        report.setCode(code);
        report.setMessage(message);
        sendReport();
        if (listener != null) {
            listener.onError(code, message);
        }
    }
}
