/*
 * Turns a queued Message into a download-start report: the sender puts a Context in obj and a
 * serialized AdvDataBean under "advDataBean", and handleMessage forwards that ad's macro info, ids
 * and package to reportDownloadStart.
 */
package com.zalrovik.advsdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalrovik.advsdk.bean.AdvDataBean;

public class AdvShowHandler extends Handler {
    public final AdvManager adManager ;
    public AdvShowHandler(AdvManager adManager){
        this.adManager = adManager ;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Context context = (Context) msg.obj;
        AdvDataBean advDataBean = (AdvDataBean) msg.getData().getSerializable("advDataBean");
        // A message missing either part is dropped without any report.
        if(context != null && advDataBean != null){
            adManager.reportDownloadStart(context,advDataBean.macroBean.macroInfo,
                    advDataBean.getAd_id(),advDataBean.getReport_id(),advDataBean.getApp().getApp_package(),null);
        }
    }
}
