/*
 * Shared helpers for the advertising tests. start() clears the ad SDK, the AdManager singleton,
 * the ad preferences and the click debounce, records how many tracking hits the StubServer already
 * holds for each event, and then boots every advertising module listed in AppConfigs. tracked()
 * relies on those counts in before so that it only looks at hits logged after the test began.
 * await() drives the main looper while it polls, so network answers are delivered. Downloads
 * stands in for the registered PlayerService and records every call until unregister() puts an
 * EmptyStatService back.
 */
package com.elvevan.component.advertising;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.elvevan.component.advertising.utils.AdvertisingPrefs;
import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.emptyservice.EmptyStatService;
import com.elvevan.component.basecomponent.service.PlayerService;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.zalrovik.advsdk.AdSdkTesting;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared steps of the advertising tests: the module start, waiting on the back end, clicks. */
final class AdsTesting {

    /**
     * Starts the stand-in back end and the advertising module as MainApp does (by its name in
     * AppConfigs.moduleClassNames), with fresh ad SDK and ad preference state.
     */
    static Application start() throws Exception {
        // The server starts first so that the per-event counts below read its request log.
        StubServer.start();
        AdSdkTesting.reset();
        // These static fields are cleared so that instances and preference handles from an earlier
        // test in the same process are not carried over. lastClickTime 0 keeps the first click of
        // a test from counting as a repeat.
        AdManager.instance = null;
        AdvertisingPrefs.prefs = null;
        NoMultiClickListener.lastClickTime = 0;
        // The server log spans the whole run, so without this snapshot a hit from an earlier test
        // would satisfy tracked(). Any event missing from this list defaults to 0 there, which
        // means all of its hits count.
        for (String event : new String[]{"exposure", "click", "ads_close", "deeplink_fail", "start_install",
                "down_start", "down_done", "down_cancel", "video_start", "video_silent_play", "video_progress_1",
                "video_progress_25", "video_progress_75"}) {
            before.put(event, StubServer.requests("/adsdk/track/" + event).size());
        }
        Application app = RuntimeEnvironment.getApplication();
        // MainApp.initComponents does this before it starts the modules
        SystemUtils.initDensity(app);
        // Only module classes in the advertising package are created, through their no-argument
        // constructor by reflection, and each is initialized against the test Application. The
        // app's other modules are not started.
        for (String name : AppConfigs.moduleClassNames) {
            if (name.startsWith("com.elvevan.component.advertising.")) {
                ((BaseApp) Class.forName(name).newInstance()).initBusinessModules(app);
            }
        }
        return app;
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition gets 15 s of wall-clock time. Each round runs the due main-looper tasks
        // and then sleeps 20 ms so background threads can post more, which gives at most about 750
        // rounds.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // This fails the test with "timed out" instead of letting it hang.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after success, so callbacks queued with the answer that met the condition
        // also run before the test checks views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many hits each tracking event had when the test began. */
    static final Map<String, Integer> before = new HashMap<>();

    /** Whether the ad tracking host got an EVENT hit, since the test began, whose query holds the text. */
    static boolean tracked(String event, String text) {
        List<String> hits = StubServer.requests("/adsdk/track/" + event);
        // The first before[event] hits are skipped, since they were logged before start(). For
        // example, with 2 earlier hits and 3 now, only the third is searched. Math.min clamps the
        // start index, so a log shorter than the snapshot gives an empty range instead of an
        // IndexOutOfBoundsException.
        for (String hit : hits.subList(Math.min(before.getOrDefault(event, 0), hits.size()), hits.size())) {
            // Matching is a plain substring search over the whole recorded hit.
            if (hit.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Waits for a tracking hit. */
    static void awaitTracked(String event, String text) throws InterruptedException {
        await(() -> tracked(event, text));
    }

    /** A click after the 500 ms that NoMultiClickListener swallows. */
    static void click(View view) {
        // Advancing the paused main-looper clock by 600 ms moves this click past the debounce
        // window since the previous one, and runs any delayed tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // performClick returns false when the view has no click listener, so this also asserts
        // that one is attached.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void grantStorage(Application app) {
        // Only this one permission is granted, on the application shadow. Tests that skip this
        // call go down the permission-request path.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The download manager (ComponentManager.getDownloadManager) as far as the ad views use it:
     * each call is written down, and the package states are the test's.
     */
    static final class Downloads implements PlayerService {
        /**
         * Calls are logged in order as "start pkg url appType appId key", "pause pkg", "install
         * pkg" or "path name", and tests compare the list verbatim.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The test's per-package states, which getIntSetting returns. A package not put here reads
         * 0.
         */
        final Map<String, Integer> states = new HashMap<>();
        /**
         * Holds the last listener handed over for each package by reportPlayCompletion or
         * prepareVideo; a later call replaces it.
         */
        final Map<String, PlayerListener> listeners = new HashMap<>();

        /**
         * Registers a fresh recorder with ComponentManager, where the ad views look up the
         * download manager. It stays in place until unregister().
         */
        static Downloads register() {
            Downloads downloads = new Downloads();
            ComponentManager.getInstance().register(downloads);
            return downloads;
        }

        static void unregister() {
            // An EmptyStatService takes its place, so one test's recorder does not answer calls in
            // the next test.
            ComponentManager.getInstance().register(new EmptyStatService());
        }

        @Override
        public void reportPlayCompletion(String url, String icon, String name, String pkg, long size, int versionCode,
                                         String appType, String resourceId, String appId, String key,
                                         PlayerListener listener) {
            calls.add("start " + pkg + " " + url + " " + appType + " " + appId + " " + key);
            listeners.put(pkg, listener);
        }

        @Override
        public int getIntSetting(String pkg, int versionCode) {
            // containsKey is checked first, so a missing package gives 0 instead of unboxing null.
            return states.containsKey(pkg) ? states.get(pkg) : 0;
        }

        @Override
        public void removeSetting(String pkg) {
            calls.add("pause " + pkg);
        }

        @Override
        public void playVideo(String pkg) {
            calls.add("install " + pkg);
        }

        @Override
        public String getStringSetting(String name) {
            calls.add("path " + name);
            return null;
        }

        @Override
        public void prepareVideo(String pkg, PlayerListener listener) {
            listeners.put(pkg, listener);
        }

        @Override
        public void attachToContainer(android.view.ViewGroup container) {
        }

        @Override
        public void reportPlayEvent(String action, String from, String categoryId, String pkg) {
        }

        @Override
        public void reportPlayProgress(String url, String icon, String name, String pkg, long size, int versionCode,
                                       PlayerListener listener, String appType, String resourceId) {
        }
    }

    private AdsTesting() {
    }
}
