/*
 * Exercises the push module under Robolectric against StubServer: each test hands
 * GtPushIntentService an intent the way the push SDK would, then polls the shadow notification
 * manager or StubServer's request log until the expected result appears. A payload is a JSON
 * string whose pushType picks the notification id (PushInfo.TYPE_1 to TYPE_4) and its layout. A
 * click is replayed by taking the intent saved in the notification's content intent and passing it
 * to PushNotifiClickActivity or PushNotifiClickReceiver. The next started activity then shows
 * where the click led. StubServer runs for the whole class, so its request log holds requests from
 * earlier tests too.
 */
package com.elvevan.component.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvevan.component.push.notification.PushInfo;
import com.elvevan.component.push.notification.PushNotifiClickActivity;
import com.elvevan.component.push.notification.PushNotifiClickReceiver;
import com.elvevan.component.push.notification.PushNotificationManager;
import com.elvevan.optimal.MainApp;
import com.elvevan.usercenter.activity.MyCollectionActivity;
import com.elvevan.component.basecomponent.utils.PrefUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The push module: Getui start, client id registration, payloads shown as notifications, clicks. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Path that StubServer records for the client-id post; clientIdIsSavedWithTheDevice parses the
     * newest body stored under it.
     */
    static final String SAVE_CLIENT = "/5gmobile-ws/api/common/pushclientmanage/savePushClient";

    Application app;
    NotificationManager notifications;

    /**
     * Runs once for the class, so recorded requests pile up across tests; tests either read the
     * last request or compare against a count taken beforehand.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The instance is discarded; only what the constructor does to the fresh application
        // matters to the tests.
        new PushNotificationManager(app);
    }

    @Test
    public void pushAppStartsGetuiOnceTheUserConsented() {
        // Both consent flags are set before init, the state in which the test expects the push
        // service to start.
        PrefUtils.setProtocolAuthorization(app, true);
        PrefUtils.setPrivilegeDescription(app, true);
        // Clearing the static instance means the getInstance check below proves init built one,
        // rather than finding one left by setUp or an earlier test.
        PushNotificationManager.instance = null;
        ((MainApp) app).init();

        boolean started = false;
        // Drains every queued started-service intent; the OR-assignment keeps started true once
        // any of them targets GtPushService, so other services started by init don't affect the
        // result.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            started |= GtPushService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue(started);
        assertNotNull(PushNotificationManager.getInstance());
    }

    @Test
    public void clientIdIsSavedWithTheDevice() {
        // The intent carries only a client id, which the service is expected to post together with
        // the device's Android id.
        hand(new Intent().putExtra("clientid", "cid-0001"));
        // The post is sent off the test thread, so the test polls until at least one body is
        // recorded under the path.
        waitFor(() -> !StubServer.requests(SAVE_CLIENT).isEmpty());
        List<String> posted = StubServer.requests(SAVE_CLIENT);
        // Takes the last body because earlier tests of the class may already have posted to the
        // same path.
        JsonObject client = new JsonParser().parse(posted.get(posted.size() - 1)).getAsJsonObject();
        assertEquals("cid-0001", client.get("clientId").getAsString());
        assertNotNull(client.get("androidId"));
    }


    @Test
    public void contentPushIsShownAndItsClickOpensTheGame() {
        // pushType "2" is a content push; its single data item, with dataType "21", is what the
        // click below turns into a game-detail intent carrying the item's id.
        hand(new Intent().putExtra("payload", "{\"pushId\":\"p-21\",\"pushType\":\"2\",\"title\":\"新游上线\","
                + "\"text\":\"5G云游戏《星际远征》开放体验\",\"data\":[{\"id\":\"g1001\",\"dataType\":\"21\",\"name\":\"星际远征\"}]}"));
        Notification shown = waitForNotification(PushInfo.TYPE_2);
        assertEquals("新游上线", shown.extras.getString(Notification.EXTRA_TITLE));

        // getSavedIntent returns the intent wrapped in the PendingIntent, so the click is replayed
        // by building the activity with that intent rather than by sending the PendingIntent.
        Intent click = shadowOf(shown.contentIntent).getSavedIntent();
        Robolectric.buildActivity(PushNotifiClickActivity.class, click).create();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("optimal.action.game.detail", opened.getAction());
        assertEquals("g1001", opened.getStringExtra("detail_id"));
        assertEquals("from_push", opened.getStringExtra("from"));
        // a clicked notification is cleared
        waitFor(() -> shadowOf(notifications).getNotification(PushInfo.TYPE_2) == null);
    }

    @Test
    public void contentPushWithoutDataItemsIsStillShown() {
        // An empty data array must still produce a TYPE_2 notification that carries the payload's
        // title.
        hand(new Intent().putExtra("payload", "{\"pushId\":\"p-22\",\"pushType\":\"2\",\"title\":\"活动预告\","
                + "\"text\":\"周末活动即将开始\",\"data\":[]}"));
        Notification shown = waitForNotification(PushInfo.TYPE_2);
        assertEquals("活动预告", shown.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void collectionPushClickOpensTheCollection() {
        // dataType "24" sends the click to MyCollectionActivity by explicit class, so the test
        // compares the component name rather than an action.
        hand(new Intent().putExtra("payload", "{\"pushId\":\"p-24\",\"pushType\":\"2\",\"title\":\"我的收藏\","
                + "\"text\":\"收藏的内容有更新\",\"data\":[{\"id\":\"c24\",\"dataType\":\"24\"}]}"));
        Intent click = shadowOf(waitForNotification(PushInfo.TYPE_2).contentIntent).getSavedIntent();
        Robolectric.buildActivity(PushNotifiClickActivity.class, click).create();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MyCollectionActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void upgradePushChecksTheVersionAndOffersIt() {
        // Gives the active network the validated capability before the push arrives, the state in
        // which the test expects a version request to be sent.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        // Baseline count, because the shared server may already hold version requests; the push
        // must add exactly one.
        int checks = StubServer.requests("/5gmobile-ws/api/app/version/last").size();

        hand(new Intent().putExtra("payload", "{\"pushId\":\"p-1\",\"pushType\":\"1\",\"title\":\"发现新版本\",\"text\":\"点击升级\"}"));
        Notification shown = waitForNotification(PushInfo.TYPE_1);
        assertEquals(checks + 1, StubServer.requests("/5gmobile-ws/api/app/version/last").size());

        Robolectric.buildActivity(PushNotifiClickActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).create();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("optimal.action.goto.update.action", opened.getAction());
        // The version name and APK file name are in neither payload nor test, so they must come
        // from StubServer's version response that the push triggered.
        assertEquals("2.1.0", opened.getStringExtra("versionName"));
        assertTrue(opened.getStringExtra("versionBean").contains("optimal-2.1.0.apk"));
    }

    @Test
    public void appUpdateAndSecondPlayPushesUseTheirLayouts() {
        // Type 3 with two apps: the first has a download url and the second has none; with only
        // two items sent, the third item row is expected to be GONE.
        hand(new Intent().putExtra("payload", "{\"pushId\":\"p-3\",\"pushType\":\"3\",\"title\":\"应用更新\",\"text\":\"2款应用可更新\","
                + "\"data\":[{\"id\":\"a1\",\"name\":\"5G测速\",\"packageName\":\"com.example.speed\",\"versionCode\":\"12\",\"url\":\"http://service.example:8099/apk/speed.apk\"},"
                + "{\"id\":\"a2\",\"name\":\"云相册\",\"packageName\":\"com.example.album\",\"versionCode\":\"3\"}]}"));
        // expanded() inflates bigContentView, so these checks read the expanded layout, not the
        // collapsed one.
        View update = expanded(waitForNotification(PushInfo.TYPE_3));
        assertEquals("5G测速", text(update, R.id.vertical_push_title1));
        assertEquals("下载", text(update, R.id.push_play1));
        assertEquals("一键下载", text(update, R.id.update_button));
        assertEquals(View.GONE, update.findViewById(R.id.push_item_view3).getVisibility());

        // Type 4 items differ by dataSource: "3" carries an H5 url and "1" carries a package name;
        // each is expected to get its own button label.
        hand(new Intent().putExtra("payload", "{\"pushId\":\"p-4\",\"pushType\":\"4\",\"title\":\"再玩一次\",\"text\":\"上次的游戏等你回来\","
                + "\"data\":[{\"id\":\"h1\",\"name\":\"消消乐\",\"dataSource\":\"3\",\"url\":\"http://h5zone.example:8099/game/1002.html\"},"
                + "{\"id\":\"c1\",\"name\":\"星际远征\",\"dataSource\":\"1\",\"packageName\":\"com.example.star\"}]}"));
        View secondPlay = expanded(waitForNotification(PushInfo.TYPE_4));
        assertEquals("进入", text(secondPlay, R.id.push_play1));
        assertEquals("再玩一次", text(secondPlay, R.id.push_play2));
    }

    @Test
    public void commandResultsAreReadOut() {
        // The callback is called directly on a created service; no intent or SDK is involved.
        GtPushIntentService service = Robolectric.buildService(GtPushIntentService.class).create().get();
        // Codes 20001 and 0 are each expected to be logged together with the matching message text
        // asserted below.
        service.onReceiveCommandResult(app, new SetTagCmdMessage("sn-1", "20001"));
        service.onReceiveCommandResult(app, new BindAliasCmdMessage("sn-2", "0"));
        StringBuilder logged = new StringBuilder();
        // ShadowLog holds every log of the test, so all messages are joined and searched with
        // contains instead of being matched by position.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged.append(item.msg).append('\n');
        }
        assertTrue(logged.toString().contains("settag result sn = sn-1, code = 20001, text = 设置标签失败，标签数量过多"));
        assertTrue(logged.toString().contains("bindAlias result sn = sn-2, code = 0, text = 绑定别名成功"));
    }

    @Test
    public void clicksWithoutAPushOrOfAnotherStatusAreIgnored() {
        hand(new Intent().putExtra("payload", "{\"pushId\":\"p-31\",\"pushType\":\"2\",\"title\":\"5G视频\","
                + "\"text\":\"热门大片\",\"data\":[{\"id\":\"v9\",\"dataType\":\"31\"}]}"));
        Intent click = shadowOf(waitForNotification(PushInfo.TYPE_2).contentIntent).getSavedIntent();

        // the broadcast twin forwards status 3 only; the screen needs a push id
        new PushNotifiClickReceiver().onReceive(app, new Intent(click));
        // The activity gets the click without "push_id" and must start nothing; the assertNull
        // below also covers the receiver call above, which got the click without push_status 3.
        Intent withoutPush = new Intent(click);
        withoutPush.removeExtra("push_id");
        Robolectric.buildActivity(PushNotifiClickActivity.class, withoutPush).create();
        assertNull(shadowOf(app).getNextStartedActivity());

        // With push_status 3 the receiver forwards the click, and dataType "31" becomes the
        // video-detail action with the item's id.
        new PushNotifiClickReceiver().onReceive(app, new Intent(click).putExtra("push_status", 3));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("optimal.action.5gvideo.detail", opened.getAction());
        assertEquals("v9", opened.getStringExtra("detail_id"));
    }

    /**
     * Polls first and reads the notification again afterwards, since the lambda can only report
     * whether it exists.
     */
    Notification waitForNotification(int id) {
        waitFor(() -> shadowOf(notifications).getNotification(id) != null);
        return shadowOf(notifications).getNotification(id);
    }

    /**
     * RemoteViews.apply inflates real views, with a FrameLayout as parent, so findViewById works
     * on what it returns.
     */
    View expanded(Notification notification) {
        return notification.bigContentView.apply(app, new FrameLayout(app));
    }

    /**
     * Throws ClassCastException if the view isn't a TextView, and NullPointerException if the id
     * is absent from the layout.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Polls every 20 ms for up to 10 s and drains the main looper on each pass so posted callbacks
     * run; the condition is checked before the deadline, so one that already holds never waits.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    void hand(Intent extras) {
        // Delivers the intent through onStartCommand (flags 0, startId 1) on the test thread, as
        // the system would start the service.
        Robolectric.buildService(GtPushIntentService.class, extras).create().startCommand(0, 1);
    }
}
