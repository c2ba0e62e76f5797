/*
 * Drives GameAllFragment in a bare activity after the game and advertising modules have started,
 * then reads the groups its adapter builds from the server's answers. One test waits for the full
 * layout, which ends in a RefreshItem, and checks that the carousel group comes first and that the
 * card groups follow in order. The other test counts list requests to StubServer before and after
 * a pull to refresh. The carousel setting is stored before the fragment is added.
 */
package com.elvevan.optimal.component.gamecategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.optimal.component.gamecategory.model.GameGroup;
import com.elvevan.optimal.component.gamecategory.model.RefreshItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;

import stubserver.StubServer;

/** The game tab (GameAllFragment): layout, carousel and the app/game list with its ads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GameTabTest {
    private GameAllFragment tab;

    @Before
    public void setUp() throws Exception {
        // GameTesting.start resets statics and starts only the gamecategory modules. The
        // advertising modules are started by the loop below.
        Application app = GameTesting.start();
        // the ad module feeds the list's ads, as MainApp starts it
        for (String name : AppConfigs.moduleClassNames) {
            // A prefix match picks out only the advertising module classes; other names in the
            // list are skipped.
            if (name.startsWith("com.elvevan.component.advertising.")) {
                ((BaseApp) Class.forName(name).newInstance()).initBusinessModules(app);
            }
        }
        AppConfigs.setShowTheNewPlayCarousel("1"); // the server's setting, as MainApp stores it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = new GameAllFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    private ArrayList<GameGroup> groups() {
        return tab.adapter.getGroups();
    }

    @Test
    public void tabShowsTheCarouselAndTheGamesInTheServersLayout() throws Exception {
        // The test takes a RefreshItem in the last place as the sign that the list is complete. A
        // size over 3 alone could also match a partial list.
        GameTesting.await(() -> groups().size() > 3 && groups().get(groups().size() - 1) instanceof RefreshItem);
        assertEquals(1, groups().get(0).getType());
        assertTrue(groups().get(0).getItems().size() >= 2);
        assertEquals("极速狂飙", groups().get(0).getItems().get(0).getCoverUrl());
        // bigx1,smallx1,middlex2: one big card, a row of small ones, then medium cards
        ArrayList<Integer> types = new ArrayList<>();
        for (GameGroup group : groups()) {
            types.add(group.getType());
        }
        // indexOf gives -1 when no group has type 5, which the next assertion rejects. The check
        // for more than 0 also keeps the carousel alone at index 0.
        int big = types.indexOf(5);
        assertTrue(big > 0);
        assertEquals(3, (int) types.get(big + 1));
        assertEquals("1001", groups().get(big).getItems().get(0).getName());
        assertEquals("1", groups().get(big).getItems().get(0).getLabel());
        assertEquals(4, groups().get(big + 1).getItems().size());
        // With hasMoreData false, the list expects no further page after this answer.
        assertTrue(!tab.hasMoreData);
    }

    @Test
    public void pullToRefreshLoadsTheFirstPageAgain() throws Exception {
        GameTesting.await(() -> groups().size() > 3);
        // The request count is taken before pulling, so the wait below ends only on a new list
        // request.
        int lists = StubServer.requests("/5gmobile-ws/api/appInfo/getAppOrGameInfoList").size();
        tab.refreshLayout.pull();
        GameTesting.await(() -> StubServer.requests("/5gmobile-ws/api/appInfo/getAppOrGameInfoList").size() > lists);
        // The refresh starts paging again from page 1.
        assertEquals(1, tab.pageIndex);
    }
}
