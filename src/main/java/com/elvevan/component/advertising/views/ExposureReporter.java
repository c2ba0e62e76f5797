/*
 * Runnable that SplashAdView.exposureReport posts to the view. It sends one exposure report per ad
 * bean through SdkManager. The report carries the device location and the view's current size as
 * both requested and ad size.
 */
package com.elvevan.component.advertising.views;

import android.util.Log;

import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.google.gson.Gson;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报曝光
 */
public class ExposureReporter implements Runnable {
    public final SplashAdView splashAd;

    public ExposureReporter(SplashAdView splashAd) {
        this.splashAd = splashAd;
    }
    
    @Override
    public void run() {
        if (SplashAdView.access$getAdData(splashAd).isReport()) {
            // 防止重复上报曝光
            return;
        }
        MacroInfo info = new MacroInfo();
        info.lat = DeviceInfoUtils.getLatitude();
        info.lon = DeviceInfoUtils.getLongitude();

        info.req_height = splashAd.getHeight();
        info.req_width = splashAd.getWidth();

        info.adv_width = splashAd.getWidth();
        info.adv_height = splashAd.getHeight();

        // The SDK call takes the ad data as a JSON array, so the single bean is wrapped in a list
        // before it is serialized.
        List<AdBean.DataBean> adList = new ArrayList<>();
        adList.add(SplashAdView.access$getAdData(splashAd));
        Log.d("SplashAdView", "exposureReport: " + splashAd.getHeight() + " " + splashAd.getWidth());
        SdkManager.getInstance().exposure(splashAd.getContext(), info, new Gson().toJson(adList), 2);
        // The flag is set only after the call, so each later run for the same bean returns at the
        // isReport check.
        SplashAdView.access$getAdData(splashAd).setReport(true);
    }
}
