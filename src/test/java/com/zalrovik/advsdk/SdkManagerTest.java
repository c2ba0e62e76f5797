/*
 * Drives SdkManager's public calls with JSON from AdSdkTesting, then checks through StubServer's
 * recorded requests which tracking URLs were hit and how their placeholders were filled. Each test
 * first hands over the full ad through exposure and afterwards passes only its ad id and report id
 * (or key), so later calls have to find the ad by those ids. Hits arrive from other threads, which
 * is why most checks go through await. Every test uses an ad id of its own because the server's
 * record is shared by the whole class.
 */
package com.zalrovik.advsdk;

import static com.zalrovik.advsdk.AdSdkTesting.await;
import static com.zalrovik.advsdk.AdSdkTesting.dspAd;
import static com.zalrovik.advsdk.AdSdkTesting.storeApp;
import static com.zalrovik.advsdk.AdSdkTesting.tracked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zalrovik.advsdk.bean.AdvDataBean;
import com.zalrovik.advsdk.bean.MacroInfo;
import com.zalrovik.advsdk.bean.VideoMacroInfo;
import com.zalrovik.advsdk.dm.utils.SpUtils;
import com.zalrovik.advsdk.fuse.SlotConfig;
import com.zalrovik.advsdk.manager.AdvManager;
import com.zalrovik.advsdk.out.AppStatusCallback;
import com.zalrovik.advsdk.out.VideoActionType;
import com.zalrovik.advsdk.util.AdvDataStore;
import com.zalrovik.advsdk.util.JsonUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** SdkManager, the ad tracking API the app's ad views, download lists and detail pages call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkManagerTest {

    Application app;
    MacroInfo macro;

    @BeforeClass
    public static void server() {
        // Started once per class. The recorded requests persist across tests, so checks always
        // name the test's own ad id.
        StubServer.start();
    }

    @Before
    public void setUp() {
        // Clears the singletons before the application is read, so every test starts without ads
        // or settings from an earlier one.
        AdSdkTesting.reset();
        app = RuntimeEnvironment.getApplication();
        macro = new MacroInfo();
        // down_x fills the __DOWN_X__ placeholder, which the click check expects as x=12.
        macro.down_x = 12;
    }

    @Test
    public void initFetchesTheSlotConfigAndRestoresEarlierAds() throws Exception {
        // The ad list is saved before init, so finding "kept" in AdvManager afterwards shows that
        // init restores saved ads.
        AdvDataStore.saveAdvList(app, JsonUtils.fromJsonList(dspAd("kept", "WEB", 0), AdvDataBean.class));
        SdkManager.getInstance().init(app);
        // The slot config arrives asynchronously. Slot 10024 is expected to name csj.
        await(() -> SlotConfig.loadSlotMap(app, "10024") != null);
        assertEquals("csj", SlotConfig.loadSlotMap(app, "10024").get("name"));
        assertNotNull(AdvManager.getInstance().getAdvData("kept", "r-kept"));
    }

    @Test
    public void onlyANonEmptyOaidIsKept() {
        // An empty OAID must leave the device map without the key. A non-empty one is stored both
        // in the map and in SpUtils.
        SdkManager.getInstance().setOaid(app, "");
        assertFalse(SdkManager.getInstance().getDeviceMap().containsKey("oaid"));
        SdkManager.getInstance().setOaid(app, "oa-1");
        assertEquals("oa-1", SdkManager.getInstance().getDeviceMap().get("oaid"));
        assertEquals("oa-1", SpUtils.get(app, "oaid", ""));
    }

    @Test
    public void exposureClickAndCloseAreTrackedOnceWithTheirMacros() throws Exception {
        SdkManager sdk = SdkManager.getInstance();
        sdk.exposure(app, macro, dspAd("a1", "WEB", 0), 2);
        // The exposure URL must have its report id filled in from the ad's report_id.
        await(() -> tracked("exposure", "ad=a1&rid=r-a1&t=1"));
        // A second exposure of the same ad; the count at the end shows it is not reported again.
        sdk.exposure(app, macro, dspAd("a1", "WEB", 0), 2);
        sdk.click(app, macro, "a1", "r-a1");
        await(() -> tracked("click", "ad=a1&rid=r-a1&t=1"));
        // x=12 comes from macro.down_x.
        assertTrue(tracked("click", "&x=12&"));
        // Lets some time pass between click and close, so the close has a duration to fill in.
        Thread.sleep(5);
        sdk.close(app, macro, "a1", "r-a1");
        await(() -> tracked("ads_close", "ad=a1&rid=r-a1"));
        // No close hit may still carry the literal __EVENT_DURATION__ after those values; a
        // duration must have been substituted.
        assertFalse(tracked("ads_close", "ad=a1&rid=r-a1&t=1&x=12&dur=__EVENT_DURATION__"));
        // Exactly one exposure hit for a1 despite two exposure calls. The trailing & keeps a1 from
        // also matching longer ids.
        assertEquals(1, count("exposure", "ad=a1&"));
    }

    @Test
    public void videoEventsReportOnlyTheirMilestones() throws Exception {
        SdkManager sdk = SdkManager.getInstance();
        sdk.exposure(app, macro, dspAd("v1", "WEB", 0), 2);
        VideoMacroInfo video = new VideoMacroInfo();
        sdk.videoAction(app, video, "v1", "r-v1", VideoActionType.VIDEO_START);
        // Only 50 has a progress tracking list (video_progress_50); the await below checks only
        // that the 50 hit arrives.
        sdk.videoProgress(app, video, "v1", "r-v1", 30);
        sdk.videoProgress(app, video, "v1", "r-v1", 50);
        sdk.videoAction(app, video, "v1", "r-v1", VideoActionType.VIDEO_PAUSE);
        await(() -> tracked("video_start", "ad=v1&") && tracked("video_progress_50", "ad=v1&")
                && tracked("video_pause", "ad=v1&"));
    }

    @Test
    public void storeAppDownloadAndInstallAreTrackedUpToTheInstalledPackage() throws Exception {
        SdkManager sdk = SdkManager.getInstance();
        // The store flow runs after init. Its last step is the system broadcast for the installed
        // package, after which install_done is expected.
        sdk.init(app);
        // Type 1 marks a store app built by storeApp, and type 2 a DSP ad built by dspAd.
        sdk.exposure(app, macro, storeApp("s1", "com.example.s1"), 1);
        // For a store app the second id is the key k-s1 in place of a report id. The status
        // callback may be null here.
        sdk.startDownload(app, macro, "s1", "k-s1", "com.example.s1", 1, null);
        sdk.finishDownload(app, "s1", "k-s1", "com.example.s1");
        sdk.startInstall(app, "s1", "k-s1", "com.example.s1");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.s1")));
        // The store exposure hit must carry key and sequence from the app JSON.
        await(() -> tracked("exposure", "app=s1&key=k-s1&seq=7") && tracked("down_start", "app=s1&")
                && tracked("down_done", "app=s1&") && tracked("start_install", "app=s1&")
                && tracked("install_done", "app=s1&"));
    }

    @Test
    public void appAdDownloadResolvesItsLandingPageAndStartsTheInstaller() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final List<String> heard = new ArrayList<>();
        SdkManager sdk = SdkManager.getInstance();
        sdk.exposure(app, macro, dspAd("g1", "APP", 1), 2);
        // With act_type APP and is_gdt 1, the download goes through the ad's landing page. The
        // callback records each status as a string so the test can await and check it.
        sdk.startDownload(app, macro, "g1", "r-g1", "com.example.g1", 2, new AppStatusCallback() {
            @Override
            public void startDownload(String adId, String reportId) {
                heard.add("start " + adId);
            }

            @Override
            public void downloadComplete(String adId, String reportId) {
                heard.add("complete " + adId);
            }

            @Override
            public void installComplete(String adId, String reportId) {
                heard.add("installed " + adId);
            }
        });
        await(() -> heard.contains("complete g1"));
        // The APK requested is named after the landing page's app parameter (ad-app-1), not after
        // app_url (g1.apk).
        assertTrue(StubServer.requests("/adsdk/apk/ad-app-1.apk").size() > 0);
        await(() -> tracked("down_start", "ad=g1&") && tracked("start_install", "ad=g1&")
                && tracked("down_done", "ad=g1&"));
        assertTrue(heard.contains("start g1"));
        // Takes the next launch from the shadow's queue of started activities; its MIME type must
        // be the APK type.
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void openingAnInstalledAppIsTrackedAndAMissingOneIsRefused() throws Exception {
        // Registers the package and a launcher activity so that openAppByPkgName can find
        // something to start.
        installLaunchable("com.example.o1");
        SdkManager sdk = SdkManager.getInstance();
        sdk.exposure(app, macro, dspAd("o1", "APP", 0), 2);
        // Returns true, starts the package's activity, and leads to both open_app and
        // open_app_success hits.
        assertTrue(sdk.openAppByPkgName(app, macro, "o1", "r-o1", "com.example.o1", 2));
        assertEquals("com.example.o1", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        await(() -> tracked("open_app", "ad=o1&") && tracked("open_app_success", "ad=o1&"));
        // A package that is not installed gives false.
        assertFalse(sdk.openAppByPkgName(app, macro, "o1", "r-o1", "com.example.absent", 2));
    }

    /**
     * Makes pkg look installed and launchable: the shadow package manager gets the package, plus a
     * ResolveInfo for its MAIN/LAUNCHER intent naming activity pkg.Main.
     */
    void installLaunchable(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = pkg;
        resolve.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, resolve);
    }

    /**
     * Counts the recorded hits of one event that contain the text. For example, two exposure calls
     * for a1 that produced one hit give 1.
     */
    static int count(String event, String text) {
        int n = 0;
        for (String hit : StubServer.requests("/adsdk/track/" + event)) {
            n += hit.contains(text) ? 1 : 0;
        }
        return n;
    }
}
