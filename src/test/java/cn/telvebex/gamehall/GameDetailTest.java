/*
 * Robolectric tests of the game detail page, signed in against the stub server. One test checks
 * that a released game shows its name, gallery and store lists, that collecting sets isCollect to
 * "1", and that play starts the cloud transition page. The other subscribes to a coming game and
 * checks both the label and the request that was sent.
 */
package cn.telvebex.gamehall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.telvebex.gamehall.ui.activity.cloud_runing_game.CloudGameAnimActivity;
import cn.telvebex.gamehall.ui.activity.game_detail.GameDetailActivity;
import stubserver.StubServer;

/**
 * The game detail page (GameDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {

    @Before
    public void setUp() throws Exception {
        GameHallTesting.start(true);
    }

    /**
     * Blocks until the detail request has filled gameDetail, so the assertions never see an empty
     * page.
     */
    private GameDetailActivity open(String gameId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameid", gameId);
        GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        GameHallTesting.await(() -> activity.gameDetail != null);
        return activity;
    }

    @Test
    public void theDetailShowsTheGameAndPlayStartsIt() throws Exception {
        GameDetailActivity activity = open("g1001");
        assertEquals("星际远征", activity.subName.getText().toString());
        assertEquals(View.VISIBLE, activity.galleryList.getVisibility());
        assertEquals(View.VISIBLE, activity.storeList.getVisibility());

        activity.collectLayout.performClick();
        // Collecting is a server round trip, so the test polls until the detail's isCollect flag
        // becomes "1".
        GameHallTesting.await(() -> "1".equals(activity.gameDetail.isCollect));

        activity.playLayout.performClick();
        GameHallTesting.await(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        // next also asserts that the started activity is CloudGameAnimActivity.
        GameHallTesting.next(activity, CloudGameAnimActivity.class);
    }

    @Test
    public void aComingGameCanBeSubscribed() throws Exception {
        GameDetailActivity activity = open("g1005");
        assertEquals(View.VISIBLE, activity.subscribeLayout.getVisibility());
        activity.subscribeLayout.performClick();
        // subscribed flips only after the server answers, so the label is checked after the wait.
        GameHallTesting.await(() -> activity.subscribed);
        assertEquals("已预约", activity.subscribeDesc.getText().toString());
        // The first subscribe request must send type "1" as a string in its JSON body.
        assertTrue(StubServer.requests("/gamehall-ws/api/game/subscribe/v9.0.0/subscribe").get(0).contains("\"type\":\"1\""));
    }
}
