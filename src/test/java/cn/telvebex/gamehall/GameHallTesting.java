/*
 * Helpers shared by the hall tests. start resets the stub server routes, the payment manager and
 * the app context, and can sign in. await and idle pump the main looper, because Robolectric runs
 * posted work only when that looper is idled. The dialog and activity helpers find text in views
 * and follow started activities. Every helper is static.
 */
package cn.telvebex.gamehall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import lib.app.core.util.user.UserManager;
import lib.app.core.util.AppContextHolder;
import lib.app.core.pay.PayManager;
import stubserver.GameHallRoutes;
import stubserver.StubServer;

/**
 * Shared steps of the game hall tests: the stub back end, a clean account, waiting for the
 * asynchronous calls.
 */
final class GameHallTesting {

    static final String USER = "hall-10001";

    private GameHallTesting() {
    }

    /** Starts the back end with nothing done yet, and (optionally) signs in. */
    static void start(boolean signIn) throws Exception {
        // Setting the system property gamehall.log to true sends Android log output to the
        // console.
        if (Boolean.getBoolean("gamehall.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        StubServer.start();
        GameHallRoutes.reset();
        PayManager.getInstance().reset();
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        if (signIn) {
            // A one-element array lets the login lambda set a flag that this method can read.
            final boolean[] done = {false};
            UserManager.getInstance().login(RuntimeEnvironment.getApplication(), ok -> done[0] = true);
            await(() -> done[0]);
            // The login callback has fired, but the test still requires UserManager to report a
            // signed-in user.
            assertTrue(UserManager.getInstance().isLogin());
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 20 ms, idling the main looper before each check, and fails with "timed out" once
     * 15 seconds have passed. For example, a condition that turns true on the third check returns
     * after about 40 ms of sleep.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits until the latest dialog shows a text view containing the text. */
    static Dialog awaitDialogWith(String text) throws InterruptedException {
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && contains(d.getWindow().getDecorView(), text);
        });
        // Returns the latest dialog again, which is the matched one unless another dialog opened
        // in between.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search for a TextView whose text contains the given string; a matching view
     * counts only if it is shown or marked VISIBLE.
     */
    static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            // A hidden match returns false at once, and the caller's loop then goes on to the
            // remaining siblings.
            return view.isShown() || view.getVisibility() == View.VISIBLE;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling after the click runs any work the click posted before this method returns.
        idle();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // followed only once.
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        // setup drives the new activity through create, start and resume before the test uses it.
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }
}
