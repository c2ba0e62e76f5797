/*
 * Reports one exposure of the insert-screen ad to SdkManager when run. It sends the location, a
 * fixed requested size of 780 x 1040 and the content layout's current size, together with the ad
 * serialized by Gson as a one-element JSON list.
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

public class ExposureReportTask implements Runnable {
    public final InsertScreenAdDialog owner;

    public ExposureReportTask(InsertScreenAdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The ad's report flag limits this to one exposure per ad data object. The flag is set
        // only after exposure returns, so a call that throws leaves it unset.
        if (InsertScreenAdDialog.getAdData(owner).isReport()) {
            return;
        }

        MacroInfo macroInfo = new MacroInfo();
        macroInfo.lat = DeviceInfoUtils.getLatitude();
        macroInfo.lon = DeviceInfoUtils.getLongitude();
        macroInfo.req_height = 1040;
        macroInfo.req_width = 780;
        macroInfo.adv_width = InsertScreenAdDialog.getContentLayout(owner).getWidth();
        macroInfo.adv_height = InsertScreenAdDialog.getContentLayout(owner).getHeight();
        List<AdBean.DataBean> dataBeans = new ArrayList<>();
        dataBeans.add(InsertScreenAdDialog.getAdData(owner));
        Log.d("InsertScreenAdDialog", "exposureReport: ");
        SdkManager.getInstance().exposure(owner.getContext(), macroInfo, new Gson().toJson(dataBeans), 2);
        InsertScreenAdDialog.getAdData(owner).setReport(true);
    }
}
