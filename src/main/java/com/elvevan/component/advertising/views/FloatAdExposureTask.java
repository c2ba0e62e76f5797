/*
 * Reports one exposure of the floating ad to the ad SDK, then flags the ad data so later runs skip
 * it. The request carries the device location, a fixed requested size and the view's actual size,
 * and the ad is serialized as a one-element JSON list.
 */
package com.elvevan.component.advertising.views;

import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.google.gson.Gson;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.bean.MacroInfo;

import java.util.ArrayList;
import java.util.List;

public class FloatAdExposureTask implements Runnable {
    public final FloatAdView floatAdView;

    public FloatAdExposureTask(FloatAdView floatAdView) {
        this.floatAdView = floatAdView;
    }

    @Override
    public void run() {
        if (FloatAdView.getAdData(floatAdView).isReport()) return;
        MacroInfo macro = new MacroInfo();
        macro.lat = DeviceInfoUtils.getLatitude();
        macro.lon = DeviceInfoUtils.getLongitude();
        macro.req_height = 200;
        macro.req_width = 200;
        // getWidth and getHeight stay 0 until the view has been laid out.
        macro.adv_width = floatAdView.getWidth();
        macro.adv_height = floatAdView.getHeight();
        List<AdBean.DataBean> floatAdBeans = new ArrayList<>();
        floatAdBeans.add(FloatAdView.getAdData(floatAdView));
        SdkManager.getInstance().exposure(floatAdView.getContext(), macro,
                new Gson().toJson(floatAdBeans), 2);
        // The flag is set only after exposure returns, so an exception from the SDK leaves it
        // clear for a later run.
        FloatAdView.getAdData(floatAdView).setReport(true);
    }
}
