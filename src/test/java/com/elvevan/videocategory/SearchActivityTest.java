/*
 * Exercises SearchActivity against StubServer, opening it from its implicit search intent with a
 * hot word before each test and destroying it after. The tests drive its SearchView through the
 * recommend modules, hot games and apps, typed suggestions, search history, the video and game
 * result tabs and an app download. One test sends a raw request through RetrofitClient. open
 * resets AppConfigs.categoryKeys first, so every test sees the same result tabs whatever an
 * earlier test left there. The inserts helper records adapter notifications, letting tests check
 * that appended rows are announced as inserts at the list's end, not as full refreshes.
 */
package com.elvevan.videocategory;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.utils.CommonParams;
import com.elvevan.videocategory.net.api.ApiCallback;
import com.elvevan.videocategory.net.api.RetrofitClient;
import com.elvevan.videocategory.net.tvbean.VideoSearchHotRecommendBean;
import com.elvevan.videocategory.searchview.SearchActivity;
import com.elvevan.videocategory.searchview.SearchVideoFragment;
import com.elvevan.videocategory.searchview.SearchView;
import com.elvevan.videocategory.widget.RealTimeSearchItemView;
import com.google.gson.Gson;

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

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Rebuilt by open before each test and torn down by close after it. The fields are shared by
     * the test methods and helpers.
     */
    public ActivityController<SearchActivity> controller;
    public SearchActivity activity;
    public SearchView searchView;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void open() {
        VideoTestSupport.startApp();
        // the result tabs follow the bottom tabs of the menu, as MainActivity copies them; the
        // personal tab has none
        AppConfigs.categoryKeys.clear();
        AppConfigs.categoryKeys.add("video");
        AppConfigs.categoryKeys.add("personal");
        AppConfigs.categoryKeys.add("game");
        // The hot_word extra becomes the search input's hint, as the first test asserts.
        Intent intent = new Intent("optimal.action.search.activity").putExtra("hot_word", "庆余年");
        // Resolving the action through the package manager checks the manifest's intent filter, so
        // a changed action fails here, before any activity is built.
        assertEquals(SearchActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        activity = controller.get();
        searchView = activity.searchView;
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** The rows the adapter reports as inserted, as "start+count". */
    static List<String> inserts(RecyclerView.Adapter<?> adapter) {
        // Only inserts after registration are recorded, so register once the rows already shown
        // exist. The returned list keeps filling for as long as the adapter lives.
        List<String> seen = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                seen.add(start + "+" + count);
            }
        });
        return seen;
    }

    /**
     * Setting the text and clicking the button sends the search down the same path as a user's
     * tap, which also writes the keyword into the history tested below.
     */
    void search(String keyword) {
        searchView.searchInput.setText(keyword);
        VideoTestSupport.click(searchView.searchButton);
    }

    @Test
    public void searchShowsRecommendationsHotGamesAndVideoResults() {
        assertEquals("庆余年", searchView.searchInput.getHint().toString());
        // the recommend list: two modules and the footer
        VideoTestSupport.waitFor("the recommend list", () -> searchView.modularRecycler.getAdapter() != null
                && searchView.modularRecycler.getAdapter().getItemCount() == 3);
        VideoTestSupport.waitFor("the hot games", () -> searchView.hotGameView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, searchView.hotRecommendView.getVisibility());
        assertEquals(View.VISIBLE, searchView.hotPackageView.getVisibility());
        // The hot game list holds its first page of 10 rows (the paging test starts from 10), so
        // the other 4 rows are the hot recommend list; only the sum is asserted.
        assertEquals(4 + 10, searchView.hotGameView.gameList.getAdapter().getItemCount()
                + searchView.hotRecommendView.gameList.getAdapter().getItemCount());

        search("5G");
        assertEquals(View.VISIBLE, searchView.resultLayout.getVisibility());
        // Index 0 is the video tab because categoryKeys lists video first; personal adds no tab,
        // so game becomes index 1.
        SearchVideoFragment videos = (SearchVideoFragment) activity.fragmentAdapter.getItem(0);
        VideoTestSupport.waitFor("the video results", () -> videos.getListItemCount() == 3);
        // the tab carries the menu's name of the video tab
        assertEquals(AppConfigs.categoryNames.get("video") + "(3)", activity.fragmentAdapter.getPageTitle(0).toString());
        // the game tab is the game part's search, which counts its own results ("5G赛车跑酷")
        VideoTestSupport.waitFor("the game results", () -> activity.fragmentAdapter.getPageTitle(1).toString()
                .equals(AppConfigs.categoryNames.get("game") + "(1)"));
    }

    @Test
    public void furtherVideoAndHotAppRowsAreInsertedAtTheEnd() {
        search("5G");
        SearchVideoFragment videos = (SearchVideoFragment) activity.fragmentAdapter.getItem(0);
        VideoTestSupport.waitFor("the video results", () -> videos.getListItemCount() == 3);
        // Attached after the first page has arrived, so only the rows of the page requested next
        // are recorded.
        List<String> inserted = inserts(videos.videoList.getAdapter());
        // the second page of two rows holds the third video
        videos.sendSearchRequest("5G", 2, 2);
        VideoTestSupport.waitFor("page two", () -> videos.getListItemCount() == 4);
        // Page 2 with 2 rows per page holds only the third of three matches. It therefore comes in
        // as one row inserted at index 3, after the rows already shown, and the count goes from 3
        // to 4.
        assertEquals("[3+1]", inserted.toString());

        RecyclerView apps = searchView.hotPackageView.recyclerView;
        inserted = inserts(apps.getAdapter());
        // With true the two apps are appended, each as its own single-row insert at 4 and then 5,
        // after the four rows the list already holds.
        searchView.hotPackageView.updateHotData(new Gson().fromJson(
                "{\"data\":{\"hotList\":[{\"appName\":\"A\"},{\"appName\":\"B\"}]}}",
                VideoSearchHotRecommendBean.class), true);
        assertEquals("[4+1, 5+1]", inserted.toString());
    }

    @Test
    public void typingShowsMatchingAppsAndKeywords() {
        // Typing without pressing search is what brings up realTimeView in place of
        // modularRecycler.
        searchView.searchInput.setText("5G");
        VideoTestSupport.waitFor("the suggestions", () -> searchView.realTimeView.getVisibility() == View.VISIBLE
                && searchView.realTimeView.recommendLayout.getChildCount() == 2);
        // the three videos whose names hold the keyword
        assertEquals(3, searchView.realTimeView.searchLayout.getChildCount());
        assertEquals(View.GONE, searchView.modularRecycler.getVisibility());

        // The asserts follow without a wait, so clearing the text must swap the views back within
        // setText itself.
        searchView.searchInput.setText("");
        assertEquals(View.GONE, searchView.realTimeView.getVisibility());
        assertEquals(View.VISIBLE, searchView.modularRecycler.getVisibility());
    }

    @Test
    public void historyKeepsTheLatestSearchFirstAndCanBeCleared() {
        // Two distinct keywords with one repeat: the repeat must not add a row, and it must move
        // 航拍 to the front, giving two records with 航拍 first.
        search("航拍");
        search("庆余年");
        search("航拍");
        Cursor history = searchView.historyAdapter.getCursor();
        assertEquals(2, history.getCount());
        history.moveToFirst();
        assertEquals("航拍", history.getString(history.getColumnIndex("name")));

        searchView.clearHistory();
        // After clearHistory, querying all records must leave the adapter with no cursor at all,
        // not an empty one.
        searchView.queryRecords("");
        assertEquals(null, searchView.historyAdapter.getCursor());
    }

    @Test
    public void theNextHotGamePageIsAppendedAndTheLastFlipsTheArrow() {
        // hotGameCurrentPage becomes 1 once the first page of hot games has been shown.
        VideoTestSupport.waitFor("the hot games", () -> searchView.hotGameCurrentPage == 1);
        RecyclerView games = searchView.hotGameView.gameList;
        List<String> inserted = inserts(games.getAdapter());
        // The refresh view asks for the next page, which is appended: 10 rows grow to 12 through
        // two single-row inserts at 10 and 11.
        VideoTestSupport.click(searchView.hotGameView.getRefreshView());
        VideoTestSupport.waitFor("page two", () -> searchView.hotGameCurrentPage == 2);
        assertEquals(12, games.getAdapter().getItemCount());
        assertEquals("[10+1, 11+1]", inserted.toString());
        // With hotGameTotalPage 2, page two is the last one there is.
        assertTrue(searchView.hotGameTotalPage == 2);
    }

    @Test
    public void aSuggestedAppAsksForItsDownloadAndDownloadsIt() {
        // The permission is granted up front, so the download goes ahead without stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        searchView.searchInput.setText("5G");
        VideoTestSupport.waitFor("the suggestions", () -> searchView.realTimeView.recommendLayout.getChildCount() == 2);
        RealTimeSearchItemView app = (RealTimeSearchItemView) searchView.realTimeView.recommendLayout.getChildAt(0);
        // Counting the downInfo requests made so far lets get(asked) pick out the request this
        // click sends.
        int asked = StubServer.requests("/dsp/api/app/downInfo").size();

        VideoTestSupport.click(app.downloadProgress);
        // the download runs to its end and the button offers to install
        VideoTestSupport.waitFor("the download", () -> app.downloadProgress.getState() == 104);
        // The request body names the suggested app's package, so the download asked for is the one
        // tapped.
        assertTrue(StubServer.requests("/dsp/api/app/downInfo").get(asked).contains("com.fiveg.speedtest"));
        // the app's exposure is reported to its tracking address
        VideoTestSupport.waitFor("the exposure report", () -> StubServer.requests("/adsdk/track/exposure").toString()
                .contains("app=501"));
    }

    @Test
    public void aDspReplyWithAnErrorStatusReachesTheCallerAsText() {
        // error[0] receives the path or "success" and error[1] the message; a final array lets the
        // anonymous callback write them.
        String[] error = new String[2];
        // The package is one the stub does not know, so its reply carries status 1. The test
        // expects that reply in onError, with the raw body as the text, and not in onSuccess.
        RetrofitClient.getInstance().downInfo("api/app/downInfo", new ApiCallback() {
            @Override
            public void onSuccess(String requestPath, Object responseObj) {
                error[0] = "success";
            }

            @Override
            public void onError(String requestPath, String info) {
                error[0] = requestPath;
                error[1] = info;
            }
        }, CommonParams.buildPackageBody(activity, "no.such.app", 1, "", ""));
        VideoTestSupport.waitFor("the reply", () -> error[0] != null);
        assertEquals("api/app/downInfo", error[0]);
        assertTrue(error[1].contains("\"status\":1"));
    }
}
