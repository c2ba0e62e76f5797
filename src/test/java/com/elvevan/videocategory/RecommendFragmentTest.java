/*
 * Drives RecommendFragment inside a Robolectric activity against StubServer and checks the whole
 * first screen in one pass. It checks the layout request sent with the device model, the spans
 * derived from that layout, the paged feed request and the order of card view types. It then
 * checks that scrolling to the end loads and appends the second page. An AdapterDataObserver keeps
 * its own row count, so the test also proves that each page reaches the list through change or
 * insert notifications, not only through getItemCount.
 */
package com.elvevan.videocategory;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.videocategory.ui.RecommendFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Parses the body of the latest request StubServer recorded for a path. With no request to
     * that path yet, get(size - 1) throws, so call it only after a waitFor that implies the
     * request was sent.
     */
    static JsonObject last(String path) {
        List<String> bodies = StubServer.requests(path);
        return new JsonParser().parse(bodies.get(bodies.size() - 1)).getAsJsonObject();
    }

    @Test
    public void videoTabLaysOutByModelAndPagesTheFeed() {
        VideoTestSupport.startApp();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        RecommendFragment fragment = new RecommendFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // the rows the list is told of, as each page comes
        int[] rows = {0};
        fragment.contentAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // onChanged resets the count to the whole list, while inserts add to it. After the
                // second page the count must equal getItemCount, so a page the fragment added
                // without notifying would leave rows[0] behind.
                rows[0] = fragment.contentAdapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                rows[0] += count;
            }
        });

        // totalPage reaching 3 shows the first feed reply has been handled, so the layout and feed
        // requests read below have been recorded by then.
        VideoTestSupport.waitFor("the first page", () -> fragment.totalPage == 3);
        assertEquals(Build.MODEL, last("/ws/api/videolayout/getVideoLayoutByModelType").get("modelType").getAsString());
        // "twoLinex2,oneLinex1": two cards of two videos and one single video, five to a page
        assertEquals(5, VideoLayout.totalSpan);
        assertArrayEquals(new int[]{2, 2, 3}, VideoLayout.spanSizes);
        JsonObject page = last("/ws/api/videoInfo/getVideoInfoPageListAll");
        assertEquals(1, page.get("page").getAsInt());
        assertEquals(5, page.get("rows").getAsInt());
        assertEquals(Build.MODEL, page.get("modelType").getAsString());
        assertEquals(1, fragment.loadCurrPage);

        // the carousel (on in the start's settings) above three cards of videos, an ad card from
        // the ad module and the footer
        assertTrue(AppConfigs.getShowTheNewViewCarousel());
        VideoTestSupport.waitFor("the cards", () -> fragment.contentAdapter.getItemCount() == 6);
        int[] types = new int[6];
        for (int i = 0; i < 6; i++) {
            // Position 0 is the carousel, 1 to 3 the video cards, 4 the ad card and 5 the footer,
            // in the order the comment above gives.
            types[i] = fragment.contentAdapter.getItemViewType(i);
        }
        assertArrayEquals(new int[]{1, 2, 2, 3, 5, 4}, types);
        assertEquals(6, rows[0]);
        assertEquals(1, last("/ws/api/advert/selectCarouselAdInfoAllList").get("adPosition").getAsInt());

        // scrolled to its end, the list asks for the next page and appends it
        fragment.contentRecyclerView.scrollToPosition(5);
        VideoTestSupport.waitFor("the second page", () -> fragment.loadCurrPage == 2
                && fragment.contentAdapter.getItemCount() > 6);
        assertEquals(2, last("/ws/api/videoInfo/getVideoInfoPageListAll").get("page").getAsInt());
        assertEquals(fragment.contentAdapter.getItemCount(), rows[0]);
        // Tearing the activity down stops the fragment, so it sends no more requests into the next
        // test's StubServer records.
        controller.pause().stop().destroy();
    }
}
