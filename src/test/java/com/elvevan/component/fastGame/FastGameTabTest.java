/*
 * Robolectric tests of the game tab fragment. A test host activity loads the tab list from the
 * stub server, each tab's page is found by its tabId, and module feeds are checked by the classes
 * of the row views the RecyclerViews lay out. Failure cases point the stub at a catalogue file
 * through the stub.catalogue system property, which tearDown clears. A held AsyncTask executor and
 * a hand-made WebView error test how the H5 page handles images. Tests poll with
 * FastGameTesting.await and idle the main looper after page switches.
 */
package com.elvevan.component.fastGame;

import static com.elvevan.component.fastGame.FastGameTesting.await;
import static com.elvevan.component.fastGame.FastGameTesting.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvevan.component.advertising.views.FloatAdView;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.utils.PrefUtils;
import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.component.fastGame.item_view.BigPictureView;
import com.elvevan.component.fastGame.item_view.BlurBannerView;
import com.elvevan.component.fastGame.item_view.ChoiceBannerView;
import com.elvevan.component.fastGame.item_view.ClassBannerView;
import com.elvevan.component.fastGame.item_view.HorizontalView;
import com.elvevan.component.fastGame.item_view.MsgView;
import com.elvevan.component.fastGame.item_view.RankView;
import com.elvevan.component.fastGame.item_view.VerticalView;
import com.elvevan.component.fastGame.item_view.VideoView;
import com.elvevan.component.fastGame.ui.fragment.FastGameChildFragment;
import com.elvevan.component.fastGame.ui.fragment.FastGameFragment;
import com.elvevan.component.fastGame.ui.fragment.FastGameWebFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The game tab: its tabs from the server, the module feed of each, and what a failed request shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h2400dp")
public class FastGameTabTest {

    /**
     * Base address shared by the stub's web pages, media and images; expected URLs in assertions
     * are built from it.
     */
    static final String BASE = "https://dsp.adservice.example/dsp/";

    Application app;

    @Before
    public void setUp() throws Exception {
        app = FastGameTesting.start();
    }

    @After
    public void tearDown() {
        // Clearing here means a test that fails part way does not leave the broken catalogue set
        // for the next test.
        System.clearProperty("stub.catalogue");
    }

