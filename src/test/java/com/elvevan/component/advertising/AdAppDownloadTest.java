/*
 * Tests the download button of a ranked ad card. setUp starts the ads stub and registers a fake
 * download manager that records calls as strings and lets the test set per-package states and
 * listeners. It then builds a GameRankAdView, fills it with the stub's rank data and keeps its
 * silverProgress button. The first test follows one download from the tap through the recorded
 * start call and exposure tracking to the progress and installed states pushed through the
 * listener. The second test sets each state before a tap and checks the pause, resume and install
 * calls.
 */
package com.elvevan.component.advertising;

import static com.elvevan.component.advertising.AdsTesting.await;
import static com.elvevan.component.advertising.AdsTesting.awaitTracked;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.elvevan.component.advertising.views.GameRankAdView;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.service.AdModuleService;
import com.elvevan.component.basecomponent.view.CustomProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

/** The download button of an ad's app: download info, the download manager, its progress. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdAppDownloadTest {

    /**
     * Replaced by register in every setUp and dropped in tearDown, so calls and listeners never
     * carry over between tests.
     */
    AdsTesting.Downloads downloads;
    CustomProgressBar button;

    @Before
    public void setUp() throws Exception {
        AdsTesting.start();
        downloads = AdsTesting.Downloads.register();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        AdModuleService ads = ComponentManager.getInstance().getAdModuleService();
        GameRankAdView card = (GameRankAdView) ads.createRankView(activity);
        list.addView(card);
        // blockingFirst waits for the first rank result, fetched on an io thread, so the card has
        // data before any tap.
        card.setData(ads.fetchGameRankSearch(activity).subscribeOn(Schedulers.io()).blockingFirst());
        button = card.silverProgress;
    }

    @After
    public void tearDown() {
        // Unregistered after every test, so the next setUp starts with a new recorder.
        AdsTesting.Downloads.unregister();
    }

    @Test
    public void downloadStartsWithTheServersDownloadInfoAndShowsProgress() throws Exception {
        assertEquals("下载", button.text);
        AdsTesting.click(button);
        // The start call only appears once download info has been fetched, hence the wait. All of
        // its values are matched as one string.
        await(() -> !downloads.calls.isEmpty());
        assertEquals(Arrays.asList(
                "start com.fiveg.speedtest http://dsp.adserver.example/dsp/apk/com.fiveg.speedtest.apk 10002 501 k-501"),
                downloads.calls);
        // The exposure carries the same app id 501 and key k-501 that appear in the start call.
        awaitTracked("exposure", "app=501&key=k-501");

        // the button waits until the download manager reports the download under way
        assertEquals("等待中", button.text);
        // State 1 and then 42.5 must show "42.5%" with button state 102, and state 3 switches the
        // label. Each push is followed by idling the main looper so that the button update runs.
        downloads.listeners.get("com.fiveg.speedtest").onStateChanged(1);
        downloads.listeners.get("com.fiveg.speedtest").onProgress(42.5f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("42.5%", button.text);
        assertEquals(102, button.getState());
        downloads.listeners.get("com.fiveg.speedtest").onStateChanged(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("安装", button.text);
    }

    @Test
    public void eachDownloadStateHasItsOwnAction() throws Exception {
        // downloading: the tap pauses
        downloads.states.put("com.fiveg.speedtest", 1);
        // The tap reads the recorder's state to pick its action. With state 1 it pauses, and the
        // label changes.
        AdsTesting.click(button);
        assertEquals("继续", button.text);
        // paused: the tap goes on, without a second exposure of the app
        downloads.states.put("com.fiveg.speedtest", 2);
        // Resuming is expected to fetch download info exactly once more.
        int infoRequests = StubServer.requests("/dsp/api/app/downInfo").size();
        AdsTesting.click(button);
        // The resume appears as a second start call with the same values as the first.
        await(() -> downloads.calls.size() == 2);
        assertEquals(infoRequests + 1, StubServer.requests("/dsp/api/app/downInfo").size());
        // downloaded: the tap installs the APK the download manager kept under the app's name
        downloads.states.put("com.fiveg.speedtest", 3);
        // With state 3, the tap records an install and then a path lookup under the app's name,
        // the last two calls.
        AdsTesting.click(button);
        assertEquals(Arrays.asList("pause com.fiveg.speedtest",
                "start com.fiveg.speedtest http://dsp.adserver.example/dsp/apk/com.fiveg.speedtest.apk 10002 501 k-501",
                "install com.fiveg.speedtest", "path 5G测速"), downloads.calls);
    }
}
