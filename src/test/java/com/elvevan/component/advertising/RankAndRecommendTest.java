/*
 * Robolectric tests of the ad module's rank card and recommend strip, driven through the
 * AdModuleService from ComponentManager. setUp starts the ad harness, registers a download-state
 * fake and gives each test a plain activity whose content is an empty FrameLayout; tearDown
 * unregisters the fake. rank() fetches the rank search on an io thread and blocks for the first
 * bean. The tests feed that bean to the views, then check texts, visibility and the intents that
 * clicks start.
 */
package com.elvevan.component.advertising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.elvevan.component.advertising.adapter.RecommendAdapter;
import com.elvevan.component.advertising.net.AdApiClient;
import com.elvevan.component.advertising.views.GameRankAdView;
import com.elvevan.component.advertising.views.RecommendView;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.component.basecomponent.service.AdModuleService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** The game rank card and the recommend strips of api/appModular/gameRankSearch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RankAndRecommendTest {

    Activity activity;
    FrameLayout list;
    AdModuleService ads;
    /**
     * Download states keyed by package name. A test puts a state in before building a view so that
     * the view's slots show it.
     */
    AdsTesting.Downloads downloads;

    @Before
    public void setUp() throws Exception {
        AdsTesting.start();
        downloads = AdsTesting.Downloads.register();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new FrameLayout(activity);
        // Views are added to a list that is the content of a live activity, so isShown can report
        // them as shown.
        activity.setContentView(list);
        ads = ComponentManager.getInstance().getAdModuleService();
    }

    @After
    public void tearDown() {
        AdsTesting.Downloads.unregister();
    }

    GameRankSearchBean rank() {
        // subscribeOn moves the request off the test thread, and blockingFirst waits for the first
        // bean it yields.
        return ads.fetchGameRankSearch(activity).subscribeOn(Schedulers.io()).blockingFirst();
    }

    @Test
    public void rankCardShowsTheMostDownloadedGamesAndOpensTheirDetails() throws Exception {
        // The gold app's state is set before the card is built and filled.
        downloads.states.put("com.fiveg.racing", 5);
        GameRankAdView card = (GameRankAdView) ads.createRankView(activity);
        list.addView(card);
        card.setData(rank());
        assertEquals(View.VISIBLE, card.contentLayout.getVisibility());
        assertEquals("游戏天王榜", card.titleView.getText().toString());
        assertEquals("5G赛车", card.goldName.getText().toString());
        assertEquals("5G测速", card.silverName.getText().toString());
        assertEquals("超清直播", card.copperName.getText().toString());
        // each slot follows its app's download: the gold one is installed
        assertEquals("打开", card.goldProgress.text);
        assertEquals("下载", card.silverProgress.text);

        AdsTesting.click(card.goldIcon);
        // getNextStartedActivity consumes the most recent started intent from the shadow, so each
        // click is checked on its own.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.PackageDetailActivity", detail.getAction());
        assertEquals("com.fiveg.racing", detail.getStringExtra("detail_id"));
        assertEquals(31, detail.getIntExtra("modular_id", 0));
    }

    @Test
    public void rankCardRefreshedWithOneAppShowsNoneOfTheOldOnes() throws Exception {
        GameRankAdView card = (GameRankAdView) ads.createRankView(activity);
        list.addView(card);
        // The same card is filled twice: first with the full list, then with a bean cut to its
        // first app. The second setData must hide the silver and copper slots left over from the
        // first.
        card.setData(rank());
        GameRankSearchBean one = rank();
        one.setApp_list(one.getApp_list().subList(0, 1));
        card.setData(one);
        assertTrue(card.goldName.isShown());
        // isShown is false when the view or any ancestor is not visible, so this covers both the
        // name and the progress widget.
        assertFalse(card.silverName.isShown() || card.copperProgress.isShown());
    }

    @Test
    public void failedRankSearchHidesTheCard() throws Exception {
        // Replacing the requester on the shared AdManager makes the rank fetch end in an
        // IOException.
        AdManager.getInstance().adRequester = new AdApiClient() {
            @Override
            public Observable<GameRankSearchBean> fetchGameRank(Context context) {
                return Observable.error(new IOException("timeout"));
            }
        };
        GameRankAdView card = (GameRankAdView) ads.createRankView(activity);
        // The card is never attached to the list. Only its content layout's visibility is read
        // after setData receives whatever the service yields for the failed fetch.
        card.setData(rank());
        assertEquals(View.GONE, card.contentLayout.getVisibility());
    }

    @Test
    public void recommendStripListsAppsAndGamesAndOpensTheGame() throws Exception {
        GameRankSearchBean.ModularListBean strip = rank().getModular_list().get(0);
        RecommendView view = (RecommendView) ads.createModularView(activity);
        // The view gets fixed 1080 by 600 params and is then measured and laid out by hand. This
        // makes the RecyclerView bind rows so that findViewHolderForAdapterPosition returns
        // holders.
        list.addView(view, new FrameLayout.LayoutParams(1080, 600));
        view.setData(strip);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 600);
        assertEquals("5G必备", view.titleText.getText().toString());
        assertEquals(3, view.recyclerView.getAdapter().getItemCount());

        RecommendAdapter.MyViewHolder app = (RecommendAdapter.MyViewHolder) view.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("5G赛车", app.name.getText().toString());
        // Position 0 is an app row showing a progress bar, and position 2 is a game row showing
        // the second play button.
        assertEquals(View.VISIBLE, app.progressBar.getVisibility());
        RecommendAdapter.MyViewHolder game = (RecommendAdapter.MyViewHolder) view.recyclerView.findViewHolderForAdapterPosition(2);
        assertEquals(View.VISIBLE, game.secondPlayButton.getVisibility());

        AdsTesting.click(game.secondPlayButton);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.WEB_SHOW", web.getAction());
        assertTrue(web.getStringExtra("web_url").startsWith("http://h5zone.example:8099/game/1002.html"));
        // The game opens through the web show action, with openInLocalApp set in its address.
        assertTrue(web.getStringExtra("web_url").contains("openInLocalApp=true"));

        AdsTesting.click(app.itemView);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.fiveg.racing", detail.getStringExtra("detail_id"));
        // Here modular_id is read as a string extra, while the rank card's detail intent carries
        // it as an int.
        assertEquals("32", detail.getStringExtra("modular_id"));
    }
}
