/*
 * Holds upload batch-size thresholds and two switches in one lazily created shared instance. The
 * minimum and maximum sizes returned depend on the active network as classified by
 * DeviceInfo.getNetworkTypeName: Wi-Fi and mobile each have their own pair, and no usable network
 * yields 0 for both.
 */
package com.elvevan.bpoint.info;

import android.content.Context;

import com.elvevan.bpoint.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class UploadConfig {

    /**
     * Created once under the class lock; volatile lets threads that skip the lock see the finished
     * object.
     */
    public static volatile UploadConfig instance = null;

    public static UploadConfig getInstance() {
        if (null == instance) {
            synchronized (UploadConfig.class) {
                if (null == instance) {
                    instance = new UploadConfig();
                }
            }
        }

        return instance;
    }

    public Map<String, Object> extras = new HashMap<>();

    public int wifiMinSize = 10;
    public int wifiMaxSize = 20;
    public int mobileMinSize = 10;
    public int mobileMaxSize = 20;
    public int maxSize = 40;
    public int defaultMaxSize = 40;
    public boolean enabled = false;
    public boolean realtime = false;

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRealtime() {
        return realtime;
    }

    /**
     * With defaults: "WF" gives 10, any mobile generation gives mobileMinSize (10), and "0" gives
     * 0.
     */
    public  int  getMinUploadSize(Context context) {
        String networkStatus = DeviceInfo.getInstance().getNetworkTypeName(context);

        if(networkStatus.equals("WF")){
            return wifiMinSize;
        }else if(networkStatus.equals("0")){
            return 0;
        }else {
            return mobileMinSize;
        }
    }
    public  int  getMaxUploadSize(Context context) {
        String networkStatus = DeviceInfo.getInstance().getNetworkTypeName(context);

        if(networkStatus.equals("WF")){
            return wifiMaxSize;
        }else if(networkStatus.equals("0")){
            return 0;
        }else {
            return mobileMaxSize;
        }
    }

    /**
     * Non-positive arguments leave their thresholds unchanged; a positive value is applied to
     * Wi-Fi and mobile alike. setUploadSize(30, 0) sets both maxima and maxSize to 30 and keeps
     * both minima at 10; defaultMaxSize is not changed here.
     */
    public void setUploadSize(int maxSize, int minSize)
    {
        LogUtils.logError(" ", "setUploadSize maxSize " + maxSize + "minSize " + minSize);

        if (minSize > 0) {
            wifiMinSize = minSize;
            mobileMinSize = minSize;
        }
        if (maxSize > 0) {
            wifiMaxSize = maxSize;
            mobileMaxSize = maxSize;
            this.maxSize = maxSize;
        }
    }

}
