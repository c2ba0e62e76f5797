/*
 * Opens a video class list against a stub server and checks its first page. It then checks that a
 * tapped film opens its detail screen. Finally it delivers a second page through the event bus
 * while the screen is stopped and expects that page to be shown when the screen returns. A data
 * observer counts rows, so the growth is checked through the adapter's notifications as well as
 * its item count.
 */
package com.elvevan.videocategory;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;
import com.elvevan.videocategory.net.tvbean.PageListBean;
import com.elvevan.videocategory.ui.PageDetailActivity;
import com.elvevan.videocategory.ui.PageListActivity;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageListActivityTest {

    @BeforeClass
    public static void server() {
        // The stub server is started once for the whole class rather than for each test.
        StubServer.start();
    }

    @Test
    public void aClassListShowsItsVideosAndOpensTheirDetail() {
        VideoTestSupport.startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageListActivity.class)
                .putExtra("class_id", "movie").putExtra("class_name", "电影").putExtra("class_type", true);
        ActivityController<PageListActivity> controller = Robolectric.buildActivity(PageListActivity.class, intent).setup();
        PageListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.page_list_view);
        // Rows load asynchronously, so the test waits for the first rows before counting.
        VideoTestSupport.waitFor("the class page", () -> list.getAdapter().getItemCount() > 0);

        assertEquals("电影", ((TextView) activity.findViewById(R.id.pageRecommend)).getText().toString());
        // the four films of the catalogue, in one page of 21 (grid of three)
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(1, activity.totalPages);
        // The list has no child views until it is measured and laid out, so it gets a screen-sized
        // frame before the first child's image is tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        VideoTestSupport.click(list.getChildAt(0).findViewById(R.id.film_image));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("v101", detail.getStringExtra("detail_id"));

        // a further page is announced to the list as rows inserted after the four
        int[] rows = {4};
        // The counter ends at the adapter's count whether the adapter reports a full change or an
        // insert, so it records the rows added after the four.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rows[0] = list.getAdapter().getItemCount();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                rows[0] += count;
            }
        });
        // Page 2 of 2, carrying two more films.
        PageListBean next = new Gson().fromJson("{\"data\":{\"pageNum\":2,\"pages\":2,\"list\":"
                + "[{\"id\":\"v201\"},{\"id\":\"v202\"}]}}", PageListBean.class);
        // it comes while the user is on another screen and is shown on return
        controller.pause().stop();
        EventBus.getDefault().post(new MessageEvent<>(MessageEventType.PageList, next, true));
        controller.restart().resume();
        // Four rows plus two makes six after returning, and destroy ends the controller's
        // lifecycle.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(6, rows[0]);
        controller.pause().stop().destroy();
    }
}
