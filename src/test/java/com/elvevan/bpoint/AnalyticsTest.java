/*
 * Tests event collection and upload in the bpoint module against the stub's analytics routes.
 * setUp puts the device on Wi-Fi, clears the module's static singletons and starts every bpoint
 * module class named in AppConfigs, as the app does at launch. Tests log events through
 * EventUtils, read the queue size from BpointDatabase and count what the stub received with
 * received(). await polls both while running the main looper, because queuing and uploading happen
 * off the test thread. An upload is expected when an activity pauses or when the queue grows by
 * itself, and a new session is expected to get a new id.
 */
package com.elvevan.bpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.calnenix.mobile.analytics.gc;
import com.elvevan.bpoint.database.BpointDatabase;
import com.elvevan.bpoint.info.UploadConfig;
import com.elvevan.bpoint.utils.PrefsStore;
import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.AnalyticsRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private Application app;

    /** A device on Wi-Fi, and BpointApp started as MainApp starts it (by its name in AppConfigs). */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // A connected Wi-Fi network is set before any module starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED));
        // the singletons outlive a test's application in Robolectric's class loader
        BpointManager.instance = null;
        BpointDatabase.instance = null;
        // and so does the count of the shared connection's users: an insert that an earlier test's
        // thread could not finish keeps its count, and the next database would reuse that test's file
        BpointDatabase.sCount = 0;
        // Clearing the shared handle as well makes the next getInstance open a database for this
        // test's application.
        BpointDatabase.sSQLiteDb = null;
        PrefsStore.instance = null;
        UploadConfig.instance = null;
        // Only classes under com.elvevan.bpoint. are started, each on a fresh instance; other
        // modules in AppConfigs stay off. Each must be a BaseApp with a no-argument constructor,
        // or setUp fails.
        for (String name : AppConfigs.moduleClassNames) {
            if (name.startsWith("com.elvevan.bpoint.")) {
                ((BaseApp) Class.forName(name).newInstance()).initBusinessModules(app);
            }
        }
    }

    /**
     * Polls the condition every 20 ms for up to 15 s, running due main-looper tasks between checks
     * so work posted to the main thread can proceed. On timeout it fails with "timed out". A
     * condition that is already true returns at once without idling.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Counts stub events whose type matches and, when eventId is non-null, whose ei also matches;
     * an event without ei never matches a given id. For example, ("custom", "3000") counts custom
     * events with ei 3000, while ("common", null) counts every common event.
     */
    static int received(String type, String eventId) {
        int n = 0;
        for (JsonObject event : AnalyticsRoutes.events()) {
            if (type.equals(event.get("type").getAsString())
                    && (eventId == null || eventId.equals(event.has("ei") ? event.get("ei").getAsString() : null))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void eventsAreQueuedAndUploadedWhenTheAppGoesToTheBackground() throws Exception {
        assertSame(BpointServiceImpl.getInstance(app), ComponentManager.getInstance().getAnalytics());
        // This baseline makes the wait below require a common event received after this point.
        int commons = received("common", null);
        // the first start reports the device and one app opening at once
        await(() -> received("common", null) > commons && received("custom", "100014") > 0);

        // Eleven events with ids "300" + i, from 3000 for i = 0 to 30010 for i = 10.
        for (int i = 0; i < 11; i++) {
            EventUtils.logEvent("300" + i, "下载按钮");
        }
        await(() -> BpointDatabase.getInstance(app).getNum() == 11);
        // Once all eleven are queued, none of them has been uploaded yet.
        assertEquals(0, received("custom", "3000"));

        // Pausing an activity is expected to upload the queue: the first and last ids each arrive
        // exactly once, and then the queue empties.
        Robolectric.buildActivity(Activity.class).setup().pause();
        await(() -> received("custom", "3000") == 1 && received("custom", "30010") == 1);
        await(() -> BpointDatabase.getInstance(app).getNum() == 0);
    }

    @Test
    public void queueUploadsByItselfOnceItPassesHalfTheMaximum() throws Exception {
        // A page-duration record is queued before the three events.
        EventUtils.logPageDuration(4, 2);
        for (int i = 0; i < 3; i++) {
            EventUtils.logEvent("400" + i, "分类");
            // logged is an effectively final copy for the lambda. Each wait also ends once 4000
            // has arrived, because an upload can empty the queue before the count is seen.
            int logged = i + 1;
            await(() -> BpointDatabase.getInstance(app).getNum() >= logged || received("custom", "4000") > 0);
        }
        // The third event must arrive with no activity paused, and 4000 exactly once, so the queue
        // uploaded by itself without sending anything twice.
        await(() -> received("custom", "4002") == 1);
        assertEquals(1, received("custom", "4000"));
    }

    @Test
    public void aSessionStartedAfterTheMainScreenClosedGetsANewId() throws Exception {
        // The delegate is cast so that sessionId can be read directly.
        BpointTracker tracker = (BpointTracker) BpointManager.delegate;
        Robolectric.buildActivity(Activity.class).setup();
        String first = tracker.sessionId;
        assertTrue(first.length() > 0);
        // After startSessionAtOnce, the next activity must carry an id that differs from the
        // first, non-empty one.
        tracker.startSessionAtOnce();
        Robolectric.buildActivity(Activity.class).setup();
        assertNotEquals(first, tracker.sessionId);
    }

    @Test
    public void h5ParametersGoToTheCalnenixTracker() {
        Map<String, String> params = new HashMap<>();
        params.put("zone", "h5game");
        EventUtils.uploadParams(params);
        // The newest entry is expected to hold the passed zone plus a page value of /main that
        // params did not contain.
        Map<String, String> last = gc.b().events.get(gc.b().events.size() - 1);
        assertEquals("/main", last.get("page"));
        assertEquals("h5game", last.get("zone"));
    }
}
