/*
 * Shared helpers for the user-centre tests. start must run first in each test: it starts
 * StubServer, initialises the module classes and resets the statics that otherwise carry login and
 * click state from test to test. await and click drive the main looper, on which network answers
 * and UI callbacks run. signIn and signInByOperator use them to reach a logged-in state through
 * UserCenterPresenter instead of through the screens.
 */
package com.elvevan.usercenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.usercenter.presenter.UserCenterPresenter;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.UserCenterRoutes;

/** Shared steps of the user-centre tests: the module start, waiting on the back end, sign-in. */
public final class UserCenterTesting {

    /**
     * Starts the stand-in back end and the user-centre module as MainApp does (by its name in
     * AppConfigs.moduleClassNames), with a fresh login state for this test's application.
     */
    public static Application start() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Only module classes under the ucservice package are initialised; other names in the list
        // are skipped.
        for (String name : AppConfigs.moduleClassNames) {
            if (name.startsWith("com.elvevan.ucservice.")) {
                ((BaseApp) Class.forName(name).newInstance()).initBusinessModules(app);
            }
        }
        // the statics outlive a test's application in Robolectric's class loader
        UCManager.appContext = app;
        // Without these resets a test could begin logged in, or have its first click dropped as a
        // repeat of a click from an earlier test.
        UCManager.sLogin = false;
        NoMultiClickListener.lastClickTime = 0;
        // The permissions are granted up front so code that checks them finds them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return app;
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 15 seconds of wall time: answers arrive on other threads and are posted
        // to the main looper, so each round idles the looper and then sleeps 20 ms; the final idle
        // runs whatever the last answer posted.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click after the 500 ms that NoMultiClickListener swallows. */
    public static void click(View view) {
        // Advancing the looper clock by 600 ms moves past the 500 ms window since the previous
        // click; performClick must return true, so the view has a click listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity class the manifest gives an intent action to. */
    public static Class<? extends Activity> handler(String action) throws ClassNotFoundException {
        // resolveActivity returns null when no activity matches, so an action missing from the
        // manifest fails here with a NullPointerException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(action), 0);
        return Class.forName(info.activityInfo.name).asSubclass(Activity.class);
    }

    /** Signs a number in by SMS code, as UCAuthCodeLoginActivity does through the presenter. */
    public static void signIn(String mobile) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        UserCenterPresenter presenter = new UserCenterPresenter();
        // The code is read from what UserCenterRoutes recorded for this number and passed to
        // smsLogin, and each step is awaited before the next.
        presenter.sendSms(app, mobile);
        await(() -> UserCenterRoutes.smsCode(mobile) != null);
        presenter.smsLogin(app, mobile, UserCenterRoutes.smsCode(mobile));
        await(UCManager::isLogin);
    }

    /** Signs in by one-click login (the catalogue's operator number), as UCLoginActivity does. */
    public static void signInByOperator() throws InterruptedException {
        new UserCenterPresenter().oneClickLogin(RuntimeEnvironment.getApplication());
        await(UCManager::isLogin);
    }

    private UserCenterTesting() {
    }
}
