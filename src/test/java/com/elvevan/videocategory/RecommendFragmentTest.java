package com.elvevan.videocategory;

import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.videocategory.adapter.VideoContentAdapter;
import com.elvevan.videocategory.net.tvbean.PageListBean;
import com.elvevan.videocategory.ui.PageDataCallback;
import com.elvevan.videocategory.ui.RecommendFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    static JsonObject last(String path) {
        List<String> bodies = StubServer.requests(path);
        return new JsonParser().parse(bodies.get(bodies.size() - 1)).getAsJsonObject();
    }

    @Test
    public void videoTabLaysOutByModelAndRequestsTheFirstPage() {
        VideoTestSupport.startApp();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        RecommendFragment fragment = new RecommendFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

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
        controller.pause().stop().destroy();
    }

    @Test
    public void cardsFollowTheSpansAndAnAdFollowsEveryThirdCard() {
        VideoLayout.parseSpanConfig("twoLinex2,oneLinex1".split(","), 0);
        PageListBean feeds = new Gson().fromJson("{\"success\":true,\"data\":{\"pageNum\":1,\"pages\":1,\"isFirstPage\":true,"
                + "\"list\":[{\"id\":\"1\"},{\"id\":\"2\"},{\"id\":\"3\"},{\"id\":\"4\"},{\"id\":\"5\"},"
                + "{\"id\":\"6\"},{\"id\":\"7\"},{\"id\":\"8\"},{\"id\":\"9\"},{\"id\":\"10\"}]}}", PageListBean.class);
        RecommendFragment fragment = new RecommendFragment();
        fragment.contentAdapter = new VideoContentAdapter(RuntimeEnvironment.getApplication());
        List<PageListHolder> cards = new ArrayList<>();
        PageListHolder[] card = {new PageListHolder()};
        card[0].setPageNo(VideoLayout.spanSizes[0]);
        List<AdBean.DataBean> ads = Arrays.asList(new AdBean.DataBean(), new AdBean.DataBean());

        new PageDataCallback(fragment, feeds.getData().getList(), card, new int[]{VideoLayout.spanOf(2)}, cards,
                new int[]{0}, new int[]{VideoLayout.spanSizes[0]}, feeds).onAdsLoaded(ads);

        int[] types = new int[cards.size()];
        int[] sizes = new int[cards.size()];
        for (int i = 0; i < cards.size(); i++) {
            types[i] = cards.get(i).getPageNo();
            sizes[i] = cards.get(i).getItems().size();
        }
        assertArrayEquals(new int[]{2, 2, 3, 5, 2, 2, 3, 5}, types);
        assertArrayEquals(new int[]{2, 2, 1, 1, 2, 2, 1, 1}, sizes);
        assertEquals(ads.get(1), cards.get(7).getItems().get(0).getInfoStreamAd());
    }
}
