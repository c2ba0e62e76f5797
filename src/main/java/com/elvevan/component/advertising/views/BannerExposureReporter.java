/*
 * Sends one exposure report for a banner's ad data; an isReport flag on that data makes repeated
 * runs report at most once.
 */
package com.elvevan.component.advertising.views;

import android.util.Log;

import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.google.gson.Gson;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;

import java.util.ArrayList;
import java.util.List;

public class BannerExposureReporter implements Runnable {
    public final BannerAdView view;

    public BannerExposureReporter(BannerAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (BannerAdView.getAdData(view).isReport()) {
            return;
        }
        // Fixed request size values go in req_width and req_height, while adv_width and adv_height
        // carry the view's measured size. Before layout, getWidth and getHeight return 0, and 0 is
        // what gets sent.
        int reqWidth = 984;
        int reqHeight = 504;
        MacroInfo macroInfo = new MacroInfo();
        macroInfo.lat = DeviceInfoUtils.getLatitude();
        macroInfo.lon = DeviceInfoUtils.getLongitude();
        macroInfo.req_height = reqHeight;
        macroInfo.req_width = reqWidth;
        macroInfo.adv_width = view.getWidth();
        macroInfo.adv_height = view.getHeight();
        // The ad data is wrapped in a one-item list before Gson serialises it, so the SDK receives
        // a JSON array.
        List<Object> list = new ArrayList<>();
        list.add(BannerAdView.getAdData(view));
        String strJson=new Gson().toJson(list);

        Log.d("BannerAdView", "exposureReport: ");
        SdkManager.getInstance().exposure(view.getContext(), macroInfo,strJson,2);
        // The flag is set only after exposure returns, so if exposure throws, a later run tries
        // again.
        BannerAdView.getAdData(view).setReport(true);
    }
}
