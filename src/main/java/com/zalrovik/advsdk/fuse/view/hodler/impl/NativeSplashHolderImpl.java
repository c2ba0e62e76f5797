/*
 * Loads one splash ad for a platform slot. It reads the slot's config, picks a source loader by
 * the config's name, and sends results through a SplashAdHandler that holds the listener, a report
 * record and a computed timeout. Each loadSplashAd call overwrites the public loader and handler
 * fields. fallbackLoad retries on the other source (CSJ for GDT or TUIA, GDT for CSJ) with the
 * same handler, and retryFallback is its static entry point.
 */
package com.zalrovik.advsdk.fuse.view.hodler.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zalrovik.advsdk.dm.utils.SpUtils;
import com.zalrovik.advsdk.fuse.FuseAdSdkManager;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.FuseUtils;
import com.zalrovik.advsdk.fuse.SlotConfig;
import com.zalrovik.advsdk.fuse.entity.ReportEntity;
import com.zalrovik.advsdk.fuse.handle.SplashAdHandler;
import com.zalrovik.advsdk.fuse.listener.ZQSplashAdListener;
import com.zalrovik.advsdk.fuse.third.csj.CsjSplashLoader;
import com.zalrovik.advsdk.fuse.third.gdt.GdtSplashLoader;
import com.zalrovik.advsdk.fuse.third.tuia.SplashAdLoader;
import com.zalrovik.advsdk.fuse.view.holder.ZQNativeSplashHolder;
import com.zalrovik.advsdk.util.SdkLog;

import java.util.Map;

public class NativeSplashHolderImpl implements ZQNativeSplashHolder {
    public SplashAdLoader tuiaLoader; //推啊
    public GdtSplashLoader gdtLoader; //广点通
    public CsjSplashLoader csjLoader; //穿山甲
    public SplashAdHandler splashHandler; //开屏广告适配器

    /**
     * Static read of the handler set by the latest loadSplashAd; it is null before the first load
     * or after a slot with no config.
     */
    public static SplashAdHandler getSplashHandler(NativeSplashHolderImpl holder) {
        return holder.splashHandler;
    }

