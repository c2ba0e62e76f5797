/*
 * Checks the module start and the download-status reports. After start(), the ad service that
 * ComponentManager hands out is the AdManager singleton, and the ad SDK holds the test
 * Application. The second test exposes one app through the SDK together with its track_urls. It
 * then sends each local download-status broadcast in turn and waits for the matching tracking hit
 * that carries the app's key.
 */
package com.elvevan.component.advertising;

import static com.elvevan.component.advertising.AdsTesting.awaitTracked;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.elvevan.component.basecomponent.ComponentManager;
import com.zalrovik.advsdk.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The module start and the download-status reports it wires up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvertisingAppTest {

    @Test
    public void startRegistersTheAdServiceAndStartsTheAdSdk() throws Exception {
        Application app = AdsTesting.start();
        assertSame(AdManager.getInstance(), ComponentManager.getInstance().getAdModuleService());
        assertSame(app, SdkManager.getInstance().mApplication);
    }

    @Test
    public void downloadStatusBroadcastsReachTheAppTrackingReports() throws Exception {
        Application app = AdsTesting.start();
        AdsTesting.grantStorage(app);
        // the app as the download info of the ad server hands it over, exposed first
        String apps = "[{\"app_id\":501,\"key\":\"k-501\",\"sequence\":\"3\",\"package_name\":\"com.fiveg.speedtest\","
                + "\"track_urls\":{" + urls("down_start") + "," + urls("down_done") + "," + urls("start_install")
                + "," + urls("down_cancel") + "," + urls("exposure") + "}}]";
        // The app JSON lists one URL per event, and each URL's path names the event the test later
        // waits on.
        SdkManager.getInstance().exposure(app, new com.zalrovik.advsdk.bean.MacroInfo(), apps, 1);
        // Each broadcast action is paired with the tracking path it should hit, in download order:
        // start, complete, install, delete.
        String[][] steps = {{DownloadStatusBroadcastReceiver.START, "down_start"},
                {DownloadStatusBroadcastReceiver.COMPLETE, "down_done"},
                {DownloadStatusBroadcastReceiver.INSTILL, "start_install"},
                {DownloadStatusBroadcastReceiver.DELETE, "down_cancel"}};
        for (String[] step : steps) {
            Intent intent = new Intent(step[0]);
            intent.putExtra("PackageName", "com.fiveg.speedtest");
            intent.putExtra("ZqAppId", "501");
            intent.putExtra("ZqKey", "k-501");
            // LocalBroadcastManager returns false when no receiver matches the action, so this
            // asserts that the module registered a receiver for each status.
            assertTrue(LocalBroadcastManager.getInstance(app).sendBroadcast(intent));
            // The URL template only holds __KEY__, so a hit containing "k-501" shows the key from
            // the intent was filled in.
            awaitTracked(step[1], "k-501");
        }
    }

    /**
     * Builds one track_urls entry. For example, urls("down_done") gives "down_done_urls" with a
     * single URL whose path ends in /adsdk/track/down_done and whose query is app=501&key=__KEY__.
     */
    static String urls(String event) {
        return "\"" + event + "_urls\":[\"http://tracking.example/adsdk/track/" + event + "?app=501&key=__KEY__\"]";
    }
}
