/*
 * Robolectric tests of the search screen's app results. setUp starts the world through
 * ExperienceTesting and shows the app component's primary fragment, and each test calls search
 * with a keyword and a callback that appends the result count to counts. Awaiting a non-empty
 * counts list is how a test knows the search answer has been handled, after which the results are
 * read from resultRecyclerView.
 */
package com.elvevan.optimal.component.appprogram;

import static com.elvevan.optimal.component.newexperience.ExperienceTesting.await;
import static com.elvevan.optimal.component.newexperience.ExperienceTesting.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.optimal.component.appprogram.views.SearchAppItemView;
import com.elvevan.optimal.component.newexperience.ExperienceTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The search screen's app tab: apps found by a keyword, and a search that finds none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppsSearchTest {

    AppsSearchFragment search;
    /**
     * Collects each count the search callback reports, so a one-element string such as [4] shows
     * the callback ran once with that count.
     */
    final List<Integer> counts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ExperienceTesting.start();
        search = (AppsSearchFragment) ComponentManager.getInstance().getAppComponent().getPrimaryFragment();
        ExperienceTesting.show(search);
    }

    @Test
    public void findsAppsByNameAndOpensTheirDetail() throws Exception {
        search.search("5G", counts::add);
        await(() -> !counts.isEmpty());
        // 5G超清视频, 5G云游戏盒, 5G测速, 5G赛车
        assertEquals("[4]", counts.toString());
        assertEquals(View.VISIBLE, search.resultRecyclerView.getVisibility());
        // The result list is laid out by hand at 4000 px high so that the holder at position 0
        // exists.
        search.resultRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        search.resultRecyclerView.layout(0, 0, 1080, 4000);
        SearchAppItemView first = (SearchAppItemView) search.resultRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("5G超清视频", first.titleText.getText().toString());
        // Tapping the first result's layout opens the package detail, with the app's package as
        // detail_id.
        click(first.resultLayout);
        Intent detail = ExperienceTesting.started();
        assertEquals("android.intent.action.PackageDetailActivity", detail.getAction());
        assertEquals("com.example.video5g", detail.getStringExtra("detail_id"));
    }

    @Test
    public void aKeywordWithoutAppsShowsTheEmptyState() throws Exception {
        search.search("天气", counts::add);
        await(() -> !counts.isEmpty());
        assertEquals("[0]", counts.toString());
        // With no results the list is GONE and the searching flag is cleared.
        assertEquals(View.GONE, search.resultRecyclerView.getVisibility());
        assertTrue(!search.searching);
    }
}
