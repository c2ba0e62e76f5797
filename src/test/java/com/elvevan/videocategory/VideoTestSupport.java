/*
 * Every test calls startApp before opening any screen, and only then signIn, click or waitFor.
 * waitFor is where the tests let the main looper run, so replies posted back to the main thread
 * are handled only inside it; assertions placed straight after an action see only synchronous
 * effects.
 */
package com.elvevan.videocategory;

import android.os.SystemClock;
import android.view.View;

import com.elvevan.component.basecomponent.utils.PrefUtils;
import com.elvevan.downloader.DownloadTesting;
import com.elvevan.optimal.MainApp;
import com.elvevan.usercenter.UserCenterTesting;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Starts the app as a first run does after the consent screen, and waits for replies of the
 * stand-in back end while the main looper runs.
 */
final class VideoTestSupport {

    static MainApp startApp() {
        try {
            // the device (the downloader's service bound as Android binds it) and the user
            // centre's statics for this test's application
            DownloadTesting.start();
            UserCenterTesting.start();
        } catch (Exception e) {
            // Checked exceptions are wrapped so that callers, including @Before methods, need no
            // throws clause.
            throw new IllegalStateException(e);
        }
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        // Both consent flags are written before init, which is the state a first run leaves after
        // the consent screen.
        PrefUtils.setProtocolAuthorization(app, true);
        PrefUtils.setPrivilegeDescription(app, true);
        app.init();
        // the screens come once the start has the tab menu and the settings
        waitFor("the start's menu and settings", () -> MainApp.categoryReady && MainApp.settingReady);
        return app;
    }

    /** Signs a number in by SMS code, as the sign-in screen does. */
    static void signIn(String mobile) {
        try {
            UserCenterTesting.signIn(mobile);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tap after the app's 500 ms guard against double taps has passed. */
    static void click(View view) {
        // 600 ms is past the 500 ms guard, so two clicks made in a row through this helper are
        // both accepted.
        SystemClock.sleep(600);
        // performClick returns false when the view has no click listener, so a view that is not
        // wired up fails here.
        assertTrue(view.performClick());
    }

    static void waitFor(String what, BooleanSupplier done) {
        // Wall-clock deadline of 15 s, checked before each round, so a condition that never holds
        // fails the test with the message instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Each round runs the work queued on the main looper and then sleeps 20 ms, giving
            // background threads time to post their replies.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // After the condition holds, one more idle runs whatever was posted with it, so the
        // assertions that follow see the finished state.
        ShadowLooper.idleMainLooper();
    }

    private VideoTestSupport() {
    }
}
