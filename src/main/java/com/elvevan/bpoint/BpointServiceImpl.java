/*
 * Implements AnalyticsTracker by forwarding every call to the BpointManager singleton, and keeps a
 * lazily created process-wide instance of itself.
 */
package com.elvevan.bpoint;

import android.content.Context;

import com.elvevan.component.basecomponent.service.AnalyticsTracker;

import java.util.Map;

public class BpointServiceImpl implements AnalyticsTracker {

    public Context context;


    public BpointServiceImpl(Context context) {
        this.context = context;

    }
    public static BpointServiceImpl instance;

    /**
     * Double-checked creation: the context is used only on the first call; later calls return the
     * existing instance and ignore their argument.
     */
    public static BpointServiceImpl getInstance(Context context){
        if(null == instance){
            synchronized (BpointServiceImpl.class){
                if(null == instance){
                    instance = new BpointServiceImpl(context);
                }
            }
        }
        return instance;
    }

    ///记录事件
    @Override
    public void recordEvent(String eventId,  String eventLabel ) {

        BpointManager.getInstance().onEvent(eventId, eventLabel);
    }

    @Override
    public void recordEventWithParams(String eventId, String eventLabel, Map<String, Object> values ) {

        BpointManager.getInstance().onEvent(eventId,eventLabel,values);
    }
    @Override
    public void flush() {
        // flush maps to setMiniUploadSize, and recordPosition maps to setUploadSize with the max
        // and min capacities in that order.
        BpointManager.getInstance().setMiniUploadSize();
    }
    //设置上传条数
    @Override
    public void recordPosition(int maxCapacity, int miniCapacity) {
        BpointManager.getInstance().setUploadSize(maxCapacity, miniCapacity);

    }
}
