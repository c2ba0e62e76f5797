/*
 * Loads one native or interstitial ad for a platform slot by picking the configured ad source and,
 * if that source fails, retrying once on another. loadNativeInfoAd applies the popup strategy and
 * reads the slot's source config. It then builds a ReportEntity and a NativeExpressAdReporter that
 * wraps the caller's listener, and starts the matching loader with one of the InfoErrorFallback
 * listeners. Those listeners call runFallback, which swaps GDT or TUIA for CSJ and CSJ for GDT,
 * puts a new report on the same reporter, and loads without an error listener. The loader fields
 * keep live loaders so that destroy and onKeyDown can reach them.
 */
package com.zalrovik.advsdk.fuse.view.hodler.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.FuseUtils;
import com.zalrovik.advsdk.fuse.SlotConfig;
import com.zalrovik.advsdk.fuse.entity.ReportEntity;
import com.zalrovik.advsdk.fuse.handle.NativeExpressAdReporter;
import com.zalrovik.advsdk.fuse.listener.ZQNativeExpressAdListener;
import com.zalrovik.advsdk.fuse.third.csj.NativeExpressAdLoader;
import com.zalrovik.advsdk.fuse.third.gdt.GdtInterstitialLoader;
import com.zalrovik.advsdk.fuse.third.tuia.AdLoader;
import com.zalrovik.advsdk.fuse.third.tuia.TbScreenLoader;
import com.zalrovik.advsdk.fuse.view.holder.ZQNativeInfoHolder;
import com.zalrovik.advsdk.util.SdkLog;

import java.util.Map;

public class NativeInfoHolderImpl implements ZQNativeInfoHolder {
	public GdtInterstitialLoader gdtLoader;
    public NativeExpressAdLoader csjLoader;
    /**
     * Of all the loaders, only this one takes part in key handling, and destroy releases it along
     * with csjLoader.
     */
    public AdLoader tuiaLoader;
    /**
     * Reporter of the latest loadNativeInfoAd call. The fallback listeners read it when an error
     * arrives, so a newer load replaces what an older failure retries with.
     */
    public NativeExpressAdReporter adHandler;
    public TbScreenLoader tuiaFeedLoader;

