/*
 * Robolectric tests of the game detail screen. open() checks that the detail action resolves to
 * GameDetailActivity, builds the activity with the game id and waits until the game name is
 * filled, and signIn() runs the one-click login and waits until UCManager reports a login. Tests
 * then read the screen's fields and adapters, tap its views through GameTesting and read started
 * intents from Robolectric shadows. Collecting and commenting need a sign-in first, and the
 * collection state is traced through the requests StubServer recorded.
 */
package com.elvevan.optimal.component.gamecategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.elvevan.component.basecomponent.model.ContentInfo;
import com.elvevan.optimal.component.newexperience.photoview.BrowseImageActivity;
import com.elvevan.ucservice.api.LoginResponseHandler;
import com.elvevan.ucservice.api.UCManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.StubServer;

/** The game detail screen that action optimal.action.game.detail opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GameDetailTest {
    /**
     * Path of the request that loads a game's collection state, counted to tell when the sign-in
     * has asked for it again.
     */
    private static final String COLLECTION_STATE = "/5gmobile-ws/api/resourceCollection/getGameResourceCollectionPageList";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = GameTesting.start();
    }

    private GameDetailActivity open(String id) throws Exception {
        Intent intent = new Intent("optimal.action.game.detail").putExtra("detail_id", id);
        // Resolving the intent checks that the manifest maps the action to this activity, not only
        // that the class can be built.
        assertEquals(GameDetailActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        // A non-empty name means the detail answer is bound, and the tests read other fields only
        // after this.
        GameTesting.await(() -> detail.gameName.getText().length() > 0);
        return detail;
    }

    /** Signs in with the operator's number, the ucservice one-click login. */
    private void signIn() throws Exception {
        UCManager.oneClickLogin(app, new LoginResponseHandler(app, UCManager.REFRESH_TOKEN, -1));
        // Awaits isLogin rather than the handler, so callers continue only once the login state is
        // set.
        GameTesting.await(UCManager::isLogin);
    }

    @Test
    public void detailShowsTheGameItsScoreAndComments() throws Exception {
        GameDetailActivity detail = open("1001");
        assertEquals("5G云游戏，不用下载，点开就能飙车", detail.gameIntroduction.getText().toString());
        // Comments load apart from the detail, so they are awaited until both of game 1001's
        // comments are there before the score and text are checked.
        assertEquals(2, detail.screenShotAdapter.getItemCount());
        GameTesting.await(() -> detail.commentScoreView.adapter.getComments() != null
                && detail.commentScoreView.adapter.getComments().size() == 2);
        assertEquals(4.5f, detail.commentScoreView.getScore(), 0.01f);
        List<ContentInfo> comments = detail.commentScoreView.adapter.getComments();
        assertEquals("排队有点久，玩起来不错", comments.get(0).getDesc());
    }

    @Test
    public void collectingNeedsSignInAndToggles() throws Exception {
        GameDetailActivity detail = open("1001");
        // Tapping collect while signed out starts the login action instead of collecting.
        GameTesting.click(detail.collectionView);
        String action = shadowOf(detail).getNextStartedActivity().getAction();
        assertTrue(action.startsWith("optimal.action.login.user.center"));

        // The count before sign-in; a higher count afterwards shows the state was requested again.
        int states = StubServer.requests(COLLECTION_STATE).size();
        signIn();
        // the sign-in asks for the collection state again; its answer comes before the tap
        GameTesting.await(() -> StubServer.requests(COLLECTION_STATE).size() > states);
        // Seeing the request does not mean its answer was applied, so the 300 ms sleep gives it
        // time and the tap toggles from the loaded state.
        Thread.sleep(300);
        GameTesting.click(detail.collectionView);
        GameTesting.await(detail.collectionView::getIsSelected);
        // A second screen for the same game must load the collected state from the server, and its
        // tap toggles it off.
        GameDetailActivity again = open("1001");
        GameTesting.await(again.collectionView::getIsSelected);
        GameTesting.click(again.collectionView);
        GameTesting.await(() -> !again.collectionView.getIsSelected());
    }

    @Test
    public void commentFromTheEmojiPanelIsPostedAndListed() throws Exception {
        signIn();
        GameDetailActivity detail = open("1002");
        // Calls the panel's submit listener directly with score 3 and the text, skipping the
        // panel's own views.
        detail.commentEmojiView.commentListener.onSubmit(3, "云端运行很流畅", null, null);
        GameTesting.await(() -> detail.commentScoreView.adapter.getComments() != null
                && detail.commentScoreView.adapter.getComments().size() == 2);
        // The posted comment is listed second, after the existing one, while commentText keeps the
        // text and avgScore becomes 6.
        assertEquals("云端运行很流畅", detail.commentScoreView.adapter.getComments().get(1).getDesc());
        assertEquals("云端运行很流畅", detail.commentText);
        assertEquals(6, detail.avgScore);
    }

    @Test
    public void playButtonStartsTheCloudGame() throws Exception {
        // The permissions are granted before the screen opens, and the test then expects the tap
        // to start PlayGameActivity with the game's type, id and package.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        GameDetailActivity detail = open("1001");
        GameTesting.click(detail.playButton);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayGameActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("type"));
        assertEquals("1001", play.getStringExtra("cloudGameId"));
        assertEquals("com.elvevan.cloud.racing", play.getStringExtra("cloudGamePkg"));
    }

    @Test
    public void screenshotOpensTheGalleryAtIt() throws Exception {
        GameDetailActivity detail = open("1001");
        // mBitmaps is private, so reflection reads it; two cached bitmaps show both screenshots
        // have loaded before the list is laid out and tapped.
        Field cached = GameScreenShotAdapter.class.getDeclaredField("mBitmaps");
        cached.setAccessible(true);
        GameTesting.await(() -> {
            try {
                return ((List<?>) cached.get(detail.screenShotAdapter)).size() == 2;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked exception, so an access failure becomes an
                // AssertionError that fails the test.
                throw new AssertionError(e);
            }
        });
        detail.screenShotList.measure(0, 0);
        detail.screenShotList.layout(0, 0, 4000, 600);
        // The second child is position 1, the index the gallery intent must carry.
        GameTesting.click(detail.screenShotList.getChildAt(1));
        Intent gallery = shadowOf(detail).getNextStartedActivity();
        assertEquals(BrowseImageActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getIntExtra("position", -1));
        // Building the gallery from that same intent checks it opens at position 1 and stays open.
        BrowseImageActivity browser = Robolectric.buildActivity(BrowseImageActivity.class, gallery).setup().get();
        assertEquals(1, browser.viewPager.getCurrentItem());
        assertFalse(browser.isFinishing());
    }
}
