/*
 * Shared steps for the new-experience and app store tests. start resets the statics of the modules
 * involved. It then initialises only the advertising, newexperience and appprogram modules, in the
 * order AppConfigs.moduleClassNames lists them. show puts a fragment into a bare activity as a
 * visible tab. await and click drive the main looper, and started takes the next intent started
 * from the application.
 */
package com.elvevan.optimal.component.newexperience;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elvevan.component.advertising.AdManager;
import com.elvevan.component.advertising.utils.AdvertisingPrefs;
import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.downloader.DownloadTesting;
import com.elvevan.usercenter.UserCenterTesting;
import com.zalrovik.advsdk.AdSdkTesting;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the new-experience and app store tests: the modules started as MainApp starts
 * them, a tab fragment in an activity, waiting on the back end, clicks.
 */
public final class ExperienceTesting {

    /**
     * The stand-in back end, then the downloader (its service bound as Android binds it), the
     * sign-in service, the ads and the new-experience and app store modules, each by its name in
     * AppConfigs.moduleClassNames.
     */
    public static Application start() throws Exception {
        // DownloadTesting.start supplies the application used for the rest of the setup. The user
        // center and ad SDK are reset after it.
        Application app = DownloadTesting.start();
        UserCenterTesting.start();
        AdSdkTesting.reset();
        // Clearing AdManager's instance and the cached prefs makes the advertising module build
        // them again for this application.
        AdManager.instance = null;
        AdvertisingPrefs.prefs = null;
        // MainApp.initComponents does this before it starts the modules
        SystemUtils.initDensity(app);
        // A prefix match selects the module classes. Each matching class is created by reflection
        // and started in list order.
        for (String name : AppConfigs.moduleClassNames) {
            if (name.startsWith("com.elvevan.component.advertising.")
                    || name.startsWith("com.elvevan.optimal.component.newexperience.")
                    || name.startsWith("com.elvevan.optimal.component.appprogram.")) {
                ((BaseApp) Class.forName(name).newInstance()).initBusinessModules(app);
            }
        }
        return app;
    }

    /** The fragment shown in an activity, as the main screen shows a tab. */
    public static FragmentActivity show(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The visible hint is set after commitNow, when the fragment is already attached.
        fragment.setUserVisibleHint(true);
        return activity;
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 20 seconds, checked on every pass. If the condition is still false by
        // then, the test fails with "timed out".
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // The 20 ms sleep gives background threads time to post their answers before the next
            // idle.
            Thread.sleep(20);
        }
        // A final idle runs the tasks posted together with the answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click after the 500 ms that NoMultiClickListener swallows. */
    public static void click(View view) {
        // 600 ms is past the 500 ms window, so this click is never taken for a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // performClick returns false when the view has no listener, and that fails the test.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity a click started, taken off the application's queue. */
    public static Intent started() {
        // This returns null when nothing was started, so a caller that reads the intent would
        // throw.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private ExperienceTesting() {
    }
}
