/*
 * A Handler that, on message code 888888, starts ConfigDispatcher with the manager's application,
 * the label "5G" and the shared static device map.
 */
package com.zalrovik.advsdk;

import android.os.Handler;
import android.os.Message;

import com.zalrovik.advsdk.dm.ConfigDispatcher;

public class InitHandler extends Handler {
    public final SdkManager manager;

    public InitHandler(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 888888) {
            ConfigDispatcher.initialize(manager.mApplication, "5G",SdkManager.mDevicesMap);
        }
    }
}
