/*
 * Reports one exposure of the video ad to the ad SDK. It reads and flags the view's data field, so
 * this task reports each ad data object only once. The request carries the device location, a
 * fixed 984 by 516 requested size and the view's actual size, with the ad as a one-element JSON
 * list.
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

public class VideoExposureTask implements Runnable {
    public final VideoInfoStreamAdView videoView;

    public VideoExposureTask(VideoInfoStreamAdView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void run() {
        if (videoView.data.isReport()) return;
        Log.d("VideoInfoStreamAdView", "exposureReport: ");
        MacroInfo macro = new MacroInfo();
        macro.lat = DeviceInfoUtils.getLatitude();
        macro.lon = DeviceInfoUtils.getLongitude();
        macro.req_height = 516;
        macro.req_width = 984;
        macro.adv_width = videoView.getWidth();
        macro.adv_height = videoView.getHeight();
        List<AdBean.DataBean> videoBeans = new ArrayList<>();
        videoBeans.add(videoView.data);
        SdkManager.getInstance().exposure(videoView.getContext(), macro,
                new Gson().toJson(videoBeans), 2);
        // The flag is set only after exposure returns, so an exception from the SDK leaves the ad
        // unreported.
        videoView.data.setReport(true);
    }
}
