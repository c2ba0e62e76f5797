/*
 * Sends a one-time exposure report for the ad held by an InfoStreamAdView. Ads already flagged as
 * reported are skipped. Otherwise it sends latitude and longitude, a fixed request size and the
 * view's actual size, with the ad serialized as a one-element JSON array, and then sets the
 * reported flag so later runs return early.
 */
package com.elvevan.component.advertising.views;

import android.util.Log;

import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.google.gson.Gson;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;

import java.util.ArrayList;
import java.util.List;

public class ExposureReportRunnable implements Runnable {

    public final InfoStreamAdView adView;

    public ExposureReportRunnable(InfoStreamAdView infoStreamAdView) {
        this.adView = infoStreamAdView;
    }

    @Override
    public void run() {
        if (InfoStreamAdView.getAdData(adView).isReport()) {
            return;
        }
        //曝光上报
        MacroInfo macroInfo = new MacroInfo();
        macroInfo.lat = DeviceInfoUtils.getLatitude();
        macroInfo.lon = DeviceInfoUtils.getLongitude();
        macroInfo.req_height = 516;
        macroInfo.req_width = 984;
        // The view's size is read when the runnable runs, so it is 0 by 0 if the view has not been
        // laid out yet.
        macroInfo.adv_width = adView.getWidth();
        macroInfo.adv_height = adView.getHeight();
        List adList = new ArrayList<>();
        adList.add(InfoStreamAdView.getAdData(adView));
        Log.d("InfoStreamAdView", "exposureReport: ");
        SdkManager.getInstance().exposure(adView.getContext(), macroInfo, new Gson().toJson(adList), 2);
        InfoStreamAdView.getAdData(adView).setReport(true);
    }
}
