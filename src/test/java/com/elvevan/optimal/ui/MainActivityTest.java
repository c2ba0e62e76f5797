/*
 * Drives MainActivity under Robolectric after MainApp.init has loaded the menu and the settings
 * from the stub server. setUp clears static state that survives between tests in Robolectric's
 * class loader, stores consent and permissions as already given, and keeps the default
 * uncaught-exception handler so close can put it back. launch builds each activity and records its
 * controller, so close can destroy whatever is still alive. The tests cover the tabs and their
 * pages, sign-in for the personal tab, the menu error and retry, back handling, hot words, the
 * upgrade prompt, ads, installed-app broadcasts, deep links, emotion pictures, played games and
 * permission requests. waitFor polls a condition while idling the main looper and fails after 15
 * seconds.
 */
package com.elvevan.optimal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.elvevan.cmcchall.api.HallServiceProvider;
import com.elvevan.cmcchall.fragment.HallFragment;
import com.elvevan.component.advertising.AdManager;
import com.elvevan.component.advertising.utils.AdvertisingPrefs;
import com.elvevan.component.advertising.views.InsertScreenAdDialog;
import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.db.DbManager;
import com.elvevan.component.basecomponent.permission.PermissionHelper;
import com.elvevan.component.basecomponent.utils.PrefUtils;
import com.elvevan.downloader.DownloadTesting;
import com.elvevan.optimal.CategoryConfig;
import com.elvevan.optimal.MainApp;
import com.elvevan.optimal.R;
import com.elvevan.optimal.views.CategoryItemView;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.usercenter.UserCenterTesting;
import com.elvevan.usercenter.activity.UserCenterActivity;
import com.elvevan.videocategory.searchview.SearchActivity;
import com.google.gson.JsonElement;
import com.zalrovik.advsdk.AdSdkTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The main screen, opened on a consented start once MainApp has started the modules. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The upgrade check's path; counting its requests shows whether a new launch checks again.
     */
    static final String UPGRADE = "/5gmobile-ws/api/app/version/last";

    MainApp app;
    /**
     * Every controller launch builds, so close can destroy the activities that are still alive.
     */
    final List<ActivityController<MainActivity>> launched = new ArrayList<>();
    /**
     * The default handler that was in place before MainApp.init, restored in close.
     */
    Thread.UncaughtExceptionHandler crashHandler;

    @Before
    public void setUp() throws Exception {
        app = (MainApp) DownloadTesting.start();
        // MainApp.instance is static, so it is pointed at this test's application before anything
        // reads it.
        MainApp.instance = app;
        // the statics outlive a test's application in Robolectric's class loader
        AdSdkTesting.reset();
        AdManager.instance = null;
        AdvertisingPrefs.prefs = null;
        DbManager.instance = null;
        HallServiceProvider.getInstance().hallFragment = null;
        UCManager.appContext = app;
        UCManager.sLogin = false;
        NoMultiClickListener.lastClickTime = 0;
        // LocalBroadcastManager keeps its singleton in the private static field mInstance.
        // Clearing it by reflection makes the next getInstance build a new one for this
        // application, without the receivers of an earlier test.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // Cleared so that the menu loaded by init fills it afresh.
        MainApp.categoryKeys.clear();
        // Consent to the protocol and to the privilege description is stored as given, so the
        // launch goes straight to the main screen.
        PrefUtils.setProtocolAuthorization(app, true);
        PrefUtils.setPrivilegeDescription(app, true);
        PermissionHelper.setStoredPermission(app, true); // granted on an earlier start
        // Read before init, which puts MainApp's own crash reporter in its place.
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        app.init();
        // Both the menu and the settings must have arrived before any test launches the activity.
        waitFor(() -> MainApp.categoryReady && MainApp.settingReady);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // MainApp's second pass over the menu
    }

    /**
     * The screens close (their tabs leave the app-wide event bus) and what they started ends; the
     * JVM's handler of uncaught errors comes back in place of the crash reporter MainApp set up.
     */
    @After
    public void close() throws InterruptedException {
        // One test points the stub server at a different catalogue; clearing the property here
        // keeps the next test on the normal one.
        System.clearProperty("stub.catalogue");
        for (ActivityController<MainActivity> controller : launched) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Idles the main looper for half a second in 20 ms steps, so that work posted by the
        // destroyed screens runs before the next test.
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    @Test
    public void tabsFollowTheMenuWithEachPartsPage() {
        MainActivity main = launch(new Intent());

        // The categories follow the menu's order, and each key maps to one part's page at the same
        // position.
        assertEquals(Arrays.asList("newexperience", "game", "video", "personal", "traffic", "app"), main.categories);
        List<String> pages = new ArrayList<>();
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) main.viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            pages.add(adapter.getItem(i).getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("NewExperienceFragment", "FastGameFragment", "RecommendFragment",
                "UserCenterFragment", "HallFragment", "AppProgramFragment"), pages);
        JsonElement menu = StubServer.catalogue("shell").get("menu");
        // Each tab's name comes from the "name" field of the menu entry at its index, and only the
        // first tab starts checked.
        for (int i = 0; i < 6; i++) {
            CategoryItemView tab = (CategoryItemView) main.categoryBanner.getChildAt(i);
            assertEquals(menu.getAsJsonArray().get(i).getAsJsonObject().get("name").getAsString(), tab.getName());
            assertEquals(i == 0, tab.isChecked());
        }

        main.categoryBanner.getChildAt(2).performClick();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertTrue(((CategoryItemView) main.categoryBanner.getChildAt(2)).isChecked());
        assertFalse(((CategoryItemView) main.categoryBanner.getChildAt(0)).isChecked());
        // the top bar stays over the pages but the traffic and personal tabs
        main.categoryBanner.getChildAt(4).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.change_paper).getVisibility());
        // a page turned by a swipe checks its tab
        main.viewPager.setCurrentItem(1);
        assertTrue(((CategoryItemView) main.categoryBanner.getChildAt(1)).isChecked());
        // Turning from the traffic page to a page that has the bar shows the bar again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.change_paper).getVisibility());
    }

    @Test
    public void personalTabAsksForSignInFirst() throws Exception {
        MainActivity main = launch(new Intent());
        // Position 3 is the personal tab. While signed out, the tap leaves the pager on page 0 and
        // starts a login screen instead.
        main.categoryBanner.getChildAt(3).performClick();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertTrue(((CategoryItemView) main.categoryBanner.getChildAt(0)).isChecked());
        String login = shadowOf(main).getNextStartedActivity().getComponent().getClassName();
        // Either the plain or the auth-code login activity may be started; the assert's message
        // shows the name that actually was.
        assertTrue(login, login.matches("com\\.elvevan\\.usercenter\\.activity\\.UC(AuthCode)?LoginActivity"));

        UserCenterTesting.signIn("13700000022");
        // After signing in, the same tap turns to the personal page, which also hides the top bar.
        main.categoryBanner.getChildAt(3).performClick();
        assertEquals(3, main.viewPager.getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.change_paper).getVisibility());
    }

    @Test
    public void tabWithoutMenuIconsShowsItsOwnIconAndName() {
        // With no menu categories stored, the tab shows the traffic icons, colours and title
        // passed to it.
        CategoryConfig.categoriesByType.clear();
        CategoryItemView traffic = new CategoryItemView(app, CategoryConfig.trafficTabIconIds,
                CategoryConfig.tabColorIds, CategoryConfig.trafficTabTitleIds);
        assertEquals(app.getString(R.string.category_traffic), traffic.getName());
        // getCreatedFromResId gives the drawable resource the icon came from, so the normal and
        // the selected icon can be told apart.
        assertEquals(R.drawable.traffic_normal_icon, shadowOf(traffic.iconView.getDrawable()).getCreatedFromResId());
        traffic.setIsChecked(true);
        assertEquals(R.drawable.traffic_selected_icon, shadowOf(traffic.iconView.getDrawable()).getCreatedFromResId());
        assertEquals(app.getColor(R.color.tab_text_color_selected), traffic.labelView.getCurrentTextColor());
    }

    @Test
    public void failedMenuShowsAnErrorWhoseRetryBuildsTheTabs() {
        // Cleared so the activity must load the menu itself instead of reusing what setUp loaded.
        MainApp.categoryKeys.clear();
        // The stub server is pointed at another catalogue name, and the menu load fails, as the
        // error view below shows.
        System.setProperty("stub.catalogue", "no-such-catalogue.json");
        MainActivity main = launch(new Intent());
        View retry = main.findViewById(R.id.loading_reconnect_refresh);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.networkDataStateView.getVisibility());
        assertEquals(View.GONE, main.viewPager.getVisibility());
        assertEquals(View.GONE, main.categoryBanner.getVisibility());

        System.clearProperty("stub.catalogue");
        // Retry shows the loading layout at once, then shows the tabs after the normal catalogue
        // answers.
        retry.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.loading_layout).getVisibility());
        waitFor(() -> main.viewPager.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.networkDataStateView.getVisibility());
        assertEquals(6, main.categories.size());
    }

    @Test
    public void backTwiceLeavesAndTheTrafficTabStepsBackInItsPage() {
        MainActivity main = launch(new Intent());
        // The first back only shows the back_out_tips toast; the second back finishes the
        // activity.
        main.onBackPressed();
        assertEquals(app.getString(R.string.back_out_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        main = launch(new Intent());
        // On the traffic page, back goes to the hall's web view when that view can go back: it
        // steps back once, shows no toast and the activity stays open.
        main.viewPager.setCurrentItem(main.categories.indexOf("traffic"));
        HallFragment hall = (HallFragment) HallServiceProvider.getInstance().getFragment();
        shadowOf(hall.webView).setCanGoBack(true);
        int toasts = ShadowToast.shownToastCount();
        main.onBackPressed();
        assertEquals(1, shadowOf(hall.webView).getGoBackInvocations());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void hotWordsTurnInTheSearchBoxWhichOpensTheSearch() {
        // The video catalogue's hotWords is one string, split on the full-width comma into the
        // words the box shows in turn.
        String[] words = StubServer.catalogue("video").get("hotWords").getAsString().split("，");
        MainActivity main = launch(new Intent());
        TextView hotWord = main.findViewById(R.id.hot_word);
        waitFor(() -> words[0].contentEquals(hotWord.getText()));
        // After five more seconds the box shows the second word.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(words[1], hotWord.getText().toString());

        main.findViewById(R.id.rl_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search gets the word that was showing at the time of the tap, here the second one.
        assertEquals(words[1], search.getStringExtra("hot_word"));
    }

    @Test
    public void downloadIconOpensTheDownloadManagerOnce() {
        MainActivity main = launch(new Intent());
        main.findViewById(R.id.iv_up_version).performClick();
        // A single tap starts the manager action once; the second read is null, so no other
        // activity was started.
        assertEquals("optimal.action.downloader.manager", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void newVersionShowsItsDotAndOncePerCycleItsPrompt() {
        // The upgrade check asks for a validated network.
        validatedNetwork();
        MainActivity main = launch(new Intent());
        View dot = main.findViewById(R.id.iv_version_flag);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        // dialog() looks up the prompt's DialogFragment under MainActivity.TAG.
        Dialog prompt = dialog(main);
        assertEquals("5G先享助手 V2.1.0 新版本上线", ((TextView) prompt.findViewById(R.id.tv_version_name)).getText().toString());
        assertTrue(((TextView) prompt.findViewById(R.id.tv_info)).getText().toString().contains("5G云游戏专区"));

        prompt.findViewById(R.id.ok_btn).performClick();
        // Accepting the prompt starts the upgrade and says so in a toast.
        assertEquals(app.getString(R.string.start_upgrade), ShadowToast.getTextOfLatestToast());
        // the account icon tells the personal centre of the new version
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        main.findViewById(R.id.iv_account_holder).performClick();
        Intent account = shadowOf(main).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), account.getComponent().getClassName());
        assertTrue(account.getBooleanExtra("hasNewVersion", false));
        assertEquals("2.1.0", account.getStringExtra("versionName"));

        // the next start within the reminder cycle shows the dot, not the prompt
        int checks = StubServer.requests(UPGRADE).size();
        MainActivity again = launch(new Intent());
        waitFor(() -> again.findViewById(R.id.iv_version_flag).getVisibility() == View.VISIBLE);
        // Exactly one more request shows that the new launch checked again; within the cycle only
        // the prompt is held back.
        assertEquals(checks + 1, StubServer.requests(UPGRADE).size());
        assertNull(again.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG));
    }

    @Test
    public void upgradeIsNotPromptedWithoutStoragePermission() {
        validatedNetwork();
        // With storage writes denied, the dot still shows but the prompt fragment is never added.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = launch(new Intent());
        waitFor(() -> main.findViewById(R.id.iv_version_flag).getVisibility() == View.VISIBLE);
        assertNull(main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG));
    }

    @Test
    public void savedSignInIsRenewedOnStart() throws Exception {
        UserCenterTesting.signIn("13700000021");
        UCManager.sLogin = false; // a new start: the token is only in the preferences
        launch(new Intent());
        // On start the token saved in the preferences is used to sign in again, and the same
        // mobile number is reported.
        waitFor(UCManager::isLogin);
        assertEquals("13700000021", UCManager.getMobile(app));
    }

    @Test
    public void interstitialAdShowsOverTheMainScreen() {
        MainActivity main = launch(new Intent());
        // The interstitial dialog's context wraps the main activity, so the dialog is shown over
        // that screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof InsertScreenAdDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(main, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void eachTabButTheFirstAsksForANativeAdOnce() throws Exception {
        MainActivity main = launch(new Intent());
        // Reports already logged, so that only the requests caused by turning to page 2 are
        // counted.
        int reports = StubServer.requests("/dsp/sdk/event/report").size();
        main.viewPager.setCurrentItem(2);
        // Page 2's request is recognised by the slot id 10022 in a report body.
        waitFor(() -> reported("platSlotId=10022") > 0 && StubServer.requests("/dsp/sdk/event/report").size() > reports);
        int afterFirst = StubServer.requests("/dsp/sdk/event/report").size();

        // Turning away and back must not ask for another ad: adLoaded[2] stays set, and page 0,
        // the first tab, never asks at all.
        main.viewPager.setCurrentItem(0);
        main.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(afterFirst, StubServer.requests("/dsp/sdk/event/report").size());
        assertTrue(main.adLoaded[2]);
        assertFalse(main.adLoaded[0]);
    }

    @Test
    public void installedAppIsOfferedAndOpened() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.fiveg.speedtest";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // A launcher activity is registered for the package, so the app can be started.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.fiveg.speedtest");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, resolve("com.fiveg.speedtest", "Speed"));
        MainActivity main = launch(new Intent());

        // The package-added broadcast carries the package and the app name, which the offer's
        // message shows.
        app.sendBroadcast(new Intent("com.elvevan.optimal.action.MY_PACKAGE_ADDED")
                .putExtra("pkgName", "com.fiveg.speedtest").putExtra("appName", "5G测速"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog offer = dialog(main);
        assertEquals("5G测速 已安装完成，是否立即打开？", ((TextView) offer.findViewById(R.id.message)).getText().toString());
        offer.findViewById(R.id.ok_btn).performClick();
        assertEquals("com.fiveg.speedtest", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // ACTION_OPEN_APP sent from this app's own context opens the package directly, with no
        // prompt.
        app.sendBroadcast(new Intent("com.elvevan.optimal.action.ACTION_OPEN_APP").putExtra("pkgName", "com.fiveg.speedtest"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.fiveg.speedtest", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void openAppFromAnotherAppOpensNothing() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.other");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, resolve("com.example.other", "Other"));
        launch(new Intent());

        // The same broadcast sent from another package's context starts nothing.
        app.createPackageContext("com.example.other", 0).sendBroadcast(
                new Intent("com.elvevan.optimal.action.ACTION_OPEN_APP").putExtra("pkgName", "com.example.other"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void deepLinkIsHandedOnToTheWebPage() {
        // The link's query carries the URL-encoded webUrl, title, iconUrl and description;
        // decoded, they become the extras checked below.
        Uri link = Uri.parse("optimal://com.elvevan/web?webUrl=http%3A%2F%2Fh5zone.example%2Fact.html"
                + "&title=5G%E6%B4%BB%E5%8A%A8&iconUrl=http%3A%2F%2Fh5zone.example%2Fi.png&description=d");
        // The MainActivity action, limited to this package, must resolve to MainActivity.
        Intent action = new Intent("android.intent.action.MainActivity").setPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(action, 0).activityInfo.name);
        // the welcome screen hands the link on
        MainActivity main = launch(new Intent(app, MainActivity.class).setData(link));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("android.intent.action.WEB_SHOW", web.getAction());
        assertEquals("http://h5zone.example/act.html", web.getStringExtra("web_url"));
        assertEquals("5G活动", web.getStringExtra("web_name"));
        assertEquals("http://h5zone.example/i.png", web.getStringExtra("web_cover_url"));

        // a link without a title opens nothing
        main.onNewIntent(new Intent().setData(Uri.parse("optimal://com.elvevan/web?webUrl=http%3A%2F%2Fh5zone.example%2F")));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void emotionPicturesOfTheCommentsAreKept() {
        launch(new Intent());
        // The emotion pictures arrive with the settings after launch, so the test waits for them
        // before comparing the count with the catalogue's.
        waitFor(() -> AppConfigs.getEmotionPicBean() != null);
        assertEquals(StubServer.catalogue("video").getAsJsonArray("emotions").size(),
                AppConfigs.getEmotionPicBean().getData().getList().size());
    }

    @Test
    public void playedGamesAreQueriedAgainOnEachChange() {
        List<String> games = new ArrayList<>();
        MainActivity main = launch(new Intent());
        // Replaced after launch so it hears the queries made for later changes; it records the
        // game ids and then lets the normal handling run.
        main.gameQueryListener = new GameQueryCallback(main) {
            @Override
            public void onQueried(Cursor cursor) {
                games.clear();
                while (cursor.moveToNext()) {
                    games.add(cursor.getString(cursor.getColumnIndexOrThrow("game_id")));
                }
                super.onQueried(cursor);
            }
        };
        // the H5 game container adds a game it has played
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.elvevan.optimal.addHistory")
                .putExtra("game_id", "h5-7").putExtra("name", "跳跃方块").putExtra("url", "http://h5zone.example/jump.html"));
        waitFor(() -> games.contains("h5-7"));
    }

    @Test
    public void permissionsAreAskedOnceGranted() {
        // With no stored permission, the launch asks for every entry of
        // PermissionHelper.allPermissions.
        PermissionHelper.setStoredPermission(app, false);
        MainActivity main = launch(new Intent());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(PermissionHelper.allPermissions), Arrays.asList(asked.requestedPermissions));
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so every permission
        // counts as granted.
        int[] granted = new int[asked.requestedPermissions.length];
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        MainActivity again = launch(new Intent());
        // Once all were granted, the stored flag means the next launch asks for nothing.
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    /** A device on a network the system has validated (the upgrade check asks for one). */
    void validatedNetwork() {
        // The active network gets the validated capability on the shadow connectivity manager.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    static Dialog dialog(MainActivity main) {
        // Returns the Dialog of the DialogFragment stored under MainActivity.TAG.
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG)).getDialog();
    }

    MainActivity launch(Intent intent) {
        // setup() runs create, start and resume; idling the main looper then runs the work posted
        // during them.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        launched.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * A resolve entry whose activity name is the package, a dot and the given name, such as
     * com.fiveg.speedtest.Speed.
     */
    static ResolveInfo resolve(String pkg, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + "." + name;
        return info;
    }

    /**
     * Counts the logged report bodies that contain the text, at most one per body however often it
     * appears.
     */
    static int reported(String text) {
        int n = 0;
        for (String body : StubServer.requests("/dsp/sdk/event/report")) {
            n += body.contains(text) ? 1 : 0;
        }
        return n;
    }

    /**
     * Polls every 20 ms, idling the main looper each time so posted callbacks can make the
     * condition true. After 15 seconds it fails with "timed out", and an interrupt also fails the
     * test.
     */
    static void waitFor(BooleanSupplier condition) {
        long until = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > until) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
