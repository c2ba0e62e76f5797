/*
 * Runs when the module starts. Device parameters come first, and a failure there is logged without
 * stopping the rest. Then come the preferences, the ad SDK and the download-status receiver. The
 * ad service is registered with ComponentManager last, after everything it may depend on is
 * initialised.
 */
package com.elvevan.component.advertising;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.elvevan.component.advertising.utils.AdvertisingPrefs;
import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.utils.CommonParams;
import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.zalrovik.advsdk.SdkManager;

/**
 * Module entry point. It initialises device parameters and preferences, registers the download
 * status receiver, starts the ad SDK and registers the ad service.
 */
public class AdvertisingApp extends BaseApp {

    /**
     * No optional modules are set up here.
     */
    @Override
    public void initOptionalModules(Application applicationContext) {

    }

    /**
     * 初始化业务
     */
    @Override
    public void initBusinessModules(Application applicationContext) {
        // Any exception from reading device information is caught, so the preferences, the SDK and
        // the receiver are still initialised.
        try {
            DeviceInfoUtils.init(applicationContext);
            CommonParams.initCommonParams(applicationContext);
        } catch (Exception e) {
            Log.d("AdvertisingApp", "initModuleApp: 设备参数获取异常");
        }
        AdvertisingPrefs.init(applicationContext);
        SdkManager.getInstance().init(applicationContext);
        registerDownloadReceiver(applicationContext);
        //注册服务
        ComponentManager.getInstance().registerService(AdManager.getInstance());
    }

    /**
     * 注册下载广播接收器
     */
    public final void registerDownloadReceiver(Context context) {
        // All four download actions go to one receiver instance.
        IntentFilter downloadIntentFilter = new IntentFilter();
        downloadIntentFilter.addAction(DownloadStatusBroadcastReceiver.START);
        downloadIntentFilter.addAction(DownloadStatusBroadcastReceiver.COMPLETE);
        downloadIntentFilter.addAction(DownloadStatusBroadcastReceiver.DELETE);
        downloadIntentFilter.addAction(DownloadStatusBroadcastReceiver.INSTILL);
        DownloadStatusBroadcastReceiver downloadStatusBroadcastReceiver = new DownloadStatusBroadcastReceiver();
        // The receiver is registered with LocalBroadcastManager, so it only gets broadcasts sent
        // through that manager within this app. No reference to it is kept, and it is never
        // unregistered here.
        LocalBroadcastManager.getInstance(context).registerReceiver(downloadStatusBroadcastReceiver, downloadIntentFilter);
    }
}
