/*
 * Shared state for the ad reporters: a weakly held context, a start timestamp taken by
 * recordStart, and the report they fill in.
 */
package com.zalrovik.advsdk.fuse.handle;

import android.content.Context;

import com.zalrovik.advsdk.fuse.entity.ReportEntity;

import java.lang.ref.WeakReference;

public class BaseAdReporter {
    public WeakReference<Context> contextRef;
    public long startTime;
    public ReportEntity report;

    public void setReport(ReportEntity report) {
        this.report = report;
        this.report.setStartTime(System.currentTimeMillis());
    }

    public void recordStart(){
        startTime=System.currentTimeMillis();
    }
}
