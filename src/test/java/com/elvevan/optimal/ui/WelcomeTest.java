/*
 * Drives the app's start screens under Robolectric against a local stub server and checks where
 * each start leads: the consent activity on a first start, then the guide pages, the splash
 * countdown or a splash ad, and finally the main screen. Each test prepares the stored preferences
 * and module singletons through consent() and the AppConfigs switches, starts an activity with
 * launch(), and reads the next started activity or service from the application's shadow. Work
 * done on background threads is awaited with waitFor(), which polls while idling the main looper.
 * idleFor() moves the looper clock past the splash timers. A test that swaps the server catalogue
 * clears the swap afterwards in catalogueBack().
 */
package com.elvevan.optimal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvevan.component.advertising.AdManager;
import com.elvevan.component.advertising.AdvertisingApp;
import com.elvevan.component.advertising.utils.AdvertisingPrefs;
import com.elvevan.component.advertising.views.SplashAdView;
import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.utils.PrefUtils;
import com.elvevan.component.push.notification.PushInfo;
import com.elvevan.component.push.PushApp;
import com.elvevan.optimal.R;
import com.elvevan.usercenter.activity.UCLoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrovik.advsdk.SdkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Iterator;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The start screens: consent on the first start, then the welcome screen's guide pages or splash. */
@RunWith(RobolectricTestRunner.class)
// the JDK's TLS serves the ad server (https) here; Robolectric's Conscrypt cannot set up its curves
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WelcomeTest {
    /**
     * Path of the guide-page request on the stub server.
     */
    static final String GUIDE = "/5gmobile-ws/api/functionguide/selectFunGuiPageOneRelease";

    Application app;

    @BeforeClass
    public static void startServer() {
        // Started once per class, so the server and its request log carry over from one test to
        // the next; tests that count requests compare against a count taken first.
        StubServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void catalogueBack() {
        // Undoes the catalogue swap in splashAdComesFromTheFusedSdkOrTheAdModule, so the tests
        // after it read the default catalogue again.
        System.clearProperty("stub.catalogue");
    }

    @Test
    public void firstStartAsksForConsentThenWelcomes() throws Exception {
        // Without consent the welcome screen finishes in onCreate and hands on to ConfirmActivity,
        // so launch() does not resume it.
        WelcomeActivity welcome = launch(WelcomeActivity.class, launcher());
        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        ConfirmActivity consent = launch(ConfirmActivity.class, confirm);
        // The agreement is the latest dialog the consent activity showed; it shows its text in a
        // WebView loaded from the app's assets.
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        WebView text = agreement.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/agreement.html", shadowOf(text).getLastLoadedUrl());
        try (InputStream in = app.getAssets().open("agreement.html")) {
            // Reads the whole asset as one token, because the \A delimiter matches only at the
            // start of the input.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("用户协议"));
        }
        agreement.findViewById(R.id.btn_agree).performClick();
        assertTrue(PrefUtils.isProtocolAuthorized(app));

        // Once the user agrees, a second dialog replaces the agreement as the latest one.
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tip.findViewById(R.id.tv_content)).getText().toString().contains("功能说明"));
        tip.findViewById(R.id.btn_accept).performClick();
        assertTrue(PrefUtils.isPrivilegeDescriptionShown(app));
        // the modules start once the user has agreed: the push module starts its service
        boolean pushStarted = false;
        // Drains every service started so far; the |= keeps the flag true once the push service
        // has been seen, whatever follows it.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            pushStarted |= "com.elvevan.component.push.GtPushService".equals(service.getComponent().getClassName());
        }
        assertTrue(pushStarted);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The restarted welcome screen is told that it comes from the consent screen.
        assertEquals("ConfirmActivity", next.getStringExtra("from"));
        assertTrue(consent.isFinishing());
    }

    @Test
    public void agreementOffersPrivacyPolicyAndExit() {
        ConfirmActivity consent = Robolectric.buildActivity(ConfirmActivity.class).setup().get();
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.tv_agreement).performClick();
        Intent policy = shadowOf(app).getNextStartedActivity();
        assertEquals("optimal.action.user.protocol.policy", policy.getAction());
        assertEquals("file:///android_asset/privacy.html", policy.getStringExtra("url"));

        agreement.findViewById(R.id.btn_exit).performClick();
        assertTrue(consent.isFinishing());
        assertFalse(PrefUtils.isProtocolAuthorized(app));
        // Exiting starts no further screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        // agreed before, the tip not yet confirmed: the tip comes first
        PrefUtils.setProtocolAuthorization(app, true);
        // With the agreement stored and the tip not yet confirmed, the first dialog found must be
        // the tip, which has the accept button.
        Robolectric.buildActivity(ConfirmActivity.class).setup();
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_accept) != null);
    }

    @Test
    public void guidePagesLeadToTheMainScreen() {
        consent();
        WelcomeActivity welcome = launch(WelcomeActivity.class, launcher());
        // Waits until the welcome screen has its data and the ad config request has reached the
        // stub server, since both arrive from background threads.
        waitFor(() -> welcome.data != null && !StubServer.requests("/dsp/api/app/config").isEmpty());
        // Moves the main looper clock 1.6 s ahead, past the 1.5 s start timer, so the welcome
        // screen shows what comes after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));

        assertEquals(View.VISIBLE, welcome.openPageView.getVisibility());
        // One guide page per entry in the catalogue's guidePages array.
        assertEquals(StubServer.catalogue("shell").getAsJsonArray("guidePages").size(),
                welcome.openPageView.viewPager.getAdapter().getCount());
        welcome.findViewById(R.id.open_enter_btn).performClick();
        assertMainStarted(welcome);
    }

    @Test
    public void guideBackSignsInFirstThenGoesToTheMainScreen() {
        consent();
        WelcomeActivity welcome = launch(WelcomeActivity.class, launcher());
        waitFor(() -> welcome.data != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));

        welcome.findViewById(R.id.open_back_btn).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(UCLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login is started with isFirst set, and the main button is hidden while the login is
        // open.
        assertTrue(login.getBooleanExtra("isFirst", false));
        assertEquals(View.GONE, welcome.mainButton.getVisibility());

        // Hands back a successful login result, which takes the welcome screen on to the main
        // screen.
        shadowOf(welcome).receiveResult(login, Activity.RESULT_OK, null);
        assertMainStarted(welcome);
    }

    @Test
    public void splashCountsDownToTheMainScreenWithoutGuide() {
        consent();
        // Turns off the guide pages, so only the splash countdown runs.
        AppConfigs.setShowFunctionGuidePage("0", app);
        WelcomeActivity welcome = launch(WelcomeActivity.class, launcher());
        // 1.5 s left, shown in whole seconds rounded up
        assertEquals("跳过 2", welcome.mainButton.getText().toString());
        // 1.6 s of looper time runs the 1.5 s countdown to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(View.GONE, welcome.openPageView.getVisibility());
        assertMainStarted(welcome);

        // no splash at all: straight on
        AppConfigs.setShowTheOpeningPage("0", app);
        // With the opening page also turned off, the welcome screen starts the main screen without
        // a countdown, so no looper time is needed.
        assertMainStarted(launch(WelcomeActivity.class, launcher()));
    }

    @Test
    public void firstConsentedStartOffersRecommendedApps() {
        consent();
        // -1 matches no day number stored by consent(), so this start counts as the first of the
        // day and the recommended apps are offered.
        AdvertisingPrefs.setLastStartTime(-1);
        AppConfigs.setShowTheOpeningPage("0", app);
        WelcomeActivity welcome = launch(WelcomeActivity.class, launcher());
        Intent recommend = shadowOf(app).getNextStartedActivity();
        assertEquals("com.elvevan.component.advertising.RecommendInstallActivity", recommend.getComponent().getClassName());
        assertTrue(recommend.getBooleanExtra("isFirst", false));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void splashAdComesFromTheFusedSdkOrTheAdModule() throws Exception {
        consent();
        AppConfigs.setShowFunctionGuidePage("0", app);
        // Turns on the splash ad, while the guide pages stay off.
        AppConfigs.setShowAdPages("1", app);
        // the fused SDK (the ad SDK's config says ad_type 0): no network has an ad, on to the main screen
        WelcomeActivity fused = launch(WelcomeActivity.class, launcher());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // The fused SDK answers from a background thread, so the test waits until an activity has
        // actually been started.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertMainStarted(fused);

        // the ad SDK's config says ad_type 1: the advertising module's splash ad fills the screen
        JsonObject catalogue = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/catalogue.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        catalogue.getAsJsonObject("adsdk").getAsJsonObject("config").addProperty("ad_type", 1);
        // its image splash (the video splash starts the same way)
        for (Iterator<JsonElement> ads = catalogue.getAsJsonObject("ads").getAsJsonArray("ads").iterator(); ads.hasNext(); ) {
            // Removes every ad whose material_type is 5 through the iterator, so the list is not
            // changed while it is being walked.
            if (ads.next().getAsJsonObject().get("material_type").getAsInt() == 5) ads.remove();
        }
        File adType1 = File.createTempFile("catalogue", ".json");
        Files.write(adType1.toPath(), catalogue.toString().getBytes(StandardCharsets.UTF_8));
        // Points the stub.catalogue property at the edited copy; catalogueBack() clears it again.
        System.setProperty("stub.catalogue", adType1.getPath());
        // Running consent() again drops the SdkManager and AdManager singletons, so the ad SDK
        // loads its config once more, now with ad_type 1.
        consent();
        waitFor(() -> SdkManager.getInstance().checkAdvType() == 1);
        WelcomeActivity own = launch(WelcomeActivity.class, launcher());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // The splash ad view is added from a background result, so the test waits until it is the
        // container's first child.
        waitFor(() -> own.adContainer.getChildCount() > 0 && own.adContainer.getChildAt(0) instanceof SplashAdView);
        // The activity keeps a reference to the same view it added.
        assertTrue(own.splashAd == own.adContainer.getChildAt(0));
        // and starts in place of the splash image: its countdown and exposure, its end to the main screen
        SplashAdView ad = (SplashAdView) own.splashAd;
        assertEquals(View.VISIBLE, ad.imageTimerText.getVisibility());
        // The exposure report names the ad through its report id as rid=, so a match shows that
        // this ad's exposure was sent.
        waitFor(() -> StubServer.requests("/adsdk/track/exposure").toString().contains("rid=" + ad.adData.getReport_id()));
        // Three seconds of looper time run the ad's countdown to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertMainStarted(own);
    }

    @Test
    public void deepLinkIsHandedOnToTheMainScreen() {
        // The query string carries a percent-encoded web URL and title; the test only compares the
        // whole Uri.
        Uri link = Uri.parse("optimal://com.elvevan/web?webUrl=http%3A%2F%2Fh5zone.example%2Fact.html&title=5G%E6%B4%BB%E5%8A%A8");
        // before consent the link waits behind the consent screen
        launch(WelcomeActivity.class, new Intent(Intent.ACTION_VIEW, link));
        Intent confirm = shadowOf(app).getNextStartedActivity();
        // The consent intent carries the link as its data, so the link is kept until consent is
        // given.
        assertEquals(link, confirm.getData());

        consent();
        AppConfigs.setShowTheOpeningPage("0", app);
        // Consent is already stored, so the consent screen passes the link straight back to the
        // welcome screen.
        ConfirmActivity passOn = launch(ConfirmActivity.class, confirm);
        Intent welcomeAgain = shadowOf(passOn).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, welcomeAgain.getAction());
        WelcomeActivity welcome = launch(WelcomeActivity.class, welcomeAgain);
        // The main screen gets the same Uri as data.
        assertEquals(link, assertMainStarted(welcome).getData());
    }

    @Test
    public void pushPayloadOnLaunchIsShownOrChecksTheVersion() {
        consent();
        AppConfigs.setShowTheOpeningPage("0", app);
        // Sets up the push module, which shows the payloads as notifications.
        new PushApp().initBusinessModules(app);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Reports the active network as validated; UpgradeTest shows that without this the version
        // check is not sent.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);

        // A payload of pushType 2 with one data item, handed to the welcome screen in the data
        // extra as a push click would.
        launch(WelcomeActivity.class, launcher().putExtra("data", "{\"pushId\":\"p-51\",\"pushType\":\"2\","
                + "\"title\":\"精品应用\",\"text\":\"5G测速上架\",\"data\":[{\"id\":\"a1\",\"dataType\":\"51\"}]}"));
        // The notification is posted under the id PushInfo.TYPE_2, so its presence shows that the
        // payload was handled.
        waitFor(() -> shadowOf(notifications).getNotification(PushInfo.TYPE_2) != null);

        // Request count before the second launch, because the stub server's log carries over from
        // earlier tests.
        int checks = StubServer.requests("/5gmobile-ws/api/app/version/last").size();
        launch(WelcomeActivity.class, launcher().putExtra("data",
                "{\"pushId\":\"p-1\",\"pushType\":\"1\",\"title\":\"发现新版本\",\"text\":\"点击升级\"}"));
        waitFor(() -> shadowOf(notifications).getNotification(PushInfo.TYPE_1) != null);
        // A pushType 1 payload sends exactly one more version check.
        assertEquals(checks + 1, StubServer.requests("/5gmobile-ws/api/app/version/last").size());
    }

    /**
     * Consent given on an earlier start: this start sets up the modules (MainApp.initBusinessModules;
     * here the advertising module the start screens use, with the common request parameters and
     * the ad SDK), and the recommended apps were offered today already.
     */
    void consent() {
        PrefUtils.setProtocolAuthorization(app, true);
        PrefUtils.setPrivilegeDescription(app, true);
        // Drops both singletons so that initBusinessModules builds fresh ones that read the
        // current preferences and catalogue.
        SdkManager.instance = null;
        AdManager.instance = null;
        new AdvertisingApp().initBusinessModules(app);
        // Stores today's day number: milliseconds divided by 86,400,000 with integer division, so
        // 172,800,000 ms gives day 2. Storing it marks the recommended apps as already offered
        // today.
        AdvertisingPrefs.setLastStartTime(System.currentTimeMillis() / (1000 * 24 * 3600L));
    }

    /** Starts an activity as the system does: one that finishes in onCreate goes no further. */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // After create() the activity may already be finishing, for example after redirecting to
        // consent; only an activity still running goes on through start, postCreate, resume and
        // visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }

    /**
     * Takes the next started activity, checks that it is the main screen and that the given screen
     * is closing, and returns the intent so callers can check what it carries.
     */
    Intent assertMainStarted(Activity welcome) {
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        return main;
    }

    /**
     * The intent the launcher sends when the app icon is tapped.
     */
    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Polls the condition for up to 10 s. Each round runs the main looper's queued tasks and then
     * sleeps 20 ms so background threads can post their results. A timeout or an interrupt fails
     * the test with AssertionError.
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
}
