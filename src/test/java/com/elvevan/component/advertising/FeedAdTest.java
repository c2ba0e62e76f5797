/*
 * Exercises the list ad views the ad service builds. Each test gets ads from the StubServer,
 * attaches the view to a FrameLayout set as the activity's content, binds one ad and waits for its
 * exposure hit before acting. The feed and video tests block on the service's Observable on an io
 * thread; the banner and float tests receive ads through callbacks and poll with await(). Clicks
 * go through AdsTesting.click, and the intent that was started is read from the activity shadow to
 * check where the ad leads.
 */
package com.elvevan.component.advertising;

import static com.elvevan.component.advertising.AdsTesting.await;
import static com.elvevan.component.advertising.AdsTesting.awaitTracked;
import static com.elvevan.component.advertising.AdsTesting.tracked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.elvevan.component.advertising.views.BannerAdView;
import com.elvevan.component.advertising.views.FloatAdView;
import com.elvevan.component.advertising.views.InfoStreamAdView;
import com.elvevan.component.advertising.views.VideoInfoStreamAdView;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.service.AdModuleService;
import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.zalrovik.advsdk.fuse.view.WebViewController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

/** The ads in lists (slots 10023, 10025, 10027, 10028/10029), as the feeds ask the ad service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedAdTest {

    Application app;
    Activity activity;
    FrameLayout list;
    AdModuleService ads;

    @Before
    public void setUp() throws Exception {
        app = AdsTesting.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new FrameLayout(activity);
        activity.setContentView(list);
        ads = ComponentManager.getInstance().getAdModuleService();
    }

    @Test
    public void feedAppAdIsReportedAndDownloadsAfterTheUserAgrees() throws Exception {
        AdsTesting.grantStorage(app);
        // blockingFirst waits for the first emission, and subscribeOn(io) keeps the request off
        // the test's main thread.
        AdBean bean = ads.fetchFeedAd(activity).subscribeOn(Schedulers.io()).blockingFirst();
        InfoStreamAdView view = (InfoStreamAdView) ads.createVideoPlayerView(activity);
        list.addView(view);
        view.setData(bean.getData().get(0));
        awaitTracked("exposure", "ad=9004");
        assertEquals("云端相册", view.titleText.getText().toString());
        assertEquals(View.VISIBLE, view.downloadProgressBar.getVisibility());

        AdsTesting.click(view);
        // The download is confirmed in an AlertDialog first, and clicking its confirm_tv accepts
        // it.
        AdsTesting.click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.confirm_tv));
        awaitTracked("click", "ad=9004");
        awaitTracked("start_install", "ad=9004");
    }

    @Test
    public void videoFeedAdReportsPlaybackAndEachQuartileOnce() throws Exception {
        AdBean bean = ads.fetchVideoAd(activity).subscribeOn(Schedulers.io()).blockingFirst();
        VideoInfoStreamAdView view = (VideoInfoStreamAdView) ads.createVideoAdView(activity);
        list.addView(view);
        view.setData(bean.getData().get(0));
        awaitTracked("exposure", "ad=9005");
        // Collects what the view passes on to an outside callback, to show that progress still
        // reaches it.
        List<Long> forwarded = new ArrayList<>();
        view.setVideoViewCallBack(new Jzvd.CallBack() {
            @Override
            public void muteStateChanged(boolean isMute, String url) {
            }

            @Override
            public void playProgressChanged(long progress, String url) {
                forwarded.add(progress);
            }

            @Override
            public void onVideoLoad() {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onVideoReplay() {
            }

            @Override
            public void onVideoProgress(int percent, long duration, long current) {
            }

            @Override
            public void onVideoEnd() {
            }
        });
        // The test drives the callback the view installed on its player directly, instead of
        // playing a video.
        Jzvd.CallBack player = view.videoView.callBack;
        player.onVideoStart();
        awaitTracked("video_start", "ad=9005");
        player.playProgressChanged(1200L, "u");
        assertEquals(1, forwarded.size());
        // 1500 of 15000 ms is the 10 % given, and this first progress report produces the 1 % hit.
        player.onVideoProgress(10, 15000, 1500);
        awaitTracked("video_progress_1", "ad=9005");
        // Both 30 % and 31 % are past the 25 % mark. The count below checks that the second report
        // does not send it again.
        player.onVideoProgress(30, 15000, 4500);
        player.onVideoProgress(31, 15000, 4650);
        awaitTracked("video_progress_25", "ad=9005");
        // This count reads the raw log rather than going through tracked(), so it is narrowed to
        // this delivery by its report id.
        String delivery = "rid=" + view.data.getReport_id() + "&";
        // The pause gives a duplicate request time to reach the server before counting.
        Thread.sleep(300);
        assertEquals(1, StubServer.requests("/adsdk/track/video_progress_25").stream()
                .filter(hit -> hit.contains(delivery)).count());
        // the 50 % mark was passed over in a seek: 75 % does not come before it
        player.onVideoProgress(80, 15000, 12000);
        Thread.sleep(300);
        // tracked() ignores hits from before this test, so only this run's 75 % reports count.
        assertFalse(tracked("video_progress_75", "ad=9005"));

        AdsTesting.click(view);
        Intent web = shadowOf(activity).getNextStartedActivity();
        // The ad opens its landing page through the WEB_SHOW action, with the URL in web_url.
        assertEquals("android.intent.action.WEB_SHOW", web.getAction());
        assertEquals("http://dsp.adserver.example/dsp/landing/9005.html", web.getStringExtra("web_url"));
        awaitTracked("click", "ad=9005");
    }

    @Test
    public void bannerDeepLinkFallsBackToTheLandingPage() throws Exception {
        List<AdBean.DataBean> got = new ArrayList<>();
        // The list arrives through the callback, so the test polls with await(), which also runs
        // the main looper.
        ads.loadAdsByPosition(activity, 2, adList -> got.addAll(adList));
        await(() -> !got.isEmpty());
        // the first list request of the run asks with firstFlag 1, later ones with 0
        int asked = StubServer.requests("/dsp/api/ads/list.do").size();
        assertTrue(StubServer.requests("/dsp/api/ads/list.do").get(asked - 1).contains("firstFlag=1"));
        ads.loadAdsByPosition(activity, 2, adList -> { });
        await(() -> StubServer.requests("/dsp/api/ads/list.do").size() > asked);
        assertTrue(StubServer.requests("/dsp/api/ads/list.do").get(asked).contains("firstFlag=0"));
        AdBean.DataBean deepLinkAd = null;
        // Keeps the last ad in the list whose act_type is DEEPLINK1.
        for (AdBean.DataBean ad : got) {
            if ("DEEPLINK1".equals(ad.getAct_type())) {
                deepLinkAd = ad;
            }
        }
        BannerAdView banner = (BannerAdView) ads.createAdItemView(activity);
        list.addView(banner, new FrameLayout.LayoutParams(984, 504));
        banner.setData(deepLinkAd);
        awaitTracked("exposure", "ad=9007");

        // no app on the device takes the deep link
        shadowOf(app).checkActivities(true);
        // With checkActivities on, starting an intent that no activity resolves fails. The banner
        // must then report deeplink_fail and fall back to the landing page.
        AdsTesting.click(banner);
        awaitTracked("deeplink_fail", "ad=9007");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.WEB_SHOW", web.getAction());
        assertEquals("http://dsp.adserver.example/dsp/landing/9007.html", web.getStringExtra("web_url"));
        awaitTracked("click", "ad=9007");
    }

    @Test
    public void floatAdShowsOverTheListAndOpensItsPage() throws Exception {
        RecyclerView recycler = new RecyclerView(activity);
        list.addView(recycler);
        View[] shown = new View[1];
        // The float ad view is handed back through onItemClick, and the test adds it to the list
        // so it can be clicked.
        ads.setupRecyclerAdapter(activity, recycler, new AdModuleService.RecyclerClickListener() {
            @Override
            public void onItemClick(View view) {
                shown[0] = view;
                list.addView(view);
            }

            @Override
            public void onItemSelected(String id) {
            }
        });
        await(() -> shown[0] != null);
        FloatAdView floatAd = (FloatAdView) shown[0];
        awaitTracked("exposure", "ad=9006");

        AdsTesting.click(floatAd);
        Intent page = shadowOf(activity).getNextStartedActivity();
        // This ad starts the SDK's WebViewController directly, with the page in the "url" extra
        // rather than WEB_SHOW's web_url.
        assertEquals(WebViewController.class.getName(), page.getComponent().getClassName());
        assertEquals("http://dsp.adserver.example/dsp/landing/9006.html", page.getStringExtra("url"));
        awaitTracked("click", "ad=9006");
    }
}
