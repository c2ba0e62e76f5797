/*
 * Checks the two search result tabs the game component hands out. Each tab is added to a bare
 * activity and given a keyword. The test then waits until the fragment reports its result count
 * through the callback, which writes it into total. The game tab is checked for its list, its
 * empty state and the detail screen a tapped row opens. The new-experience tab is checked for its
 * row count. GameTesting.start runs before every test.
 */
package com.elvevan.optimal.component.gamecategory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.SearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** The game and new-experience result tabs of the search screen, as SearchModuleProvider hands them on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GameSearchTest {
    private FragmentActivity host;
    /**
     * A one-element array lets the search callback lambda write the count; -1 means no answer has
     * come yet.
     */
    private final int[] total = {-1};

    @Before
    public void setUp() throws Exception {
        GameTesting.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private RecyclerView show(SearchFragment tab, String keyword) throws Exception {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // This is reset before each search so that await waits for this search's answer, not for a
        // count left by an earlier one.
        total[0] = -1;
        tab.search(keyword, index -> total[0] = index);
        // The callback arrives asynchronously. Any value of 0 or more ends the wait, including 0
        // for no match.
        GameTesting.await(() -> total[0] >= 0);
        return tab.getView().findViewById(R.id.search_recyclerView);
    }

    @Test
    public void gameTabListsTheMatchingGamesAndOpensOne() throws Exception {
        RecyclerView list = show((SearchFragment) ComponentManager.getInstance().getGameComponent().getDetailFragment(), "狂飙");
        assertEquals(1, total[0]);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out gives the RecyclerView its children. Without this,
        // getChildAt(0) finds no row to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // GameTesting.click first waits past the repeated-click window, so this tap is not
        // swallowed.
        GameTesting.click(list.getChildAt(0).findViewById(R.id.search_result_layout));
        // The detail screen is read off the host activity's shadow rather than the application's.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1001", opened.getStringExtra("detail_id"));
    }

    @Test
    public void gameTabWithoutMatchesShowsTheEmptyStateAndZero() throws Exception {
        RecyclerView list = show((SearchFragment) ComponentManager.getInstance().getGameComponent().getDetailFragment(), "没有这个游戏");
        assertEquals(0, total[0]);
        assertEquals(android.view.View.GONE, list.getVisibility());
    }

    @Test
    public void newExperienceTabListsTheMatchingServices() throws Exception {
        RecyclerView list = show((SearchFragment) ComponentManager.getInstance().getGameComponent().getFragment(), "5G");
        assertEquals(2, total[0]);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
