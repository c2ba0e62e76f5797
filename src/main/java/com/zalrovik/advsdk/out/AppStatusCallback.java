/*
 * Three milestones of an app ad's download, start, completion and install, each carrying the ad's
 * adId and reportId.
 */
package com.zalrovik.advsdk.out;

/**
 * What the host hears of an app ad's download: each call carries the ad_id and report_id of the ad.
 */
public interface AppStatusCallback {

    void startDownload(String adId, String reportId);

    void downloadComplete(String adId, String reportId);

    void installComplete(String adId, String reportId);
}
