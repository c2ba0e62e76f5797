/*
 * Tests the recommend-install page and the rule that decides when isAdEnabled() starts it from the
 * welcome activity. open() asserts the page was started, builds it from that intent and waits for
 * its adapter to fill. The first-start test unchecks one app, grants storage and checks that only
 * the others reach both the downInfo request and the Downloads recorder. The permission test
 * checks that a refusal queues nothing. The last test removes the recorder, so the downloader set
 * up by DownloadTesting fetches the APK from the StubServer and its tracking hits arrive.
 */
package com.elvevan.component.advertising;

import static com.elvevan.component.advertising.AdsTesting.await;
import static com.elvevan.component.advertising.AdsTesting.awaitTracked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.elvevan.component.advertising.utils.AdvertisingPrefs;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.service.AdModuleService;
import com.elvevan.component.basecomponent.utils.PrefUtils;
import com.elvevan.downloader.DownloadTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

/** The recommend-install page WelcomeActivity opens through the ad service instead of the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecommendInstallTest {

    Application app;
    Activity welcome;
    AdModuleService ads;
    AdsTesting.Downloads downloads;

    @Before
    public void setUp() throws Exception {
        app = AdsTesting.start();
        downloads = AdsTesting.Downloads.register();
        welcome = Robolectric.buildActivity(Activity.class).setup().get();
        ads = ComponentManager.getInstance().getAdModuleService();
    }

    @After
    public void tearDown() {
        AdsTesting.Downloads.unregister();
    }

    RecommendInstallActivity open() throws Exception {
        // isAdEnabled returns true when it started the page, and that intent is then the welcome
        // activity's next started one.
        assertTrue(ads.isAdEnabled(welcome));
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(RecommendInstallActivity.class.getName(), intent.getComponent().getClassName());
        RecommendInstallActivity page = Robolectric.buildActivity(RecommendInstallActivity.class, intent).setup().get();
        // The adapter fills once the app list arrives, so the wait has to run the main looper.
        await(() -> page.adapter.getItemCount() > 0);
        return page;
    }

    @Test
    public void firstStartQueuesTheChosenAppsThenOpensTheMainScreen() throws Exception {
        RecommendInstallActivity page = open();
        assertTrue(page.isFirstLaunch);
        // All three apps start out checked, in the server's order.
        assertEquals(Arrays.asList("com.fiveg.speedtest", "com.fiveg.cloudalbum", "com.fiveg.racing"),
                page.adapter.getCheckedPackages());
        // the user leaves one out
        RecommendInstallAdapter.ContentViewHolder second =
                (RecommendInstallAdapter.ContentViewHolder) ((android.support.v7.widget.RecyclerView)
                        page.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1);
        // Clicking the holder at position 1 unchecks the second app, which is why it is missing
        // from the requests below.
        second.content.performClick();
        assertFalse(page.permissionGranted);

        AdsTesting.grantStorage(app);
        AdsTesting.click(page.findViewById(R.id.enter_iv));
        await(page::isFinishing);
        // The downInfo query names the kept packages in list order, comma-joined with a trailing
        // comma and URL-encoded as %2C.
        assertTrue(StubServer.requests("/dsp/api/app/downInfo").get(
                StubServer.requests("/dsp/api/app/downInfo").size() - 1).contains("com.fiveg.speedtest%2Ccom.fiveg.racing%2C"));
        // Each kept app is queued once, with its APK URL, type, app id and key, and in list order.
        assertEquals(Arrays.asList(
                "start com.fiveg.speedtest http://dsp.adserver.example/dsp/apk/com.fiveg.speedtest.apk 10001 501 k-501",
                "start com.fiveg.racing http://dsp.adserver.example/dsp/apk/com.fiveg.racing.apk 10001 503 k-503"),
                downloads.calls);
        assertEquals("已加入后台下载", ShadowToast.getTextOfLatestToast());
        // After queueing, the page moves on to the main screen by its action.
        assertEquals("android.intent.action.MainActivity", shadowOf(page).getNextStartedActivity().getAction());
        awaitTracked("exposure", "app=501&key=k-501");
    }

    @Test
    public void pageComesOnFirstStartAndAgainAfterTheBackflowInterval() throws Exception {
        assertTrue(ads.isAdEnabled(welcome));
        // On the first start the page is opened with isFirst true.
        assertTrue(shadowOf(welcome).getNextStartedActivity().getBooleanExtra("isFirst", false));
        // the same day: straight on to the main screen
        assertFalse(ads.isAdEnabled(welcome));
        // the interval is 5 days unless the settings give one
        long today = AdvertisingPrefs.getLastStartTime();
        // Going 5 back is not past the interval, and the next step, 6 back, is.
        AdvertisingPrefs.setLastStartTime(today - 5);
        assertFalse(ads.isAdEnabled(welcome));
        AdvertisingPrefs.setLastStartTime(today - 6);
        assertTrue(ads.isAdEnabled(welcome));
        // Later openings carry isFirst false.
        assertFalse(shadowOf(welcome).getNextStartedActivity().getBooleanExtra("isFirst", true));
        // the ad server's config may turn downloads off altogether
        AdvertisingPrefs.setLastStartTime(-1);
        PrefUtils.setShowDownload(app, false);
        assertFalse(ads.isAdEnabled(welcome));
        // No activity was started at all.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void refusedStoragePermissionQueuesNothing() throws Exception {
        RecommendInstallActivity page = open();
        AdsTesting.click(page.findViewById(R.id.enter_iv));
        // Without the grant, the click asks for the permission. The test answers with a denial
        // under the same request code.
        await(() -> shadowOf(page).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请在系统设置中开启存储权限", ShadowToast.getTextOfLatestToast());
        // The recorder got no calls, and the page stays open.
        assertTrue(downloads.calls.isEmpty());
        assertFalse(page.isFinishing());
    }

    @Test
    public void chosenAppsDownloadThroughTheDownloaderAndTheirDownloadIsTracked() throws Exception {
        // With the recorder removed, the download goes through what DownloadTesting.start() sets
        // up. The APK request and the down_start and down_done hits show that it ran.
        AdsTesting.Downloads.unregister();
        DownloadTesting.start();
        RecommendInstallActivity page = open();
        AdsTesting.click(page.findViewById(R.id.enter_iv));
        await(page::isFinishing);
        await(() -> !StubServer.requests("/dsp/apk/com.fiveg.racing.apk").isEmpty());
        awaitTracked("down_start", "app=503&key=k-503");
        awaitTracked("down_done", "app=503&key=k-503");
    }
}
