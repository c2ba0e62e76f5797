/*
 * Opens WebViewController as an activity through create, start and resume, from an intent with url
 * and title extras. page() reaches the platform WebView behind mWebView so its shadow can report
 * the last loaded URL and the JS interfaces registered as "optimal" and "xjsdk". The tests call
 * those bridges directly and check javascript: URLs, started activities and services, and local
 * broadcasts. setUp resets the singletons and inits SdkManager, so that user-id changes made
 * through it reach the open page.
 */
package com.zalrovik.advsdk.fuse.view;

import static com.zalrovik.advsdk.AdSdkTesting.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;

import com.zalrovik.advsdk.AdSdkTesting;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.fuse.listener.AndroidtoJs;
import com.zalrovik.advsdk.fuse.listener.XjSdk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** WebViewController, the H5 game and web container, with its JS bridges and its service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewControllerTest {

    static final String GAME = "http://h5zone.example:8099/game/1001.html";
    Application app;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void setUp() {
        AdSdkTesting.reset();
        app = RuntimeEnvironment.getApplication();
        SdkManager.getInstance().init(app);
    }

    WebViewController open(Intent intent) {
        // The test intents carry only extras, so the component is set here.
        intent.setClass(app, WebViewController.class);
        return Robolectric.buildActivity(WebViewController.class, intent).create().start().resume().get();
    }

    static WebView page(WebViewController controller) {
        // The cast needs the wrapper's view to be a platform WebView; only then can shadowOf read
        // its loaded URLs and JS interfaces.
        return (WebView) controller.mWebView.getView();
    }

    @Test
    public void opensThePageWithTheUserAndTitle() {
        SdkManager.getInstance().setUserId("u9");
        WebViewController controller = open(new Intent().putExtra("url", GAME).putExtra("title", "5G赛车"));
        // The user id is appended to the URL as a userId query parameter. The title extra goes to
        // the title bar's centre text.
        assertEquals(GAME + "?userId=u9", shadowOf(page(controller)).getLastLoadedUrl());
        assertEquals("5G赛车", controller.titleBar.centerText.getText().toString());
    }

    @Test
    public void aNewIntentWithAUrlLoadsThatPage() {
        WebViewController controller = open(new Intent().putExtra("url", GAME));
        String next = "http://h5zone.example:8099/game/1002.html";
        // No user id was set, so the new url is loaded unchanged.
        controller.onNewIntent(new Intent().putExtra("url", next));
        assertEquals(next, shadowOf(page(controller)).getLastLoadedUrl());
    }

    @Test
    public void pageHearsLoginStateThroughItsCallback() {
        WebViewController controller = open(new Intent().putExtra("url", GAME));
        AndroidtoJs bridge = (AndroidtoJs) shadowOf(page(controller)).getJavascriptInterface("optimal");
        // With no user logged in, checkLogin(true) starts the login action and answers the page
        // with an empty id and checkUserInfo. Both appear only after the main looper is idled.
        bridge.checkLogin(true);
        ShadowLooper.idleMainLooper();
        assertEquals("optimal.action.login.user.center.AuthCodeLogin", shadowOf(app).getNextStartedActivity().getAction());
        assertEquals("javascript:zqCallback('','checkUserInfo')", shadowOf(page(controller)).getLastLoadedUrl());

        // The page then follows the login state: a new user id loads zqCallback with that id and
        // userInfo, and logOut loads it with an empty id and logOut.
        SdkManager.getInstance().setUserId("u9");
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:zqCallback('u9','userInfo')", shadowOf(page(controller)).getLastLoadedUrl());
        SdkManager.getInstance().logOut();
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:zqCallback('','logOut')", shadowOf(page(controller)).getLastLoadedUrl());

        // showGameDetail starts the detail action at once, passing the id as detail_id.
        bridge.showGameDetail("1002");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals("optimal.action.game.detail", detail.getAction());
        assertEquals("1002", detail.getStringExtra("detail_id"));
    }

    @Test
    public void gameIsCheckedAndAddedToTheHistory() throws Exception {
        final List<Intent> history = new ArrayList<>();
        // Catches the add-history local broadcast that ZQFuseService sends once the game is
        // checked.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                history.add(intent);
            }
        }, new IntentFilter(ZQFuseService.actionAddHistory));
        // A game page starts ZQFuseService with the check-game action. The test takes that intent
        // from the queue and runs it on the service by hand.
        open(new Intent().putExtra("url", GAME).putExtra("game", true).putExtra("game_id", "1001")
                .putExtra("name", "5G赛车"));
        Intent check = shadowOf(app).getNextStartedService();
        assertEquals(ZQFuseService.actionCheckGame, check.getAction());
        ZQFuseService service = Robolectric.buildIntentService(ZQFuseService.class, check).create().get();
        // onHandleIntent runs on the test thread, but the history broadcast may come later, hence
        // the await.
        service.onHandleIntent(check);
        await(() -> history.size() == 1);
        assertEquals("1001", history.get(0).getStringExtra("game_id"));
        assertEquals(GAME, history.get(0).getStringExtra("url"));
        // The next queued service start carries actionInitX5.
        assertEquals(ZQFuseService.actionInitX5, shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void xjsdkDownloadsTheAppAndStartsItsInstaller() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewController controller = open(new Intent().putExtra("url", GAME));
        XjSdk xjsdk = (XjSdk) shadowOf(page(controller)).getJavascriptInterface("xjsdk");
        // downloadAndInstall fetches the APK and then launches the installer.
        // peekNextStartedActivity leaves the queue intact while polling.
        xjsdk.downloadAndInstall("http://tracking.example/adsdk/apk/speed.apk", "5G测速");
        await(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && "application/vnd.android.package-archive".equals(next.getType());
        });
        // The APK is fetched exactly once.
        assertEquals(1, StubServer.requests("/adsdk/apk/speed.apk").size());
    }
}
