/*
 * Loads a rewarded video for a platform slot by reading its config and passing the request to the
 * GDT or CSJ loader. Results go through a RewardVideoAdReporter built from the caller's listener
 * and a report record. Only the GDT path gets an error listener: a RewardErrorCallback that calls
 * fallbackLoad to retry on the slot's CSJ entry. Later loads and the fallback overwrite the public
 * reporter and loader fields.
 */
package com.zalrovik.advsdk.fuse.view.hodler.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.SlotConfig;
import com.zalrovik.advsdk.fuse.entity.ReportEntity;
import com.zalrovik.advsdk.fuse.FuseUtils;
import com.zalrovik.advsdk.fuse.handle.RewardVideoAdReporter;
import com.zalrovik.advsdk.fuse.listener.ZQRewardVideoAdListener;
import com.zalrovik.advsdk.fuse.third.csj.RewardVideoAdLoader;
import com.zalrovik.advsdk.fuse.third.gdt.GdtRewardVideoLoader;
import com.zalrovik.advsdk.fuse.view.holder.ZQRewardVideoHolder;
import com.zalrovik.advsdk.util.SdkLog;

import java.util.Map;

public class RewardVideoHolderImpl implements ZQRewardVideoHolder {

    public RewardVideoAdReporter rewardHandler;
    public RewardVideoAdLoader csjRewardLoader;
    public GdtRewardVideoLoader gdtRewardLoader;

    /**
     * RewardErrorCallback calls this at error time, so it returns the reporter of the most recent
     * load.
     */
    public static RewardVideoAdReporter getRewardHandler(RewardVideoHolderImpl holder) {
        return holder.rewardHandler;
    }

    @Override
    public void loadRewardVideoAd(String slotId, Activity activity,String userID,String customerData,int amount, ZQRewardVideoAdListener adListener) {

        Map<String,String> slotMap = SlotConfig.loadSlotMap(activity, slotId);
        SdkLog.SimpleLog.infoChunked(FuseConstants.TAG,"slotmap="+slotMap);
        // A null map gives the listener code 500; a non-null map must contain "name", since equals
        // is called on it.
        if(slotMap != null){
            String sourceName = slotMap.get("name");
            String sourceSlot = slotMap.get("source_slot_id");
            SdkLog.SimpleLog.infoChunked( FuseConstants.TAG ,"当前使用的是:" + sourceName + ",slot_id=" + sourceSlot);

            ReportEntity reportEntity = new ReportEntity();
            reportEntity.setSource(sourceName);
            reportEntity.setPlatSlotId(slotId);
            reportEntity.setSourceSlotId(sourceSlot);
            reportEntity.setRequestId(FuseUtils.generateRequestId());
            rewardHandler = new RewardVideoAdReporter(activity, adListener, reportEntity);

            //加载第三方广告
            if(sourceName.equals(FuseConstants.SOURCE_GDT) && !TextUtils.isEmpty(sourceSlot)){
                gdtRewardLoader = new GdtRewardVideoLoader();
                gdtRewardLoader.loadRewardVideo(activity,sourceSlot, rewardHandler,
                        new RewardErrorCallback(this, slotId, activity, userID,
                                customerData, amount)); //接口回调中的方法，作为参数引用

            }else if(sourceName.equals(FuseConstants.SOURCE_CSJ)){
                csjRewardLoader = new RewardVideoAdLoader();
                csjRewardLoader.loadRewardVideoAd(activity, sourceSlot, userID, customerData,amount, rewardHandler,null);
            }


        }else {
            adListener.onError(500,"广告未配置");
        }





    }

    @Override
    public void destroy() {
        RewardVideoAdLoader csjRewardLoader = this.csjRewardLoader;
        // Only the CSJ loader is destroyed; the GDT loader field is not touched.
        if(csjRewardLoader !=null){
           csjRewardLoader.destroy();
        }
    }



    public static void retryFallback(RewardVideoHolderImpl holder, String slot_id, Activity activity,String userId,String customerData,int amount,RewardVideoAdReporter handler){
        holder.fallbackLoad(slot_id, activity, userId, customerData,amount,handler);
    }

    public final void fallbackLoad(String slotId, Activity activity,String userID,String customerData,int amount,RewardVideoAdReporter handler){
        //find csj slot_id
        Map<String,String> cslotMap = SlotConfig.loadSlotMap(activity, slotId ,FuseConstants.SOURCE_CSJ);
        if(cslotMap != null){
            String name = cslotMap.get("name");
            String slot = cslotMap.get("source_slot_id");
            if(!TextUtils.isEmpty(slot)){
                csjRewardLoader = new RewardVideoAdLoader();
                csjRewardLoader.loadRewardVideoAd(activity, slot, userID, customerData,amount, rewardHandler,null);
            }
        }else {
            handler.onError(FuseConstants.CODE_2000,"无广告");
        }
    }

}
