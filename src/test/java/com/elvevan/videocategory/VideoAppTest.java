/*
 * Checks what the app start sets up and how CmdcNetClient reports replies, which it posts as
 * MessageEvents on the default EventBus. Each test registers this object so onEvent collects every
 * event into events, and unregisters it afterwards. event() finds the first collected event of a
 * type, or null, so waitFor can poll it until the reply has been posted.
 */
package com.elvevan.videocategory;

import com.elvevan.component.basecomponent.bean.EmotionPicBean;
import com.elvevan.component.basecomponent.bean.MessageEvent;
import com.elvevan.component.basecomponent.bean.MessageEventType;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.videocategory.net.CmdcNetClient;
import com.elvevan.videocategory.net.tvbean.SearchPublishWordBean;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoAppTest {

    public final List<MessageEvent> events = new ArrayList<>();

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void start() {
        VideoTestSupport.startApp();
        // EventBus.getDefault() is shared by the whole run, so registration is undone in stop();
        // otherwise this object would keep collecting events during later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    /**
     * Linear scan of events that returns the first match, so an earlier event of the same type
     * hides any later one.
     */
    MessageEvent event(String type) {
        for (MessageEvent e : events) {
            if (type.equals(e.getMessage())) {
                return e;
            }
        }
        return null;
    }

    @Test
    public void startSizesTheVideoLayoutFromTheScreen() {
        // The smaller screen dimension in pixels, from which the start sized the video layout.
        int w = SystemUtils.getScreenMinSize(RuntimeEnvironment.getApplication());
        assertTrue(w > 0);
        assertEquals(w, VideoLayout.screenWidth);
        // The cover is 0.56 of the width, rounded: for a width of 320, 179.2 + 0.5 = 179.7, which
        // truncates to 179.
        assertEquals((int) (w * 0.56 + 0.5), VideoLayout.coverHeight);
        // The banner is as wide as the screen less 16 dp on each side.
        assertEquals(VideoLayout.bannerWidth, w - SystemUtils.dpToPx(16) * 2);
    }

    @Test
    public void netClientPostsHotWordsAndEmotionPictures() {
        // Both calls return at once, and their replies arrive only as events.
        CmdcNetClient.getInstance().getSearchPublishWord2();
        JsonObject page = new JsonObject();
        page.addProperty("page", 1);
        page.addProperty("rows", 100);
        CmdcNetClient.getInstance().getEmotionPicInfo2(page);
        VideoTestSupport.waitFor("both replies", () -> event(MessageEventType.VideoPublishWord) != null
                && event(MessageEventType.EmotionPicInfo) != null);

        MessageEvent words = event(MessageEventType.VideoPublishWord);
        assertTrue(words.getNetStatus());
        // The hot words come back as one comma-separated string.
        assertEquals("流浪地球，庆余年，5G直播，航拍中国", ((SearchPublishWordBean) words.getObject()).getData().getHotWord());
        EmotionPicBean emotions = (EmotionPicBean) event(MessageEventType.EmotionPicInfo).getObject();
        assertEquals("开心", emotions.getData().getList().get(0).getExpressionName());
        assertEquals(3, emotions.getData().getList().get(0).getPictureList().size());
    }

    @Test
    public void aReplyWithoutSuccessIsPostedAsAFailure() {
        // the collection list without a token: the server answers subCode 401
        CmdcNetClient.getInstance().getResourceCollectionPageList2("", new JsonObject());
        // An empty token is what makes the server answer with subCode 401.
        VideoTestSupport.waitFor("collection reply", () -> event(MessageEventType.PageCollectList) != null);
        MessageEvent reply = event(MessageEventType.PageCollectList);
        // A failed reply still carries its parsed bean, so the sub-code can be read from it.
        assertFalse(reply.getNetStatus());
        assertEquals(401, ((com.elvevan.videocategory.net.tvbean.PageListBean) reply.getObject()).getSubCode());
    }
}