    @Override
    public void loadSplashAd(String slotId, Context context, ViewGroup containerView, int width, int height, int timeOut, ZQSplashAdListener adListener) {

        //获取当前广告位的配置
        Map<String,String> slotMap = SlotConfig.loadSlotMap(context, slotId);
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG,"slotmap="+slotMap);
        // A null map means the slot has no config, so the listener gets code 500 and nothing
        // loads; a non-null map must hold "name", since equals is called on it.
        if(slotMap != null){
            //获取返回的值
            String sourceName = slotMap.get("name");
            String sourceSlot = slotMap.get("source_slot_id");
            SdkLog.SimpleLog.infoChunked(FuseConstants.TAG,"当前使用的是:"+sourceName + ",slot_id="+sourceSlot);

            ReportEntity reportEntity = new ReportEntity();
            reportEntity.setSource(sourceName);
            reportEntity.setPlatSlotId(slotId);
            reportEntity.setSourceSlotId(sourceSlot);
            // Each load gets a fresh request id; fallbackLoad later swaps this record on the
            // handler for its own.
            reportEntity.setRequestId(FuseUtils.generateRequestId());

            //全局单例变量
            int launchTimes = FuseAdSdkManager.getInstance().initAttempts;
            int out;
            boolean useConfigDelay;

            //为0时直接使用传入的超时时间
            if(launchTimes == 0){
                out = timeOut * 1000;
                useConfigDelay = false;
            }else {
                //从sp中获取延迟
                int delay = (int) SpUtils.get(context,"splash_delay",0);
                SdkLog.SimpleLog.infoChunked("SDK","delayTimeOut:"+ delay);
                if (delay == 0){//没得配置，启动超时配置
                    delay = timeOut * 1000 ;
                }
                useConfigDelay = true;
                out = delay ;

            }
            //开屏信息适配器
            splashHandler = new SplashAdHandler(context, adListener, reportEntity, containerView,out , useConfigDelay);
            //加载第三方广告数据
            if(sourceName.equals(FuseConstants.SOURCE_GDT)){
                gdtLoader = new GdtSplashLoader();
                gdtLoader.loadSplash(context, sourceSlot, timeOut, splashHandler, new SplashErrorFallbackA(this, sourceName, slotId, context, containerView, width, height, timeOut));
            }else if(sourceName.equals(FuseConstants.SOURCE_CSJ)){
                csjLoader = new CsjSplashLoader();
                csjLoader.loadSplashAd(context, sourceSlot, width, height, timeOut, splashHandler, new SplashErrorFallbackB(this, sourceName, slotId, context, containerView, width, height, timeOut));
            }else if(sourceName.equals(FuseConstants.SOURCE_TUIA)){
                tuiaLoader = new SplashAdLoader();
                // The TUIA slot id must be a decimal integer string, or Integer.parseInt throws
                // NumberFormatException; this loader gets neither context nor size.
                tuiaLoader.loadSplashAd(Integer.parseInt(sourceSlot), "", containerView, splashHandler, new SplashErrorFallbackC(this, sourceName, slotId, context, containerView, width, height, timeOut));
            }

        }else {
            adListener.onError(500,"广告未配置"); //广告位配置请求数据异常。
        }


    }

    @Override
    public void destroy() {
        // Only the TUIA loader is destroyed; the GDT and CSJ loader fields are left as they are.
        if(tuiaLoader !=null){
            //调用来源销毁方法
            SdkLog.SimpleLog.infoChunked(FuseConstants.TAG,"调用来源销毁方法");
            tuiaLoader.destroy();
        }
    }

    /**
     * 加载错误，用其他来源重新加载开屏广告 , Retry failed splash requests using the fallback ad network.
     * 加载考虑了超时.
     */
    public static void retryFallback(NativeSplashHolderImpl holder, String sourceName , String slotId ,Context context, ViewGroup containerView, int width, int height, int timeOut, SplashAdHandler splashHandler){
        holder.fallbackLoad(sourceName, slotId, context, containerView, width, height, timeOut, splashHandler);
    }

    public final void fallbackLoad(String sourceName , String slotId ,Context context, ViewGroup containerView, int width, int height, int timeOut , SplashAdHandler splashHandler){
        // Ignore the fallback request if the provided timeout is already expired.
        if(splashHandler.timedOut && splashHandler != null){//timeout
            splashHandler.onError(FuseConstants.CODE_2002, "加载超时");
            return;
        }

        if(sourceName.equals(FuseConstants.SOURCE_GDT) || sourceName.equals(FuseConstants.SOURCE_TUIA)){ //来源是广点通或推啊，切换穿山甲
            // Looks up the slot's config under SOURCE_CSJ; a null map or an empty slot id returns
            // without any handler callback.
            Map<String,String> slotMap = SlotConfig.loadSlotMap(context, slotId ,FuseConstants.SOURCE_CSJ);
            if(slotMap != null) {
                //取值
                String name = slotMap.get("name");
                String slot = slotMap.get("source_slot_id");
                if (TextUtils.isEmpty(slot)) { //没拿到 slot
                    return;
                }

                SdkLog.SimpleLog.infoChunked(FuseConstants.TAG,"来源"+sourceName+"请求异常使用其他来源请求,"+name + ",slot_id="+slot);
                // A new report replaces the one from the first load on the same handler. It
                // carries the fallback source, a new request id, code 0 and a null message.
                ReportEntity reportEntity = new ReportEntity();
                reportEntity.setPlatSlotId(slotId);
                reportEntity.setRequestId(FuseUtils.generateRequestId());
                reportEntity.setSource(name);
                reportEntity.setCode(0);
                reportEntity.setMessage(null);
                reportEntity.setSourceSlotId(slot);
                splashHandler.setReport(reportEntity);

                // Reuses a CSJ loader left from an earlier load on this holder.
                if(csjLoader == null) {
                    csjLoader = new CsjSplashLoader();
                }

                // This error listener gets only the holder and handler, not the source and slot
                // values the first-load listeners get.
                csjLoader.loadSplashAd(context, slot, width, height, timeOut, splashHandler, new ErrorForwarderA(this, splashHandler));
            }


        }else if(sourceName.equals(FuseConstants.SOURCE_CSJ)){ //穿山甲的话 ， 给个广点通
            // A CSJ failure falls back to the GDT entry, with the same null and empty-slot exits;
            // any other source name does nothing.
            Map<String,String> slotMap = SlotConfig.loadSlotMap(context, slotId ,FuseConstants.SOURCE_GDT);
            if(slotMap != null) {
                String name = slotMap.get("name");
                String slot = slotMap.get("source_slot_id");
                if(TextUtils.isEmpty(slot)){
                    return;
                }
                SdkLog.SimpleLog.infoChunked( FuseConstants.TAG,"来源"+sourceName+"请求异常使用其他来源请求,"+name);
                ReportEntity reportEntity = new ReportEntity();
                reportEntity.setPlatSlotId(slotId);
                reportEntity.setRequestId(FuseUtils.generateRequestId());
                reportEntity.setSource(name);
                reportEntity.setCode(0);
                reportEntity.setMessage(null);
                reportEntity.setSourceSlotId(slot);
                splashHandler.setReport(reportEntity);

                if(gdtLoader ==null){
                    gdtLoader = new GdtSplashLoader();
                }
                gdtLoader.loadSplash(context, slot, timeOut, splashHandler, new ErrorForwarderB(this, splashHandler));
            }
        }
    }

}
