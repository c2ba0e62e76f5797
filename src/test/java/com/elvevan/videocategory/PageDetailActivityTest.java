/*
 * Exercises the video detail screen against catalogue ids known to StubServer. The cases are
 * playback in a web page or an external app, collecting and scoring, the sign-in gate, and the
 * retry after a failed load. StubServer starts once per class and the app is started before every
 * test. stop() signs out and destroys the last controller, so no login state or live activity
 * carries into the next test. open() reaches the screen through its public intent action and waits
 * until the detail reply is in. Tests record a request count before an action and wait for it to
 * grow, so earlier traffic on the same path cannot satisfy the check.
 */
package com.elvevan.videocategory;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.elvevan.component.basecomponent.view.NetworkDataStateView;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.videocategory.ui.PageDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageDetailActivityTest {

    public Application app;
    /**
     * Only the latest built activity is kept here, so a test that opens the screen twice must
     * destroy the first one itself.
     */
    public ActivityController<PageDetailActivity> controller;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void start() {
        app = VideoTestSupport.startApp();
    }

    @After
    public void stop() {
        // Every test ends signed out; collectingWithoutSignInOpensTheSignIn relies on starting
        // that way.
        UCManager.setLoginState(app, false, -1);
        // This stays null when a test fails before any screen is built.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the detail as other screens do, through its intent action. */
    PageDetailActivity open(String id) {
        Intent intent = new Intent("optimal.action.5gvideo.detail").putExtra("detail_id", id);
        // Fails unless the manifest maps the action to PageDetailActivity, so the way other
        // screens open the detail is checked as well.
        ResolveInfo handler = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(PageDetailActivity.class.getName(), handler.activityInfo.name);
        controller = Robolectric.buildActivity(PageDetailActivity.class, intent).setup();
        PageDetailActivity activity = controller.get();
        // pageDetail is set once the detail reply has arrived, and callers read the views only
        // after that.
        VideoTestSupport.waitFor("the detail", () -> activity.pageDetail != null);
        return activity;
    }

    TextView text(PageDetailActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void detailShowsTheVideoAndPlaysItInAWebPage() {
        PageDetailActivity activity = open("v103");
        assertEquals("5G云游戏体验", text(activity, R.id.tv_movie_title).getText().toString());
        assertEquals("一分钟看懂5G云游戏。", text(activity, R.id.tv_summary_info).getText().toString());
        // A hidden network-state view means the load succeeded.
        assertEquals(View.GONE, activity.findViewById(R.id.pagedetail_netstate_view).getVisibility());

        VideoTestSupport.click(activity.findViewById(R.id.screen_paly));
        // v103 has no external app installed for it, so play opens the web screen with the media
        // URL in "web_url".
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.WEB_SHOW", web.getAction());
        assertEquals("http://video-api.example:8099/ws/media/v103.mp4", web.getStringExtra("web_url"));
    }

    @Test
    public void anExternalAppVideoOpensTheVideoAppAndReportsTheWatch() {
        // An installed package with the external video app's name makes v101 play there instead of
        // in a web page.
        PackageInfo videoApp = new PackageInfo();
        videoApp.packageName = "com.cmcc.cmvideo";
        shadowOf(app.getPackageManager()).installPackage(videoApp);
        PageDetailActivity activity = open("v101");
        assertTrue(text(activity, R.id.tv_movie_diractor).getText().toString().startsWith("2019/导演：郭帆"));
        // The watch report is counted before the tap; get(reports) below is then the first report
        // sent after it.
        int reports = StubServer.requests("/ws/api/videoInfo/updateVideoInfo").size();

        VideoTestSupport.click(activity.findViewById(R.id.screen_paly));
        // The started intent carries the app's play link with the content id as its data.
        assertEquals("miguvideo://miguvideo?action=play&contentId=v101",
                String.valueOf(shadowOf(activity).getNextStartedActivity().getData()));
        VideoTestSupport.waitFor("the watch report", () -> StubServer.requests("/ws/api/videoInfo/updateVideoInfo").size() > reports);
        assertTrue(StubServer.requests("/ws/api/videoInfo/updateVideoInfo").get(reports).contains("\"id\":\"v101\""));
    }

    @Test
    public void aSignedInUserCollectsAndScoresAVideo() {
        VideoTestSupport.signIn("13700000101");
        PageDetailActivity activity = open("v104");
        TextView collect = text(activity, R.id.tv_collect_text);
        assertEquals("收藏", collect.getText().toString());

        VideoTestSupport.click(activity.findViewById(R.id.tv_collect));
        VideoTestSupport.waitFor("collected", () -> "已收藏".equals(collect.getText().toString()));
        int scores = StubServer.requests("/ws/api/app/ratingscale/addvideo").size();
        // The rating callback is called directly with 4 stars instead of touching the bar.
        activity.scoreView.ratingStar.callBack.onRatingStarChanged(4);
        VideoTestSupport.waitFor("the score", () -> StubServer.requests("/ws/api/app/ratingscale/addvideo").size() > scores);
        // The first screen is destroyed here because open() replaces controller and stop() only
        // destroys the latest one.
        controller.pause().stop().destroy();

        // opened again, the page reads the collection, the user's score and the average back
        PageDetailActivity again = open("v104");
        VideoTestSupport.waitFor("the collection state", () -> "已收藏".equals(text(again, R.id.tv_collect_text).getText().toString()));
        // The 4 stars come back as a score of 8, and the director line ends with the average of
        // 8.0.
        VideoTestSupport.waitFor("the user's score", () -> again.scoreView.getScore() == 8f);
        assertTrue(text(again, R.id.tv_movie_diractor).getText().toString().endsWith("/8.0分"));

        VideoTestSupport.click(again.findViewById(R.id.tv_collect));
        VideoTestSupport.waitFor("uncollected", () -> "收藏".equals(text(again, R.id.tv_collect_text).getText().toString()));
    }

    @Test
    public void collectingWithoutSignInOpensTheSignIn() {
        PageDetailActivity activity = open("v104");
        // The score view is hidden while signed out.
        assertEquals(View.GONE, activity.scoreView.getVisibility());
        VideoTestSupport.click(activity.findViewById(R.id.tv_collect));
        // Collecting while signed out starts the user centre's sign-in action and does not send a
        // collect request.
        assertTrue(shadowOf(activity).getNextStartedActivity().getAction().startsWith("optimal.action.login.user.center"));

        // signing in elsewhere shows the score and asks for the collection state
        int queries = StubServer.requests("/ws/api/resourceCollection/getResourceCollectionPageList").size();
        // Signing in while the screen is open shows the score at once and sends a new collection
        // query without reopening the screen.
        VideoTestSupport.signIn("13700000102");
        assertEquals(View.VISIBLE, activity.scoreView.getVisibility());
        VideoTestSupport.waitFor("the collection query",
                () -> StubServer.requests("/ws/api/resourceCollection/getResourceCollectionPageList").size() > queries);
    }

    @Test
    public void anUnknownVideoShowsTheRetryWhichLoadsAgain() {
        // Built directly instead of through open(), because pageDetail is never set for an unknown
        // id and open() would time out.
        Intent intent = new Intent("optimal.action.5gvideo.detail").putExtra("detail_id", "v999");
        controller = Robolectric.buildActivity(PageDetailActivity.class, intent).setup();
        NetworkDataStateView state = controller.get().findViewById(R.id.pagedetail_netstate_view);
        // The reconnect view becomes visible when the detail query fails.
        VideoTestSupport.waitFor("the retry", () -> state.reconnectView.getVisibility() == View.VISIBLE);
        int asked = StubServer.requests("/ws/api/videoInfo/queryVideoInfoById/v999").size();

        // Tapping retry sends the same query for v999 again.
        VideoTestSupport.click(state.reconnectView);
        VideoTestSupport.waitFor("a second request",
                () -> StubServer.requests("/ws/api/videoInfo/queryVideoInfoById/v999").size() > asked);
    }
}
