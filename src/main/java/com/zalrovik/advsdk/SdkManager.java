/*
 * Public entry point of the ad SDK, kept as a lazily created singleton. init or initWithDevice
 * records the Application, registers an SdkReceiver for package and feedback broadcasts, and
 * starts an InitThread. That thread fills the static device map and, through mHandler, triggers
 * ConfigDispatcher. Setters for debug, user id and oaid update that map, the stored preferences
 * and the logging flag. The remaining methods forward ad actions such as exposure, clicks,
 * downloads, video events and app launches to AppActionDispatcher.
 */
package com.zalrovik.advsdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zalrovik.advsdk.base.SdkReceiver;
import com.zalrovik.advsdk.bean.MacroInfo;
import com.zalrovik.advsdk.bean.VideoMacroInfo;
import com.zalrovik.advsdk.dm.utils.SpUtils;
import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.FuseAdSdkManager;
import com.zalrovik.advsdk.manager.AppActionDispatcher;
import com.zalrovik.advsdk.out.AppStatusCallback;
import com.zalrovik.advsdk.out.VideoActionType;
import com.zalrovik.advsdk.util.SdkLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SdkManager {

    public static final String TAG = SdkManager.class.getSimpleName();
    public  int MM_FLAG = 12111;
    public static SdkManager instance;

    public Application mApplication;
    public String userId;

    public boolean isDebug;
    public static boolean sInit = false;

    /**
     * Static and shared by every instance. It is created only inside getInstance and later swapped
     * for the caller's map by InitThread, so setUserId and setOaid need one of these to have run
     * first.
     */
    public static Map<String,String> mDevicesMap = null;

    /**
     * Handler's no-argument constructor binds to the constructing thread's Looper. An SdkManager
     * must therefore be created on a thread that has one, such as the main thread, or construction
     * throws.
     */
    public Handler mHandler = new InitHandler(this);

    /**
     * Only the call that actually builds the instance allocates a fresh HashMap, so using the
     * public constructor alone leaves mDevicesMap null.
     */
    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager(false);
                    mDevicesMap = new HashMap<String, String>();
                }
            }
        }
        return instance;
    }

    /**
     * Reads key ad_type through SpUtils with 0 as the fallback argument and casts the result to
     * int. It needs mApplication from init.
     */
    public int checkAdvType(){
        return (int) SpUtils.get(mApplication,"ad_type",0);
    }
    public SdkManager(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public Map<String, String> getDeviceMap() {
        return mDevicesMap;
    }



    public void init(Application application) {
        innerInit(application,null);
    }

    public void initWithDevice(Application application, Map deviceMap) {
        innerInit(application,deviceMap);
    }

    /**
     * Each call registers another receiver and starts another InitThread. Because the filter has
     * the package data scheme, only intents carrying a package: URI match it, and that includes
     * any FEEDBACK_ACTION broadcast.
     */
    private void innerInit(Application application, Map deviceMap) {
        mApplication = application;

        SdkLog.TraceLog.info(TAG, "deviceMap =  " + deviceMap);
        SdkReceiver receiver = new SdkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(FuseConstants.FEEDBACK_ACTION);
        filter.addDataScheme("package");
        mApplication.registerReceiver(receiver, filter);

        delayInit(deviceMap);
    }

    private void delayInit(Map deviceMap) {
        InitThread  initThread = new InitThread(this,deviceMap);
        initThread.start();
    }

    /**
     * Needs init first, since mApplication is passed to the TTAdSdk ad manager. It also logs that
     * SDK's version.
     */
    public void requestPermissionIfNecessary() {
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        //申请穿山甲 SDK 所需的权限
        ttAdManager.requestPermissionIfNecessary(mApplication);

        String SDKVersion = ttAdManager.getSDKVersion();
        Log.d(TAG, "开屏广告csj.version=" + SDKVersion);
    }

    /**
     * Copies the value unchanged into FuseAdSdkManager's initAttempts field.
     */
    public void setSplashDelay(int delay) {
        FuseAdSdkManager.getInstance().initAttempts = delay;
    }

    /**
     * The marker file can only force logging on. For example, setDebug(false) with adv_file_debug
     * present still ends with SdkLog.debugEnabled true, while isDebug stays false.
     */
    public void setDebug(boolean debug) {
        isDebug = debug;
        SdkLog.debugEnabled = debug;
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "adv_file_debug");
        SdkLog.TraceLog.info(TAG, "file.getAbsolutePath() =  " + file.getAbsolutePath());
        if (file.exists()) {
            SdkLog.debugEnabled = true;
        } else {
            Log.i(TAG, "not find log file");
        }
        SdkLog.TraceLog.info(TAG, "LogUtil.isDebug =  " + SdkLog.debugEnabled);
    }

    /**
     * A null or empty id is kept out of the map but is still broadcast. The intent is limited to
     * this app's package, and any failure in sending is only printed.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        if(userId != null && !userId.equals("")){
            mDevicesMap.put("userId",userId);
        }
        if (mApplication != null) {
            try {
                Intent intent = new Intent();
                intent.setAction(FuseConstants.ACTION);
                intent.setPackage(mApplication.getPackageName());
                intent.putExtra("type", "userInfo");
                intent.putExtra("data", userId);
                mApplication.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * The mContext argument, not mApplication, is used for the SpUtils write, so this does not
     * depend on init. Null or empty values change nothing.
     */
    public void setOaid(Application mContext,String oaid) {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "22222222222oaidoaidoaidoaid=" + oaid);
        if(oaid != null && !oaid.equals("")){
            mDevicesMap.put("oaid",oaid);
            Log.i("SdkManger","11111111111111111111");
            SpUtils.put(mContext,"oaid",mDevicesMap.get("oaid"));
            Log.i("SdkManger","22222222222222222222");
        }

    }


    /**
     * Clears only the userId field; the userId entry stays in mDevicesMap. Unlike in setUserId,
     * this broadcast has no package set on it.
     */
    public void logOut() {
        SdkLog.TraceLog.info(TAG, "logOut  ");
        userId = "";
        if (mApplication != null) {
            Intent intent = new Intent();
            intent.setAction(FuseConstants.ACTION);
            intent.putExtra("type", "logOut");
            intent.putExtra("data", "");
            mApplication.sendBroadcast(intent);
        }
    }


    /**
     * This method and those below forward their arguments unchanged to AppActionDispatcher,
     * sometimes under another name: click goes to reportAdvAction and close goes to
     * reportAdvEvent.
     */
    public void exposure(Context mContext,MacroInfo macroInfo, String sdkId, int sdkType){
        AppActionDispatcher.exposeApp(mContext,macroInfo,sdkId,sdkType);
    }


    public void startDownload(Context mContext,MacroInfo macroInfo, String sdkId, String pkg_name, String deepLink,int sdkType, AppStatusCallback mStatusCallback){
        AppActionDispatcher.startDownload(mContext,macroInfo,sdkId,pkg_name,deepLink,sdkType,mStatusCallback);
    }
    public void click(Context mContext,MacroInfo macroInfo, String sdkId, String pkg_name){
        AppActionDispatcher.reportAdvAction(mContext, macroInfo, sdkId, pkg_name);
    }
    public void close(Context mContext,MacroInfo macroInfo, String sdkId, String pkg_name){
        AppActionDispatcher.reportAdvEvent(mContext, macroInfo, sdkId, pkg_name );
    }

    /**
     * This calls AppActionDispatcher.init, not a teardown method.
     */
    public void destroyAppNotification(Context mContext){
        AppActionDispatcher.init(mContext);
    }

    /**
     * Hands the intent and the manlvl, deeplink, landing and callback values to
     * AppActionDispatcher.forwardActivityResult.
     */
    public void showAppNotification(Context mContext, Intent intent, int manlvl, String deeplink, String landing, String callback){
        AppActionDispatcher.forwardActivityResult(mContext,intent,manlvl,deeplink,landing,callback);
    }



    public void cancelDownload(Context mContext,String adsrc,String packagename,String download_urls){
        AppActionDispatcher.cancelDownload(mContext,adsrc,packagename,download_urls);
    }
    public void finishDownload(Context mContext,String adsrc,String packagename,String download_urls){
        AppActionDispatcher.finishDownload(mContext,adsrc,packagename,download_urls);
    }

    public void videoProgress(Context mContext,VideoMacroInfo macroInfo,String adsrc,String packagename,int progress){
        AppActionDispatcher.reportVideoProgress(mContext,macroInfo,adsrc,packagename,progress);
    }

    public void videoAction(Context mContext,VideoMacroInfo macroInfo,String adsrc,String packagename,VideoActionType actionType){
        AppActionDispatcher.dispatchVideoEvent(mContext, macroInfo, adsrc, packagename, actionType);

    }
    /**
     * Returns AppActionDispatcher's result as it is. openAppByPkgName below calls
     * AppActionDispatcher.openApp instead.
     */
    public boolean openAppByDeepLink(Context mContext,MacroInfo macroInfo, String sdkId,String pkg_name,String deepLink,int sdkType){
        return  AppActionDispatcher.openAppByDeepLink(mContext,macroInfo,sdkId,pkg_name,deepLink,sdkType);
    }
    public boolean openAppByPkgName(Context mContext,MacroInfo macroInfo, String sdkId,String pkg_name,String deepLink,int sdkType){
        return  AppActionDispatcher.openApp(mContext,macroInfo,sdkId,pkg_name,deepLink,sdkType);
    }
    public void startInstall(Context mContext,String adsrc,String packagename,String download_urls){
        AppActionDispatcher.startInstall(mContext,adsrc,packagename,download_urls);
    }



}
