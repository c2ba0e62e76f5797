/*
 * Drives the splash ad that the ad module service loads, inside a Robolectric activity. setUp
 * starts the ad test setup and builds a plain activity. splash() keeps asking the service for a
 * 1080×1920 splash until one of the wanted material type arrives, then shows it. Each test then
 * calls prepare and start, advances the main looper's clock, and checks tracking reports, the
 * timer text and the finish listener. The video tests register the player's behaviour for the ad's
 * media with ShadowMediaPlayer before loading, so the view's player meets it when it sets that
 * data source.
 */
package com.elvevan.component.advertising;

import static com.elvevan.component.advertising.AdsTesting.await;
import static com.elvevan.component.advertising.AdsTesting.awaitTracked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elvevan.component.advertising.views.SplashAdView;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.service.AdModuleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

/** The splash ad of slot 10024, as WelcomeActivity loads it through the ad service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAdTest {

    /**
     * The activity every splash view is loaded for and shown in; rebuilt before each test.
     */
    Activity activity;

    @Before
    public void setUp() throws Exception {
        // AdsTesting.start runs before anything else so that the ad service ComponentManager hands
        // out is ready for the first load.
        AdsTesting.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Loads splash ads until one of the material type comes (the server's ads take turns). */
    SplashAdView splash(int materialType) throws Exception {
        // At most three answers are tried; an error answer or an ad of another type spends a try,
        // and after three the loop falls through to the AssertionError.
        for (int i = 0; i < 3; i++) {
            // One-element arrays let the anonymous callback hand its result back to the waiting
            // code; fresh arrays each try keep an earlier answer from ending the next wait.
            SplashAdView[] got = new SplashAdView[1];
            String[] error = new String[1];
            ComponentManager.getInstance().getAdModuleService().loadSplashAd(activity, 1080, 1920,
                    new AdModuleService.SplashAdCallback() {
                        @Override
                        public void onSplashAdReady(AdModuleService.SplashAd splashAd) {
                            got[0] = (SplashAdView) splashAd;
                        }

                        @Override
                        public void onSplashAdError(String e) {
                            error[0] = String.valueOf(e);
                        }
                    });
            // Blocks until either callback has fired, so every try ends with an ad or an error.
            await(() -> got[0] != null || error[0] != null);
            // An ad of another material type is dropped unshown and the loop asks again, because
            // the server's ads take turns.
            if (got[0] != null && got[0].adData.getMaterial_type() == materialType) {
                // The view is put into the activity before it is returned, so the tests start,
                // time and click a shown view.
                activity.setContentView(got[0]);
                return got[0];
            }
        }
        throw new AssertionError("no splash ad of material " + materialType);
    }

    @Test
    public void imageSplashCountsDownReportsAndOpensTheLandingPage() throws Exception {
        SplashAdView view = splash(1);
        boolean[] finished = new boolean[1];
        view.setOnSplashAdFinishListener(() -> finished[0] = true);
        view.prepare();
        view.start();
        // With start at time zero, the exposure report is awaited by the ad's own id after 500 ms
        // of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String adId = view.adData.getAd_id();
        awaitTracked("exposure", "ad=" + adId);
        // The timer text is read 600 ms after start, once these further 100 ms have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, view.imageTimerText.getVisibility());
        assertEquals("3 跳过", view.imageTimerText.getText().toString());

        AdsTesting.click(view);
        // The click must have started an activity; getNextStartedActivity takes the oldest
        // recorded start.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.WEB_SHOW", web.getAction());
        assertEquals(view.adData.getLanding_url(), web.getStringExtra("web_url"));
        awaitTracked("click", "ad=" + adId);

        // Three more seconds of looper time: the finish listener must have fired by 3.6 s after
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(finished[0]);
    }

    @Test
    public void videoSplashReportsStartProgressAndSkip() throws Exception {
        // MediaInfo(5000, 500) gives the shadow player a 5000 ms duration and a 500 ms preparation
        // delay for this data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://dsp.adserver.example/dsp/media/9002.mp4"),
                new ShadowMediaPlayer.MediaInfo(5000, 500));
        SplashAdView view = splash(5);
        boolean[] finished = new boolean[1];
        view.setOnSplashAdFinishListener(() -> finished[0] = true);
        // the video buffers for half a second, so playback starts after the exposure is out
        view.prepare();
        view.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        awaitTracked("video_start", "ad=9002");
        awaitTracked("video_silent_play", "ad=9002");
        // the countdown follows the player: a quarter in, the first two quartile reports are out
        for (int i = 0; i < 14; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(120);
        }
        awaitTracked("video_progress_1", "ad=9002");
        awaitTracked("video_progress_25", "ad=9002");
        assertTrue(view.videoTimerText.getText().toString().endsWith("秒 | 跳过"));

        // The finish flag is checked straight after the timer text is clicked, and the close
        // report is awaited after it.
        AdsTesting.click(view.videoTimerText);
        assertTrue(finished[0]);
        awaitTracked("ads_close", "ad=9002");
    }

    @Test
    public void aVideoThatCannotBeLoadedEndsTheSplash() throws Exception {
        // The shadow player throws this IOException when the view's player sets this data source.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://dsp.adserver.example/dsp/media/9002.mp4"),
                new IOException("unreachable"));
        SplashAdView view = splash(5);
        boolean[] finished = new boolean[1];
        // as WelcomeActivity does: prepare first, then the finish listener, then start
        view.prepare();
        // The listener comes only after prepare, so the failure must still reach a listener
        // attached between prepare and start.
        view.setOnSplashAdFinishListener(() -> finished[0] = true);
        view.start();
        // idle runs the tasks due now without moving the clock, so the splash must end without any
        // countdown time passing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(finished[0]);
        view.destroy();
    }
}
