/*
 * Tests the web screens and two EventBus announcements. The test object itself subscribes to the
 * default bus for the length of each test and collects AlipayReturnEvent and NetworkRefreshEvent
 * into events in the order they are posted. setUp registers and tearDown unregisters, so the bus
 * never keeps a subscriber from an earlier test. The browser test checks the loaded URL and the
 * title. It also checks that back steps back in the WebView while it can go back, and finishes the
 * activity otherwise.
 */
package cn.telvebex.gamehall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.telvebex.gamehall.receiver.NetChangeReceiver;
import cn.telvebex.gamehall.ui.activity.user.CustomerServiceActivity;
import cn.telvebex.gamehall.ui.activity.vip.AlpaySuccessActivity;
import cn.telvebex.gamehall.ui.activity.web.LocalWebSiteActivity;
import cn.telvebex.gamehall.ui.activity.web.WebBrowserAty;
import lib.app.core.event.NetworkRefreshEvent;
import lib.app.core.event.vip.AlipayReturnEvent;

/**
 * The web pages (WebBrowserAty, LocalWebSiteActivity, customer service), the
 * Alipay return page and the network receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAndEventsTest {

    /**
     * Both subscriber methods share this list, so an index gives the order in which the two kinds
     * of event arrived. JUnit creates a new test instance per test, so the list starts empty each
     * time.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * EventBus calls this only while the object is registered, which setUp arranges.
     */
    @Subscribe
    public void onAlipay(AlipayReturnEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onNetwork(NetworkRefreshEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        GameHallTesting.start(false);
        // Registered before any screen is built, so events posted while an activity is set up
        // reach events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus outlives the test instance; unregistering keeps it from delivering to a
        // finished test.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void theBrowserLoadsThePageAndGoesBackInIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowserAty.class)
                .putExtra("WEB_URL", "http://gamehall.example:8099/gamehall-ws/html/common_problem.html")
                .putExtra("WEB_TITLE", "常见问题");
        WebBrowserAty page = Robolectric.buildActivity(WebBrowserAty.class, intent).setup().get();
        // The WEB_URL extra is expected to be loaded unchanged.
        assertEquals("http://gamehall.example:8099/gamehall-ws/html/common_problem.html", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("常见问题", page.titleView.getText().toString());
        // With canGoBack true, the back view must call goBack once and leave the activity open.
        // With false, the same click must finish it.
        shadowOf(page.webView).setCanGoBack(true);
        page.backView.performClick();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        shadowOf(page.webView).setCanGoBack(false);
        page.backView.performClick();
        assertTrue(page.isFinishing());

        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerServiceActivity.class)).setup().get();
        // Built without extras, yet expected to load the customer_service page on the same host as
        // the page above.
        assertEquals("http://gamehall.example:8099/gamehall-ws/html/customer_service.html", shadowOf(service.webView).getLastLoadedUrl());
    }

    @Test
    public void aLocalPageShowsItsContent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalWebSiteActivity.class)
                .putExtra("WEB_TITLE", "活动规则").putExtra("WEB_CONTENT", "<p>每日签到领积分</p>");
        LocalWebSiteActivity page = Robolectric.buildActivity(LocalWebSiteActivity.class, intent).setup().get();
        assertEquals("活动规则", page.titleView.getText().toString());
        // Content passed in WEB_CONTENT is loaded as data through loadDataWithBaseURL rather than
        // by URL, so the loaded data is searched for the text.
        assertTrue(shadowOf(page.webView).getLastLoadDataWithBaseURL().data.contains("每日签到领积分"));
    }

    @Test
    public void theAlipayReturnAndNetworkChangesAreAnnounced() {
        AlpaySuccessActivity alipay = Robolectric.buildActivity(AlpaySuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlpaySuccessActivity.class)).setup().get();
        // The return screen is expected to finish during setup, having posted AlipayReturnEvent
        // first.
        assertTrue(alipay.isFinishing());
        assertTrue(events.get(0) instanceof AlipayReturnEvent);

        // The receiver is called directly with a connectivity-change Intent. Its
        // NetworkRefreshEvent lands at index 1, after the Alipay event, because both tests' events
        // share one list.
        new NetChangeReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(events.get(1) instanceof NetworkRefreshEvent);
    }
}