    /** The page of a tab, by the tab's id (the web page has none). */
    static View page(FastGameFragment tab, Class<? extends Fragment> type, int tabId) {
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            // A page with no arguments matches any tabId, so for the web page the first fragment
            // of that type is returned. Only fragments the child manager has already created are
            // seen, and a page not yet created ends in the AssertionError.
            if (type.isInstance(page) && (page.getArguments() == null || page.getArguments().getInt("tabId") == tabId)) {
                // getView is null if the fragment has not created its view yet.
                return page.getView();
            }
        }
        throw new AssertionError("no page of tab " + tabId);
    }

    /**
     * Lists the classes of the laid-out children in screen order. Rows that are off screen or
     * recycled are absent, so the expected counts rely on the tall screen in the Config
     * qualifiers.
     */
    static List<Class<?>> rows(RecyclerView list) {
        List<Class<?>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i).getClass());
        }
        return rows;
    }

    @Test
    public void theTabListsTheServersTabsAndHandsTheStatusBarStyleToTheHost() throws Exception {
        assertTrue(ComponentManager.getInstance().getFastGameComponent().getFragment() instanceof FastGameFragment);
        // Earlier list requests are counted first, so index before points at the request this host
        // makes, whatever was sent earlier.
        int before = StubServer.requests("/dsp/api/gameModular/list").size();
        FastGameTesting.Host host = Robolectric.buildActivity(FastGameTesting.Host.class).setup().get();
        FastGameFragment tab = host.fragment;
        await(() -> tab.modularBean != null);
        List<String> requests = StubServer.requests("/dsp/api/gameModular/list");
        // The recorded request is URL-decoded before looking for tab_id 0.
        assertTrue(URLDecoder.decode(requests.get(before), "UTF-8").contains("\"tab_id\":0"));

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tab.tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(tab.tabLayout.getTabAt(i).getText()));
        }
        assertEquals(Arrays.asList("精选", "推荐", "H5游戏", "排行"), titles);
        // The pager opens on index 1, not on the first tab.
        assertEquals(1, tab.viewPager.getCurrentItem());
        // the h5 tab is a web page of the tab's address, below the tab band
        WebView web = find(page(tab, FastGameWebFragment.class, 2), WebView.class).get(0);
        assertEquals(BASE + "h5/page/hall", shadowOf(web).getLastLoadedUrl());
        // The web view's top margin equals the tab band's height, so the page starts below the
        // band.
        assertEquals(tab.tabLayout.getLayoutParams().height, ((ViewGroup.MarginLayoutParams) web.getLayoutParams()).topMargin);

        // the first page lies under a see-through band: the host is told to use the light style
        assertEquals(Arrays.asList(false), host.shown);
        // host.shown records each style handed to the host in order: false for the opening page,
        // true on page 0, then false again on page 3.
        tab.viewPager.setCurrentItem(0, false);
        // Idling delivers the page-change callbacks before host.shown is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(false, true), host.shown);
        TextView selected = (TextView) tab.tabLayout.getTabAt(0).getCustomView();
        // On the light-style page, the selected tab's custom text is opaque white.
        assertEquals(0xFFFFFFFF, selected.getCurrentTextColor());
        tab.viewPager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(false, true, false), host.shown);
    }

    @Test
    public void eachTabShowsItsModulesAndTheShownPagePlaysItsVideo() throws Exception {
        // The autoplay preference is set before openTab.
        PrefUtils.setIntPref("home_recommend", 1, app);
        // Gives the stub player a 60-second clip at the video's address so that playback can start
        // with no decoder.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BASE + "media/game-702.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        FastGameFragment tab = FastGameTesting.openTab();
        RecyclerView home = (RecyclerView) tab.firstFragment.getView().findViewById(R.id.recycler_view);
        // Six rows are expected, the last being a plain View.
        await(() -> home.getChildCount() == 6);
        assertEquals(Arrays.asList(BlurBannerView.class, MsgView.class, HorizontalView.class, VideoView.class,
                BigPictureView.class, View.class), rows(home));
        // a module kind this version does not know takes no room
        assertEquals(0, home.getChildAt(5).getHeight());
        BlurBannerView banner = (BlurBannerView) home.getChildAt(0);
        assertEquals("跳跃方块", banner.itemTitleViews.get(2).getText().toString());
        assertEquals("热门榜", banner.itemTitleViews.get(4).getText().toString());
        // behind the banner: its cover, scaled down and blurred
        await(() -> banner.frontBgView.getDrawable() != null);
        assertEquals(50, ((android.graphics.drawable.BitmapDrawable) banner.frontBgView.getDrawable()).getBitmap().getWidth());
        MsgView ticker = (MsgView) home.getChildAt(1);
        // The ticker's current child must show the first message.
        assertEquals("星际守卫", ((TextView) ticker.scrollTextView.getCurrentView()).getText().toString());
        List<String> names = new ArrayList<>();
        // find collects every TextView under the horizontal row. Only those with the name_tv id
        // are game names, and they are kept in order.
        for (TextView name : find(home.getChildAt(2), TextView.class)) {
            if (name.getId() == R.id.name_tv) {
                names.add(name.getText().toString());
            }
        }
        assertEquals(Arrays.asList("萌宠农场", "5G赛车", "跳跃方块", "超清直播"), names);
        assertEquals("5G赛车", ((BigPictureView) home.getChildAt(4)).nameView.getText().toString());

        // the video starts once its page is the one shown (autoplay is on)
        VideoView video = (VideoView) home.getChildAt(3);
        // The player stays idle until page 0 is shown. Showing it starts the video, and moving to
        // page 1 pauses it.
        assertEquals(Jzvd.STATE_NORMAL, video.videoPlayer.state);
        tab.viewPager.setCurrentItem(0, false);
        await(() -> video.videoPlayer.state == Jzvd.STATE_PLAYING);
        assertEquals("极速飞车", video.appNameView.getText().toString());
        tab.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Jzvd.STATE_PAUSE, video.videoPlayer.state);

        // the shown child tab loads its own feed
        RecyclerView recommended = (RecyclerView) page(tab, FastGameChildFragment.class, 1).findViewById(R.id.recycler_view);
        await(() -> recommended.getChildCount() == 3);
        assertEquals(Arrays.asList(ChoiceBannerView.class, VerticalView.class, ClassBannerView.class), rows(recommended));

        // the rank tab: its pages of rankings, and the in-list ad view of the ad module over the list
        tab.viewPager.setCurrentItem(3, false);
        // Idling lets the rank page be created and start its feed before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View rankPage = page(tab, FastGameChildFragment.class, 3);
        RecyclerView ranks = (RecyclerView) rankPage.findViewById(R.id.recycler_view);
        // The rank list is expected to lay out two rows, and its first row is a RankView.
        await(() -> ranks.getChildCount() == 2);
        RankView rank = (RankView) ranks.getChildAt(0);
        assertEquals(2, rank.viewPager.getAdapter().getCount());
        // The ad view arrives separately from the rows, so it is awaited on its own.
        await(() -> !find(rankPage, FloatAdView.class).isEmpty());
        // The float ad must sit directly in the rank page's content_fl, checked by identity.
        assertTrue(find(rankPage, FloatAdView.class).get(0).getParent() == rankPage.findViewById(R.id.content_fl));
    }

    @Test
    public void aFailedRequestShowsRetryAndRetryLoads() throws Exception {
        // a back end that cannot answer the feed (its catalogue lacks the game tab's section)
        File broken = File.createTempFile("catalogue", ".json");
        // The temporary catalogue holds an ads section and nothing else.
        Files.write(broken.toPath(), "{\"ads\":{}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.catalogue", broken.getPath());
        FastGameTesting.Host host = Robolectric.buildActivity(FastGameTesting.Host.class).setup().get();
        FastGameFragment tab = host.fragment;
        // Retry counts as shown only when the state view, its result layout and its reconnect
        // button are all visible.
        await(() -> shownRetry(tab.loadingView));
        assertEquals(View.GONE, tab.contentView.getVisibility());

        // The property is cleared before the click so that the retry's request gets normal
        // answers.
        System.clearProperty("stub.catalogue");
        FastGameTesting.click(tab.loadingView.reconnectView);
        await(() -> tab.modularBean != null);
        assertEquals(View.VISIBLE, tab.contentView.getVisibility());

        // a child tab whose feed fails shows retry in its own page
        System.setProperty("stub.catalogue", broken.getPath());
        // The broken catalogue is set again only after the tab list has loaded, so just the rank
        // page's own request fails.
        tab.viewPager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View rankPage = page(tab, FastGameChildFragment.class, 3);
        NetworkDataStateView failed = rankPage.findViewById(R.id.loading_view);
        await(() -> shownRetry(failed));
        System.clearProperty("stub.catalogue");
        FastGameTesting.click(failed.reconnectView);
        RecyclerView ranks = (RecyclerView) rankPage.findViewById(R.id.recycler_view);
        await(() -> ranks.getChildCount() == 2);
        // After a successful retry, the child page's state view is gone.
        assertEquals(View.GONE, failed.getVisibility());
    }

    @Test
    public void anImageLongPressedAndLeftBeforeItComesShowsNoDialog() throws Exception {
        List<Runnable> downloads = new ArrayList<>();
        // Tasks handed to AsyncTask are collected instead of run, so the image download can be run
        // only after the screen is gone.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        ActivityController<FastGameTesting.Host> screen = Robolectric.buildActivity(FastGameTesting.Host.class).setup();
        await(() -> screen.get().fragment.modularBean != null);
        WebView web = find(page(screen.get().fragment, FastGameWebFragment.class, 2), WebView.class).get(0);
        // The hit test is faked as an image at this address, and the long-press listener must
        // report the press as handled.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, BASE + "img/game-icon-701.png"));
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));

        // The host is paused, stopped and destroyed before the held task runs. The looper is then
        // idled to deliver the task's result, and no dialog may appear.
        screen.pause().stop().destroy();
        downloads.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anImageThatFailsLeavesTheH5PageShown() throws Exception {
        FastGameTesting.Host host = Robolectric.buildActivity(FastGameTesting.Host.class).setup().get();
        await(() -> host.fragment.modularBean != null);
        View page = page(host.fragment, FastGameWebFragment.class, 2);
        WebView web = find(page, WebView.class).get(0);
        // This request reports isForMainFrame as false, so it stands for a failed resource inside
        // the page rather than the page itself.
        shadowOf(web).getWebViewClient().onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(BASE + "img/missing.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        }, null);
        // Progress 100 completes the load. The page must stay visible, with no retry shown.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertFalse(shownRetry(find(page, NetworkDataStateView.class).get(0)));
    }

    /**
     * Any one of the three views being hidden gives false.
     */
    static boolean shownRetry(NetworkDataStateView view) {
        return view.getVisibility() == View.VISIBLE && view.resultLayout.getVisibility() == View.VISIBLE
                && view.reconnectView.getVisibility() == View.VISIBLE;
    }
}
