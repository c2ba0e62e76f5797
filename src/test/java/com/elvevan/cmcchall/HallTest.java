/*
 * Tests the hall web module. setUp starts every cmcchall module class named in AppConfigs, as the
 * app does. Tests then reach the traffic tab through ComponentManager and HallActivity through its
 * action. await polls with main-looper idling because the page URL is set asynchronously, and
 * request builds a minimal main-frame GET request for calling the WebViewClient by hand. The tests
 * cover the loaded hall URL and back steps, the handing of payment links to installed apps, and
 * the swap of the web view for the error layout on a load error or a refused response.
 */
package com.elvevan.cmcchall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvevan.cmcchall.fragment.HallFragment;
import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.service.BackNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.ResponseBody;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HallTest {
    private Application app;

    /** HallServiceApp started as MainApp starts it (by its name in AppConfigs). */
    @Before
    public void setUp() throws Exception {
        // The stub starts before any module is initialised.
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // Only classes under com.elvevan.cmcchall. are started, each on a fresh instance that must
        // be a BaseApp with a no-argument constructor.
        for (String name : AppConfigs.moduleClassNames) {
            if (name.startsWith("com.elvevan.cmcchall.")) {
                ((BaseApp) Class.forName(name).newInstance()).initBusinessModules(app);
            }
        }
    }

    /**
     * Polls every 20 ms for up to 15 s, idling the main looper between checks, and fails with
     * "timed out" when time runs out.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Every member returns a fixed value: the URL as given, main frame, no redirect, a user
     * gesture, GET and no headers.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void trafficTabLoadsTheHallPageOfThisDeviceAndStepsBackInIt() throws Exception {
        BackNavigator tab = ComponentManager.getInstance().getTrafficComponent();
        // Before any fragment exists, the tab cannot go back.
        assertFalse(tab.canGoBack());
        Fragment fragment = tab.getFragment();
        // getFragment must return the same instance on each call.
        assertSame(fragment, tab.getFragment());
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its webView is available on the next
        // line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        WebView web = ((HallFragment) fragment).webView;
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the prefix is checked; the device id after deviceid= is not fixed by the test.
        assertTrue(url, url.startsWith("http://mobile-api.example:8099/5gmobile-ws/hall/index.html?deviceid="));

        shadowOf(web).setCanGoBack(true);
        // The tab's canGoBack follows the WebView's, and goBack must step back in it exactly once.
        assertTrue(tab.canGoBack());
        tab.goBack();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void hallActivityHandsPaymentLinksToTheInstalledAppsAndShowsLoadErrors() throws Exception {
        Intent intent = new Intent("com.elvevan.cmcchall.action.HallActivity").setPackage(app.getPackageName());
        assertEquals(HallActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        HallActivity activity = Robolectric.buildActivity(HallActivity.class, intent).setup().get();
        WebView web = activity.hallFragment.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Installing a package with this name lets the weixin link be handed on. No package is
        // installed for the alipays link.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);

        // Both links are overridden. The weixin link must start an activity with the link as its
        // data, while the alipays link starts nothing and shows the toast checked below.
        assertTrue(client.shouldOverrideUrlLoading(web, request("weixin://wap/pay?orderId=t1-x")));
        assertEquals("weixin://wap/pay?orderId=t1-x", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, request("alipays://platformapi/startapp?orderId=t1-x")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请检查支付宝是否安装", ShadowToast.getTextOfLatestToast());

        // A host-lookup error on the main-frame page is expected to hide the WebView and show
        // loading_result_layout.
        client.onReceivedError(web, request("http://mobile-api.example:8099/5gmobile-ws/hall/index.html"),
                new WebResourceError() {
                    public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
                    public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
                });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_result_layout).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
    }

    @Test
    public void aHallRequestTheServerRefusesShowsTheErrorLayout() throws Exception {
        Intent intent = new Intent("com.elvevan.cmcchall.action.HallActivity").setPackage(app.getPackageName());
        HallActivity activity = Robolectric.buildActivity(HallActivity.class, intent).setup().get();
        // A body with resultCode 1 is fed to the presenter directly, with no network call, and
        // must show the same error layout.
        activity.hallFragment.presenter.getResponseBody(ResponseBody.create(null, "{\"resultCode\":1}"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_result_layout).getVisibility());
    }
}
