/*
 * Background startup for the SDK. The thread stores the caller's device identifiers in
 * SdkManager's static map and URL-encodes them, initialises FuseAdSdkManager, and lets a marker
 * file on external storage turn debug logging on. It then posts message 888888 to the manager's
 * InitHandler and parks in a Looper loop. ConfigDispatcher reads that map when the message is
 * handled, and run encodes the map before sending the message.
 */
package com.zalrovik.advsdk;

import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.FuseAdSdkManager;
import com.zalrovik.advsdk.util.SdkLog;

import java.io.File;
import java.net.URLEncoder;
import java.util.Map;

public class InitThread extends Thread{
    public final SdkManager manager;
     @SuppressWarnings("rawtypes")
    public final Map deviceMap;
     @SuppressWarnings("rawtypes")
    public InitThread(SdkManager manager, Map deviceMap) {
        this.manager = manager;
        this.deviceMap = deviceMap;
    }

    @Override
    public void run() {
        // With a null map, the static map keeps whatever it already held, such as the empty
        // HashMap from getInstance.
        if(deviceMap != null){
            try {
                // The caller's own map object becomes the shared map. Its values are rewritten in
                // place, and later puts from setUserId or setOaid land in it.
                SdkManager.mDevicesMap = deviceMap;
                //对设备标识做 URL 编码
                if (SdkManager.mDevicesMap.containsKey("mdl") && deviceMap.get("mdl") != null){
                    SdkManager.mDevicesMap.put("mdl",URLEncoder.encode((String) SdkManager.mDevicesMap.get("mdl"),"UTF-8"));
                }
                if (SdkManager.mDevicesMap.containsKey("did") && deviceMap.get("did") != null){
                    SdkManager.mDevicesMap.put("did",URLEncoder.encode((String) SdkManager.mDevicesMap.get("did"),"UTF-8"));
                }
                if (SdkManager.mDevicesMap.containsKey("serno") && deviceMap.get("serno") != null){
                    SdkManager.mDevicesMap.put("serno",URLEncoder.encode((String) SdkManager.mDevicesMap.get("serno"),"UTF-8"));
                }
                if (SdkManager.mDevicesMap.containsKey("aid") && deviceMap.get("aid") != null){
                    SdkManager.mDevicesMap.put("aid",URLEncoder.encode((String) SdkManager.mDevicesMap.get("aid"),"UTF-8"));
                }
                if (SdkManager.mDevicesMap.containsKey("oaid") && deviceMap.get("oaid") != null){
                    SdkManager.mDevicesMap.put("oaid",URLEncoder.encode((String) SdkManager.mDevicesMap.get("oaid"),"UTF-8"));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "SDK初始化开始=");
        long initStart = System.currentTimeMillis();
        // This uses SdkLog.debugEnabled as it is now, before the file check below can switch it
        // on.
        FuseAdSdkManager.getInstance().init(manager.mApplication, SdkLog.debugEnabled, false);
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "SDK初始化总计时长=" + (System.currentTimeMillis() - initStart));
        long listenStart = System.currentTimeMillis();
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "注册监听=" + (System.currentTimeMillis() - listenStart));

        long configStart = System.currentTimeMillis();
        // Only the file's existence matters; it can switch logging on but never off.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "adv_file_debug");
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "file.getAbsolutePath() =  " + file.getAbsolutePath());
        if (file.exists()) {
            SdkLog.debugEnabled = true;
        }
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "LogUtil.isDebug =  " + SdkLog.debugEnabled);
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "读取配置=" + (System.currentTimeMillis() - configStart));

        long loopStart = System.currentTimeMillis();
        Log.i("SdkManger","33333333333333333");
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        Log.i("SdkManger","44444444444444444");
        Message message = new Message();
        message.what = 888888;
        // mHandler was built together with the SdkManager, so it is bound to that thread's Looper,
        // and handleMessage runs there rather than on this thread.
        manager.mHandler.sendMessage(message);
        Log.i("SdkManger","555555555555555");
        // loop blocks this thread until its Looper is quit, so the two lines after it run only
        // then.
        Looper.loop();
        Log.i("SdkManger","6666666666666666666");
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "end5=" + (System.currentTimeMillis() - loopStart));

    }
}
