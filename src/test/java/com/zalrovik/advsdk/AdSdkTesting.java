/*
 * Resets the SDK's process-wide state, waits on asynchronous results and builds the ad JSON the
 * SDK tests feed in. reset() clears the static singletons and FileProvider's cached roots so each
 * Robolectric test starts cold. await() pumps the main looper while polling a condition. dspAd and
 * storeApp emit tracking URLs under the "/adsdk/track/<event>" path, and tracked() later searches
 * StubServer's recorded requests under that same path. The builders and tracked() must agree on
 * that path and on the query keys, because tests match hits by substrings such as
 * "ad=a1&rid=r-a1".
 */
package com.zalrovik.advsdk;

import static org.junit.Assert.fail;

import android.support.v4.content.FileProvider;

import com.zalrovik.advsdk.download.DownloadManager2;
import com.zalrovik.advsdk.manager.AdvManager;
import com.zalrovik.advsdk.manager.AppAdManager;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Helpers shared by the tests of the fused ad SDK. */
public final class AdSdkTesting {

    /**
     * Every tracking URL the builders emit starts with this. tracked() searches only its path part
     * plus the event name.
     */
    static final String TRACK = "http://tracking.example/adsdk/track/";

    /** A fresh SDK state: the process-wide managers as on a first start. */
    public static void reset() {
        // Nulls the static instance fields so that state held by one test's managers is not seen
        // by the next test.
        SdkManager.instance = null;
        AdvManager.instance = null;
        AppAdManager.instance = null;
        DownloadManager2.instance = null;
        // FileProvider caches the SDK's file roots from the first caller, but each test has its
        // own files dir.
        try {
            // Reads the private static sCache map by reflection and removes the SDK provider's
            // authority from it. Any reflection failure becomes an AssertionError, so the test
            // fails in setup instead of running with roots from an earlier files dir.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).remove("com.elvevan.optimal.advsdk.FileProvider");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Polls for at most 10 s of wall time. Each round idles the main looper so posted
        // callbacks run, checks the condition, then sleeps 20 ms so worker threads can progress. A
        // condition that already holds returns after a single idle.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    /** Whether the tracking host got an EVENT hit whose query holds the text. */
    public static boolean tracked(String event, String text) {
        // A hit counts when any single recorded entry for that event contains the text. Several
        // separate calls of tracked may therefore be matched by different hits.
        List<String> hits = StubServer.requests("/adsdk/track/" + event);
        for (String hit : hits) {
            if (hit.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** An ad of the DSP (ad_type 2 type of reporting): every tracking list names its event. */
    public static String dspAd(String adId, String actType, int isGdt) {
        // Each event name plus "_urls" becomes a key of ad_tracking. Each URL carries the ad id
        // and the placeholders __REPORT_ID__, __EVENT_TIME__, __DOWN_X__ and __EVENT_DURATION__,
        // which tests expect the SDK to fill in, as in ad=a1&rid=r-a1.
        String[] events = {"exposure", "click", "ads_close", "video_start", "video_progress_50", "video_pause",
                "down_start", "down_done", "start_install", "install_done", "open_app", "open_app_success"};
        StringBuilder tracking = new StringBuilder();
        for (String event : events) {
            // The separator is chosen from the builder's length, so only entries after the first
            // get a leading comma.
            tracking.append(tracking.length() == 0 ? "" : ",").append('"').append(event).append("_urls\":[\"")
                    .append(TRACK).append(event).append("?ad=").append(adId)
                    .append("&rid=__REPORT_ID__&t=__EVENT_TIME__&x=__DOWN_X__&dur=__EVENT_DURATION__\"]");
        }
        // Returns a one-element JSON array. report_id is "r-" plus the id, which is why tests pass
        // "r-a1" back as the report id. The package name is com.example.<id>, and the landing URL
        // is the same for every ad.
        return "[{\"ad_id\":\"" + adId + "\",\"report_id\":\"r-" + adId + "\",\"act_type\":\"" + actType
                + "\",\"is_gdt\":" + isGdt + ",\"ad_type\":1,\"landing_url\":\"http://tracking.example/adsdk/landing?app=ad-app-1\""
                + ",\"app\":{\"app_name\":\"5G测速\",\"app_package\":\"com.example." + adId
                + "\",\"app_url\":\"http://tracking.example/adsdk/apk/" + adId + ".apk\"},\"ad_tracking\":{" + tracking + "}}]";
    }

    /** An app of the app store (reported with appType 1). */
    public static String storeApp(String appId, String pkg) {
        String[] events = {"exposure", "down_start", "down_done", "down_cancel", "start_install", "install_done", "open_app"};
        StringBuilder tracking = new StringBuilder();
        for (String event : events) {
            tracking.append(tracking.length() == 0 ? "" : ",").append('"').append(event).append("_urls\":[\"")
                    .append(TRACK).append(event).append("?app=").append(appId).append("&key=__KEY__&seq=__SEQUENCE__\"]");
        }
        // key is "k-" plus the id and sequence is 7, so a filled exposure hit reads
        // app=s1&key=k-s1&seq=7.
        return "[{\"app_id\":\"" + appId + "\",\"key\":\"k-" + appId + "\",\"sequence\":\"7\",\"package_name\":\"" + pkg
                + "\",\"track_urls\":{" + tracking + "}}]";
    }

    private AdSdkTesting() {
    }
}
