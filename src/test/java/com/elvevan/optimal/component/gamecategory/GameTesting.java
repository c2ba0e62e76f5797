/*
 * Shared setup and timing helpers for the game tests. start must run first in every test. It
 * starts StubServer, clears the singletons and statics that Robolectric's class loader keeps from
 * the previous test, and sets screen density. It then initialises each gamecategory module named
 * in AppConfigs.moduleClassNames. await and click drive the main looper, which delivers network
 * answers and clicks. played inserts a history row directly into the database.
 */
package com.elvevan.optimal.component.gamecategory;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.db.DbManager;
import com.elvevan.component.basecomponent.shortcut.ShortcutUtil;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.ucservice.api.UCManager;
import com.yd.elvetia.gameboxlib.GameBoxManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import elvetia.gamebox.PlaySdkManager;
import stubserver.StubServer;

/**
 * Starts the game module as MainApp does and waits for its asynchronous work. The test classes run
 * with Robolectric's Conscrypt off: the cloud-game SDK talks https to its stand-in server, whose
 * TLS fails while Conscrypt is the installed provider.
 */
final class GameTesting {

    static Application start() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // the statics outlive a test's application in Robolectric's class loader
        DbManager.instance = null;
        GameBoxManager.instance = null;
        SearchModuleProvider.instance = null;
        GameRecordSyncer.instance = null;
        PlaySdkManager.instance = null;
        ShortcutUtil.setAuthority(null);
        UCManager.appContext = app;
        // Every test starts signed out.
        UCManager.sLogin = false;
        // With the last click time at zero, a test's first click is not taken for a repeat of the
        // previous test's click.
        NoMultiClickListener.lastClickTime = 0;
        // LocalBroadcastManager keeps its singleton in a private field, so reflection clears it.
        // This drops receivers registered in an earlier test.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        SystemUtils.initDensity(app); // MainApp.initComponents, before the modules start
        for (String name : AppConfigs.moduleClassNames) {
            if (name.startsWith("com.elvevan.optimal.component.gamecategory.")) {
                ((BaseApp) Class.forName(name).newInstance()).initBusinessModules(app);
            }
        }
        return app;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 20 seconds. If the condition is still false by then, the test fails with
        // "timed out".
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass runs the queued main-looper tasks, then sleeps 20 ms so that background
            // threads can post their answers.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after the condition holds runs any tasks posted together with the answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click after the 500 ms that NoMultiClickListener swallows. */
    static void click(View view) {
        // Waiting 600 ms takes the clock past the 500 ms window, so performClick is not swallowed
        // even right after another click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // performClick returns false when the view has no click listener, and that fails the test.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A played game's row, as PlayGameActivity writes it. */
    static void played(Application app, String id, String name, String type, long time) {
        ContentValues row = new ContentValues();
        row.put("game_id", id);
        row.put("name", name);
        row.put("type", type);
        row.put("status", "2");
        row.put("time", time);
        // DbManager.getInstance builds a fresh database for this application, because start
        // cleared the old instance.
        DbManager.getInstance(app).insert("game_history", row);
    }

    private GameTesting() {
    }
}
