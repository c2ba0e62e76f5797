/*
 * Checks the member zone and the BI reporting it starts. Building VipGameActivity is expected to
 * start BIService and to host VIPFragment in main_container_content. The newest, exclusive and
 * upcoming sections become visible once loaded, and the newest section's all link opens the
 * more-games list. The second test runs BIService directly and takes the alarm it schedules. It
 * then queues a record through BIReporter, fires BIReceiver by hand with that alarm's Intent and
 * waits for the record on the stub.
 */
package cn.telvebex.gamehall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.telvebex.gamehall.broadcastReceiver.BIReceiver;
import cn.telvebex.gamehall.service.BIService;
import cn.telvebex.gamehall.ui.activity.vip.JVipFragmentMoreGameActivity;
import cn.telvebex.gamehall.ui.activity.vip.VipGameActivity;
import cn.telvebex.gamehall.ui.fragment.VIPFragment;
import stubserver.GameHallRoutes;

/**
 * The member zone (VipGameActivity hosting VIPFragment) and the BI reporting
 * the zone starts (BIService, BIReceiver).
 */
@RunWith(RobolectricTestRunner.class)
public class VipZoneTest {

    /**
     * Set in setUp for every test. It is used to build intents and to reach the shadowed
     * started-service queue and AlarmManager.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        GameHallTesting.start(false);
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theZoneShowsItsSectionsAndOpensTheNewestList() throws Exception {
        VipGameActivity activity = Robolectric.buildActivity(VipGameActivity.class,
                new Intent(app, VipGameActivity.class)).setup().get();
        // BI reporting starts with the zone
        Intent service = shadowOf(app).getNextStartedService();
        // getNextStartedService takes the oldest started-service Intent off the queue, so the
        // first service started with the zone must be BIService.
        assertEquals(BIService.class.getName(), service.getComponent().getClassName());

        VIPFragment zone = (VIPFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container_content);
        assertNotNull(zone);
        // All three sections are awaited in one condition, so the adapters below are read only
        // once every section is visible.
        GameHallTesting.await(() -> zone.newestLayout.getVisibility() == View.VISIBLE
                && zone.exclusiveLayout.getVisibility() == View.VISIBLE
                && zone.upcomingLayout.getVisibility() == View.VISIBLE);
        // The newest list is expected to hold four games. The coming-soon list is checked by its
        // first entry only.
        assertEquals(4, zone.newestUpGamesAdapter.getData().size());
        assertEquals("萌宠消消乐", zone.newestUpGamesAdapter.getData().get(0).gameName);
        assertEquals("末日求生", zone.commingUpGamesAdapter.getData().get(0).gameName);

        zone.newestAllText.performClick();
        JVipFragmentMoreGameActivity more = GameHallTesting.next(activity, JVipFragmentMoreGameActivity.class);
        // The newest section's all link is expected to open the list with gameType 1.
        assertEquals(1, more.gameType);
    }

    @Test
    public void theAlarmUploadsTheQueuedRecords() throws Exception {
        // startCommand(0, 1) passes no flags and start id 1. Creating and starting the service is
        // what should schedule the alarm read on the next line.
        Robolectric.buildService(BIService.class, new Intent(app, BIService.class)).create().startCommand(0, 1);
        // The alarm's PendingIntent is unwrapped to its saved Intent, which must name BIReceiver.
        // That same Intent is later handed to the receiver by hand.
        Intent alarm = shadowOf(shadowOf(app.getSystemService(android.app.AlarmManager.class)).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(BIReceiver.class.getName(), alarm.getComponent().getClassName());

        // The record is queued before the receiver runs, so the upload it triggers has something
        // to send.
        lib.app.core.util.BIReporter.report("launch", "启动 客户端");
        new BIReceiver().onReceive(app, alarm);
        // The upload is asynchronous. The test polls until the stub holds any record, then looks
        // for the event name anywhere in them, so record order does not matter.
        GameHallTesting.await(() -> !GameHallRoutes.biRecords().isEmpty());
        assertTrue(GameHallRoutes.biRecords().toString().contains("launch"));
    }
}