    /**
     * Releases the TUIA and CSJ loaders if they were created. Calling it before any load does
     * nothing.
     */
    public void destroy()
    {
    	if (this.tuiaLoader != null) {
    		this.tuiaLoader.destroyAd();
    	}
    	if (this.csjLoader != null) {
    		this.csjLoader.destroy();
    	}
    }
    public void loadNativeInfoAd(boolean checkpopTime,int popular,String platSlotId,Activity activity,int adWidth,int adHeight,ZQNativeExpressAdListener listener)
    {
    	// When the strategy blocks the popup, the listener gets CODE_STRATEGY_NO_AD and the slot
    	// config is never read.
    	if (!FuseUtils.canShowPopup(activity, checkpopTime, popular)) {
    		((SdkLog.SimpleLog)null).infoChunked(FuseConstants.TAG, "策略不显示广告");
    		listener.onError(FuseConstants.CODE_STRATEGY_NO_AD, "策略不显示广告");
    		return;
        }
        Map slotMap = SlotConfig.loadSlotMap(activity, platSlotId);
        ((SdkLog.SimpleLog)null).infoChunked(FuseConstants.TAG, "slotmap=" + slotMap);
        // A slot with no config ends in error 500 on the listener.
        if (slotMap != null)
        {
        	String curSource = (String)slotMap.get("name");
        	String sourceSlotId = (String)slotMap.get("source_slot_id");
        	((SdkLog.SimpleLog)null).infoChunked(FuseConstants.TAG, "当前使用的是:" + curSource + ",slot_id=" + sourceSlotId);
        	ReportEntity bean = new ReportEntity();
        	bean.setSource(curSource);
        	bean.setPlatSlotId(platSlotId);
        	bean.setSourceSlotId(sourceSlotId);
        	// Each load gets a fresh request id, and the reporter built from it replaces any
        	// earlier one held by this object.
        	bean.setRequestId(FuseUtils.generateRequestId());
        	adHandler = new NativeExpressAdReporter(activity, popular, listener, bean);

        	// A GDT source with an empty slot id skips this branch. It then matches neither CSJ
        	// nor TUIA, and the method returns without calling the listener.
        	if ((curSource.equals(FuseConstants.SOURCE_GDT)) && (!TextUtils.isEmpty(sourceSlotId)))
        	{
        		gdtLoader = new GdtInterstitialLoader();
        		gdtLoader.loadInterstitial(activity, sourceSlotId, adHandler, new InfoErrorFallbackA(this, curSource, platSlotId, activity, adWidth, adHeight));
        		return;
        	}
        	// CSJ is tried with whatever slot id is configured, even an empty one.
        	if (curSource.equals(FuseConstants.SOURCE_CSJ))
        	{
        		this.csjLoader = new NativeExpressAdLoader();
        		csjLoader.loadExpressAd(activity, sourceSlotId, adWidth, adHeight, adHandler, new InfoErrorFallbackB(this, curSource, platSlotId, activity, adWidth, adHeight));
        		return;
        	}
        	if (curSource.equals(FuseConstants.SOURCE_TUIA))
        	{
        		String type = (String)slotMap.get("type");
        		// A missing, empty or "0" type picks TbScreenLoader. Any other type picks
        		// AdLoader, which also needs the source's app_id.
        		if ((type == null) || (type.equals("")) || (type.equals("0")))
        		{
        			this.tuiaFeedLoader = new TbScreenLoader();
                    // The slot id must be numeric, because parseInt throws NumberFormatException
                    // for a value such as "abc".
                    this.tuiaFeedLoader.loadAd(activity, Integer.parseInt(sourceSlotId), adHandler, new InfoErrorFallbackC(this, curSource, platSlotId, activity, adWidth, adHeight));
                    return;
        		}
        		this.tuiaLoader = new AdLoader();
        		String appId = (String)SlotConfig.loadSourceSlots(activity, curSource).get("app_id");
        		tuiaLoader.loadAd(appId, activity, Integer.parseInt(sourceSlotId), adHandler, new InfoErrorFallbackD(this, curSource, platSlotId, activity, adWidth, adHeight));
        		return;
        	}
        	// An unrecognised source name returns without starting a load or notifying the
        	// listener.
        	return;
        }
        listener.onError(500, "广告未配置");
    }
    /**
     * Only the AdLoader path can consume key events. Otherwise false is returned so the caller
     * handles the key itself.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	if (this.tuiaLoader != null) {
    		return this.tuiaLoader.handleKeyBack(keyCode, event);
    	}
    	return false;
    }
    
    /**
     * Static accessor the fallback listeners use to read the reporter that is current when an
     * error arrives.
     */
    public static NativeExpressAdReporter getAdHandler(NativeInfoHolderImpl holder)
    {
      return holder.adHandler;
    }
    // Retries the request with the other source after the current one failed
    public final void loadFallbackSource(String curSource, String platSlotId, Activity activity, int width, int height, NativeExpressAdReporter handler)
    {
    	String fallBackSource;
    	Map slot;
    	String sourceName;
    	String curSource2;
    	// GDT and TUIA failures both fall back to CSJ. The fallback slot comes from the
    	// three-argument SlotConfig lookup for that source.
    	if ((curSource.equals(FuseConstants.SOURCE_GDT)) || (curSource.equals(FuseConstants.SOURCE_TUIA)))
    	{
    		fallBackSource = FuseConstants.SOURCE_CSJ;
    	    slot = SlotConfig.loadSlotMap(activity, platSlotId, fallBackSource);
    	    if (slot != null) {
    	    	sourceName = (String)slot.get("name");
    	    	curSource2 = (String)slot.get("source_slot_id");
    	    	// A missing fallback slot or an empty slot id ends the chain here, and the
    	    	// caller's listener is not notified.
    	    	if (!TextUtils.isEmpty(curSource2))
    	    	{
    	    		((SdkLog.SimpleLog)null).infoChunked(FuseConstants.TAG, "来源" + curSource + "请求异常使用其他来源请求," + sourceName + ",slot_id=" + curSource2);
                    // A new report with a new request id, code 0 and no message replaces the old
                    // one on the same reporter, so later reports name the fallback source.
                    ReportEntity report = new ReportEntity();
                    report.setPlatSlotId(platSlotId);
                    report.setRequestId(FuseUtils.generateRequestId());
                    report.setSource(sourceName);
                    report.setCode(0);
                    report.setMessage(null);
                    report.setSourceSlotId(curSource2);
                    handler.setReport(report);
                    csjLoader = new NativeExpressAdLoader();
                    // Passing a null error listener means a failure here starts no further
                    // fallback, so there is at most one retry per request.
                    csjLoader.loadExpressAd(activity, curSource2, width, height, handler, null);
    	    	}
    		}
    	}
    	else if (curSource.equals(FuseConstants.SOURCE_CSJ))
        {
          // A CSJ failure falls back to GDT, with the slot check and report replacement done the
          // same way as above.
          fallBackSource = FuseConstants.SOURCE_GDT;
          slot = SlotConfig.loadSlotMap(activity, platSlotId, fallBackSource);
          if (slot != null)
          {
            sourceName = (String)slot.get("name");
            curSource2 = (String)slot.get("source_slot_id");
            if (!TextUtils.isEmpty(curSource2))
            {
              ((SdkLog.SimpleLog)null).infoChunked(FuseConstants.TAG, "来源" + curSource + "请求异常使用其他来源请求," + sourceName);
              ReportEntity report = new ReportEntity();
              report.setPlatSlotId(platSlotId);
              report.setRequestId(FuseUtils.generateRequestId());
              report.setSource(sourceName);
              report.setCode(0);
              report.setMessage(null);
              report.setSourceSlotId(curSource2);
              handler.setReport(report);
              gdtLoader = new GdtInterstitialLoader();
              gdtLoader.loadInterstitial(activity, curSource2, handler, null);
            }
          }
        }
    }
    /**
     * Static bridge the InfoErrorFallback listeners use to start the retry on the given holder.
     */
    public static void runFallback(NativeInfoHolderImpl holder, String curSource, String platSlotId, Activity activity, int width, int height, NativeExpressAdReporter handler)
    {
    	holder.loadFallbackSource(curSource, platSlotId, activity, width, height, handler);
    }
}
