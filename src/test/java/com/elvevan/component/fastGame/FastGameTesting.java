/*
 * Shared helpers for the game tab tests. start() sets up the downloader, resets the ad SDK and the
 * ad module's static state, and initialises only the advertising and fastGame modules listed in
 * AppConfigs. await() and click() drive the Robolectric main looper, find() walks a view tree, and
 * Host shows the registered game tab fragment and records its status-bar style calls. Tests call
 * start() in setUp before openTab or building a Host, because Host asks ComponentManager for the
 * fragment that those modules registered.
 */
package com.elvevan.component.fastGame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvevan.component.advertising.AdManager;
import com.elvevan.component.advertising.utils.AdvertisingPrefs;
import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.fastGame.ui.fragment.FastGameFragment;
import com.elvevan.downloader.DownloadTesting;
import com.zalrovik.advsdk.AdSdkTesting;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps of the game tab tests: the module start, the host screen, waiting, clicks. */
final class FastGameTesting {

    /**
     * The stand-in back end and the modules the game tab works with (the downloader, the ads, the
     * game tab itself), started as MainApp starts them, by their names in AppConfigs.
     */
    static Application start() throws Exception {
        // DownloadTesting.start supplies the Application the other modules are initialised with.
        Application app = DownloadTesting.start();
        AdSdkTesting.reset();
        // These static fields are nulled so the ad module builds them again for this test's
        // Application; Robolectric gives each test a new Application.
        AdManager.instance = null;
        AdvertisingPrefs.prefs = null;
        SystemUtils.initDensity(app);
        // Each module class with one of the two prefixes is created by reflection with its
        // no-argument constructor and initialised, in AppConfigs order.
        for (String name : AppConfigs.moduleClassNames) {
            if (name.startsWith("com.elvevan.component.advertising.") || name.startsWith("com.elvevan.component.fastGame.")) {
                ((BaseApp) Class.forName(name).newInstance()).initBusinessModules(app);
            }
        }
        return app;
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // A real-time limit of 15 seconds; past it the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round runs the looper's due tasks, then sleeps 20 ms so work on other threads
            // can post its results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle runs tasks posted by the change the condition saw, before the caller reads
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The game tab as the main screen shows it, once its tabs have come. */
    static FastGameFragment openTab() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // host.fragment is only filled by setFragment, which the fragment calls back on its host.
        await(() -> host.fragment.modularBean != null);
        return host.fragment;
    }

    /** A click after the 500 ms that NoMultiClickListener swallows. */
    static void click(View view) {
        // 600 ms of looper time is more than the 500 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views of a class under a view, in layout order. */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root comes before its descendants, and children are visited in index order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * The main screen's part for the game tab: it shows the fragment the registered component
     * gives and takes the status-bar style through FastGameCallback.
     */
    public static class Host extends AppCompatActivity implements FastGameCallback {
        /**
         * One entry per setShown call, in call order.
         */
        final List<Boolean> shown = new ArrayList<>();
        FastGameFragment fragment;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the activity is created with it.
            setTheme(R.style.AppTheme_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            // The frame gets the content_fl id so the fragment transaction below has its
            // container.
            content.setId(R.id.content_fl);
            setContentView(content);
            Fragment tab = ComponentManager.getInstance().getFastGameComponent().getFragment();
            // commitNow runs the transaction at once, so the fragment's view exists when setup()
            // returns.
            getSupportFragmentManager().beginTransaction().add(R.id.content_fl, tab).commitNow();
        }

        @Override
        public void setShown(boolean shown) {
            this.shown.add(shown);
        }

        @Override
        public void setFragment(FastGameFragment fragment) {
            this.fragment = fragment;
        }
    }

    private FastGameTesting() {
    }
}
