/*
 * Robolectric tests of the media viewer. One opens the viewer from a game detail's gallery and
 * moves between a picture page and a video page. Another opens it directly in article mode with a
 * hand-built article and checks the like count against the stub server. Two more inflate the
 * viewer layout to check the collapsible content text view. Each test starts from
 * GameHallTesting.start(true), and the asynchronous steps poll with GameHallTesting.await until
 * loading or playback reaches the expected state.
 */
package cn.telvebex.gamehall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.TextView;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import cn.telvebex.gamehall.model.bean.media.MediaBaseBean;
import cn.telvebex.gamehall.model.bean.article.ArticleBaseBean;
import cn.telvebex.gamehall.model.bean.PictureAndVideoBean;
import cn.telvebex.gamehall.ui.activity.article.ArticleMediaDetailActivity;
import cn.telvebex.gamehall.ui.activity.game_detail.GameDetailActivity;
import cn.telvebex.gamehall.widget.textview.HtmlTextViewForSingleLines;
import cn.telvebex.gamehall.widget.video.AutoPlayShortVideo;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import stubserver.StubServer;

/**
 * The picture and video viewer (ArticleMediaDetailActivity, Kotlin), opened
 * from a game's gallery; and its article mode, where likes go to the hall's server.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleViewerTest {

    @Before
    public void setUp() throws Exception {
        GameHallTesting.start(true);
    }

    @Test
    public void aGalleryPictureOpensTheViewerAndItsVideoPagePlays() throws Exception {
        // the player here has no decoder: Robolectric's media player is told the clip's length
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://gamehall.example:8099/gamehall-ws/media/g1001.mp4"),
                new ShadowMediaPlayer.MediaInfo(95000, 0));
        // The media info registered above is keyed by data source. It applies only when the player
        // opens exactly that address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameid", "g1001");
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        // setup() only runs the lifecycle, and the detail arrives asynchronously. The gallery is
        // used only after gameDetail is set.
        GameHallTesting.await(() -> detail.gameDetail != null);
        RecyclerView gallery = detail.galleryList;
        // the list opens with an empty lead item: adapter position 2 is the second medium, a picture
        gallery.scrollToPosition(2);
        // Idling lets the RecyclerView lay out after the scroll so that a view holder exists for
        // position 2. Without it, findViewHolderForAdapterPosition could return null.
        GameHallTesting.idle();
        gallery.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_gallery_img).performClick();

        // Takes the viewer that the gallery click started from the detail activity.
        ArticleMediaDetailActivity viewer = GameHallTesting.next(detail, ArticleMediaDetailActivity.class);
        TextView count = viewer.findViewById(R.id.count_textView);
        // The counter shows page index plus one over the media count. Gallery position 2 minus the
        // empty lead item gives index 1, which shows as 2/3.
        assertEquals("2/3", count.getText().toString());
        // the picture comes from the hall's server
        GameHallTesting.await(() -> viewer.getDrawableCache().get(1) != null);

        // a swipe to the first page, the game's video: it plays
        ((ViewPager) viewer.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Idling lets the page change settle before the counter is read again.
        GameHallTesting.idle();
        // Page index 0 reads as 1/3.
        assertEquals("1/3", count.getText().toString());
        AutoPlayShortVideo video = viewer.getVideoViews().get(0);
        // The wait polls the player's state until it is playing. Playback can only begin because
        // of the media info given at the start of the test.
        GameHallTesting.await(() -> video.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);

        viewer.findViewById(R.id.back_rl).performClick();
        // The test waits for isFinishing rather than asserting straight after the click.
        GameHallTesting.await(viewer::isFinishing);
    }

    @Test
    public void inArticleModeALikeIsCountedByTheServer() throws Exception {
        // The article is built by hand, so no article detail request is made. Its id, 501, is what
        // the praise request must carry.
        ArticleBaseBean article = new ArticleBaseBean();
        article.id = 501L;
        article.themeId = 51L;
        article.mediaList = new ArrayList<>();
        MediaBaseBean picture = new MediaBaseBean();
        picture.type = 1;
        picture.objectUrl = "http://gamehall.example:8099/gamehall-ws/img/g1001_shot1.png";
        picture.coverUrl = picture.objectUrl;
        article.mediaList.add(picture);
        PictureAndVideoBean bean = new PictureAndVideoBean();
        bean.articleBaseBean = article;
        bean.pageType = 6;
        // The whole bean reaches the viewer through the pictureAndVideoBean extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleMediaDetailActivity.class)
                .putExtra("pictureAndVideoBean", bean);
        ArticleMediaDetailActivity viewer = Robolectric.buildActivity(ArticleMediaDetailActivity.class, intent).setup().get();

        TextView likes = viewer.findViewById(R.id.support_count_textview);
        // The starting count of 12 is not in the bean. The wait holds until the viewer has shown
        // the count it loaded.
        GameHallTesting.await(() -> "12".equals(likes.getText().toString()));
        viewer.findViewById(R.id.support_rl).performClick();
        // One click takes the count from 12 to 13.
        GameHallTesting.await(() -> "13".equals(likes.getText().toString()));
        // The first request recorded on the praise path must carry the article id as a quoted JSON
        // string.
        assertTrue(StubServer.requests("/gamehall-ws/api/article/v1.0.0/praise").get(0).contains("\"articleId\":\"501\""));
    }

    @Test
    public void aCollapsedTextShowsItsShortText() {
        HtmlTextViewForSingleLines content = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.activity_article_pic_detail_layout, null).findViewById(R.id.article_content_textView);
        // The collapse flag and both texts are set before setText, so that call sees them.
        content.useCollapseText = true;
        content.shortText = "开头";
        content.fullText = "开头和结尾";
        content.setText("开头和结尾");
        assertEquals("全文", content.expandCollapse.getText().toString());
        assertEquals("开头", content.getText().toString());
    }

    @Test
    public void aTapOnFullTextKeepsTheText() {
        HtmlTextViewForSingleLines content = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.activity_article_pic_detail_layout, null).findViewById(R.id.article_content_textView);
        // The collapse fields are left unset here. A click on the toggle must leave the text
        // exactly as it was set.
        content.setText("三种主流舰队搭配");
        content.expandCollapse.performClick();
        assertEquals("三种主流舰队搭配", content.getText().toString());
    }
}
