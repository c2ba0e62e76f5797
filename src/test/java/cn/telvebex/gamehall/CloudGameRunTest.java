/*
 * Robolectric tests that drive a cloud-game launch from the transition page through a loading page
 * to a player, one game per path: g1001 goes to the portrait loading page and the SaaS player,
 * g1002 to the landscape loading page and its device queue, g1004 to the H5 web player, and one
 * launch carries no game at all. Each hop waits for the next started activity and builds it
 * through GameHallTesting.next, so a wrong target class fails an assertion. The tests run signed
 * out. setUp resets the static GameHelper.queueStatus so one test's queue state does not carry
 * into the next.
 */
package cn.telvebex.gamehall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;
import cn.telvebex.gamehall.ui.activity.cloud_runing_game.CloudGameAnimActivity;
import cn.telvebex.gamehall.ui.activity.cloud_runing_game.CloudGameWebActivity;
import cn.telvebex.gamehall.ui.activity.cloud_runing_game.GameLoadingLandActivity;
import cn.telvebex.gamehall.ui.activity.cloud_runing_game.GameLoadingPortraitActivity;
import cn.telvebex.gamehall.ui.activity.cloud_runing_game.SAASPlayActivity;
import lib.app.core.util.game.GameHelper;
import stubserver.StubServer;

/**
 * The cloud-game run chain — the transition page, the loading / queue page, the SaaS player
 * (it stops at its play token) and an H5 game in the web player.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudGameRunTest {

    @Before
    public void setUp() throws Exception {
        GameHallTesting.start(false);
        GameHelper.queueStatus = -1;
    }

    /** The game as the catalogue gives it, with no rights (a guest). */
    private static Intent launch(String gameId) {
        // Taking the game from the stub catalogue keeps the launch detail equal to what the server
        // serves; an unknown id leaves game null.
        JsonObject hall = StubServer.catalogue("gamehall");
        JsonObject game = null;
        for (com.google.gson.JsonElement e : hall.getAsJsonArray("games")) {
            if (e.getAsJsonObject().get("gameId").getAsString().equals(gameId)) {
                game = e.getAsJsonObject();
            }
        }
        GameDetail detail = new Gson().fromJson(game, GameDetail.class);
        // An empty MemberRightsBean stands for a guest with no VIP benefits.
        UserVipInfoBeen.ResultDataBean rights = new UserVipInfoBeen.ResultDataBean();
        rights.memberRights = new UserVipInfoBeen.ResultDataBean.MemberRightsBean();
        return new Intent(RuntimeEnvironment.getApplication(), CloudGameAnimActivity.class)
                .putExtra(GameHelper.KEY_GAME_DETAIL, detail).putExtra(GameHelper.KEY_MEMBER, rights);
    }

    /**
     * Waits until from has started some activity, then checks its class and builds it.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        GameHallTesting.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return GameHallTesting.next(from, type);
    }

    /**
     * The stream's play token is signed with the product's native key library ("key"), which is
     * not part of this tree: the play screen opens and stops there, with no stream.
     */
    @Test
    public void aFreeGameReachesThePlayScreenButCannotSignItsPlayToken() throws Exception {
        CloudGameAnimActivity anim = Robolectric.buildActivity(CloudGameAnimActivity.class, launch("g1001")).setup().get();
        // Two seconds of main-looper time let the transition page's timed work run before the next
        // activity is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GameLoadingPortraitActivity loading = follow(anim, GameLoadingPortraitActivity.class);
        // Either error type counts as the expected stop; if SAASPlayActivity comes up normally,
        // the test fails.
        try {
            follow(loading, SAASPlayActivity.class);
            fail("the play token was signed without the key library");
        } catch (UnsatisfiedLinkError | NoClassDefFoundError expected) {
            // the play screen asked for its token as it came up
        }
    }

    @Test
    public void aMemberGameQueuesForADevice() throws Exception {
        CloudGameAnimActivity anim = Robolectric.buildActivity(CloudGameAnimActivity.class, launch("g1002")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GameLoadingLandActivity loading = follow(anim, GameLoadingLandActivity.class);
        // two places ahead: the queue shows, then moves on as the server counts down
        GameHallTesting.await(() -> loading.inQueue);
        // The queue layout must be on screen while the user waits in line.
        assertEquals(View.VISIBLE, loading.queueLayout.getVisibility());
    }

    @Test
    public void aLaunchWithoutAGameClosesTheTransitionPage() {
        // An intent without the game detail extra must close the transition page and start
        // nothing.
        CloudGameAnimActivity anim = Robolectric.buildActivity(CloudGameAnimActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CloudGameAnimActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(anim.isFinishing());
        assertEquals(null, shadowOf(anim).peekNextStartedActivity());
    }

    @Test
    public void anH5GameOpensInTheWebPlayer() throws Exception {
        CloudGameAnimActivity anim = Robolectric.buildActivity(CloudGameAnimActivity.class, launch("g1004")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GameLoadingPortraitActivity loading = follow(anim, GameLoadingPortraitActivity.class);
        // Five more seconds of looper time let the loading page finish its steps before the web
        // player is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        CloudGameWebActivity web = follow(loading, CloudGameWebActivity.class);
        GameHallTesting.await(() -> shadowOf(web.webView).getLastLoadedUrl() != null);
        String url = shadowOf(web.webView).getLastLoadedUrl();
        // The H5 page URL must start with the game's page and a uid query parameter; the URL is
        // passed as the failure message so a mismatch shows it.
        assertTrue(url, url.startsWith("http://gamehall.example:8099/gamehall-ws/h5/landlord.html?uid="));
    }
}
