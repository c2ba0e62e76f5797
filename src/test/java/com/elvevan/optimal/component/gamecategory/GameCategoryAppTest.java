/*
 * Robolectric tests of the game module. setUp records how many report requests StubServer has seen
 * and starts the module through GameTesting. The tests check the fragments the start registers,
 * and the game_history table that broadcasts, refresh and the played() helper write, along with
 * the views that read that table. Database state is read back through column(), and most checks
 * await a condition because the writes and server answers land after the triggering call returns.
 */
package com.elvevan.optimal.component.gamecategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.db.DbManager;
import com.elvevan.optimal.component.gamecategory.views.HistoryGroupView;
import com.yd.elvetia.gameboxlib.GameBoxManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import stubserver.StubServer;

/** The module start, the played-games history and its sync with the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GameCategoryAppTest {
    private Application app;
    /**
     * The report request count from before start, so the startup test can tell a new report from
     * earlier ones.
     */
    private int reports;

    @Before
    public void setUp() throws Exception {
        reports = StubServer.requests("/api/v1/report/android").size();
        app = GameTesting.start();
    }

    /**
     * Reads one column of the game_history row with the given game_id, or null when no row
     * matches; try-with-resources closes the cursor, and with duplicate ids only the first row is
     * read.
     */
    static String column(Application app, String gameId, String column) {
        try (Cursor c = DbManager.getInstance(app).query("game_history", new String[]{column}, "game_id = ?",
                new String[]{gameId}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void moduleStartRegistersTheSearchPagesAndStartsTheCloudSdk() throws Exception {
        assertTrue(ComponentManager.getInstance().getGameComponent().getDetailFragment() instanceof GameSearchFragment);
        assertTrue(ComponentManager.getInstance().getGameComponent().getFragment() instanceof AppSearchFragment);
        GameBoxManager.getInstance(app).checkInitialized();
        // A new report request to /api/v1/report/android is awaited as the sign that the cloud SDK
        // started.
        GameTesting.await(() -> StubServer.requests("/api/v1/report/android").size() > reports);
        // A positive first bannerSize entry shows GameLayoutUtils computed its sizes during start.
        assertTrue(GameLayoutUtils.bannerSize[0] > 0);
    }

    @Test
    public void historyBroadcastsAddAndDeleteAPlayedH5Game() throws Exception {
        // The add broadcast carries an H5 game's id, name, page and score; the test waits for the
        // stored row's type to read 3.
        Intent add = new Intent("com.elvevan.optimal.addHistory").putExtra("game_id", "h5-7")
                .putExtra("name", "跳一跳").putExtra("detail_url", "http://h5zone.example:8099/h5game/7.html")
                .putExtra("score", "8.5");
        LocalBroadcastManager.getInstance(app).sendBroadcast(add);
        GameTesting.await(() -> "3".equals(column(app, "h5-7", "type")));
        assertEquals("8.5", column(app, "h5-7", "score"));
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("com.elvevan.optimal.deleteHistory").putExtra("game_id", "h5-7"));
        // Deleting by game_id removes the whole row, so every column read for it returns null.
        GameTesting.await(() -> column(app, "h5-7", "type") == null);
    }

    @Test
    public void refreshRewritesPlayedCloudGamesWithTheServersData() throws Exception {
        // played() seeds row 1001 with an old name and type 1, and refresh must overwrite the
        // name, icon and package with the server's values.
        GameTesting.played(app, "1001", "旧名字", "1", 1L);
        ComponentManager.getInstance().getGameComponent().refresh();
        GameTesting.await(() -> "极速狂飙".equals(column(app, "1001", "name")));
        assertEquals("http://service.example/img/racing.png", column(app, "1001", "icon_url"));
        assertEquals("com.elvevan.cloud.racing", column(app, "1001", "pkg"));
    }

    @Test
    public void historyRowShowsTheTenLatestGamesAndOpensThem() throws Exception {
        // Twelve games with the last argument rising from 1 to 12; the row shows only ten, and its
        // first child opens g12, so the largest value is listed first.
        for (int i = 1; i <= 12; i++) {
            GameTesting.played(app, "g" + i, "游戏" + i, "1", i);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Hosted in a plain activity so the row's clicks start activities from it, and the detail
        // intent is read from that host's shadow.
        HistoryGroupView row = (HistoryGroupView) ComponentManager.getInstance().getGameHistoryProvider().getContentView();
        host.setContentView(row);
        GameTesting.await(() -> row.adapter.getItemCount() == 10);
        assertEquals(View.VISIBLE, row.moreButton.getVisibility());
        // measure(0, 0) and a 2000 by 400 layout give the recycler laid-out children, so
        // getChildAt(0) is the first item.
        row.historyRecycler.measure(0, 0);
        row.historyRecycler.layout(0, 0, 2000, 400);
        GameTesting.click(row.historyRecycler.getChildAt(0));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("g12", opened.getStringExtra("detail_id"));
        // The history screen's intent is read from the application's shadow.
        GameTesting.click(row.moreButton);
        assertEquals(GameHistoryActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyScreenDeletesAllSelectedGames() throws Exception {
        GameTesting.played(app, "g1", "游戏1", "1", 1);
        GameTesting.played(app, "g2", "游戏2", "2", 2);
        GameHistoryActivity screen = Robolectric.buildActivity(GameHistoryActivity.class).setup().get();
        GameTesting.await(() -> screen.adapter.getItemCount() == 2);
        // Tapping editDoneText enters edit mode, which must show the bottom bar with select-all
        // and delete.
        GameTesting.click(screen.editDoneText);
        assertEquals(View.VISIBLE, screen.bottomLayout.getVisibility());
        GameTesting.click(screen.selectAllButton);
        // The test waits for delete to become enabled after select-all before tapping it.
        GameTesting.await(screen.deleteButton::isEnabled);
        GameTesting.click(screen.deleteButton);
        GameTesting.await(() -> screen.emptyLayout.getVisibility() == View.VISIBLE);
        // Both rows are deleted, so the empty layout shows and g1's row is gone from the table.
        assertEquals(null, column(app, "g1", "name"));
    }
}
