/*
 * Robolectric tests of the app store tab. setUp starts the component world through
 * ExperienceTesting, takes the app component's secondary fragment, shows it and waits until its
 * adapter holds the modules loaded from StubServer. Each test reads rows through row(), which lays
 * the list out on a 1080-by-20000 screen so that every view holder is bound before it is cast to
 * its view class. Network effects are checked by counting or reading the requests StubServer
 * recorded, and started activities through ExperienceTesting.started(). The assertions depend on
 * the data StubServer answers with, such as the module order, app names, ids and categories.
 */
package com.elvevan.optimal.component.appprogram;

import static com.elvevan.optimal.component.newexperience.ExperienceTesting.await;
import static com.elvevan.optimal.component.newexperience.ExperienceTesting.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.service.PagerFragments;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;
import com.elvevan.optimal.component.appprogram.net.beans.DownloadInfoBean;
import com.elvevan.optimal.component.appprogram.views.HorizontalGroupView;
import com.elvevan.optimal.component.appprogram.views.HorizontalItemView;
import com.elvevan.optimal.component.appprogram.views.WeeklyClassificationView;
import com.elvevan.optimal.component.newexperience.ExperienceTesting;
import com.zalrovik.advsdk.AdSdkTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The app store tab ("应用与分类"): the module's provider, the modular page, rankings, downloads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStoreTest {

    /**
     * Set in setUp before each test, from the app component's secondary fragment.
     */
    AppProgramFragment tab;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        ExperienceTesting.start();
        PagerFragments apps = ComponentManager.getInstance().getAppComponent();
        // Checks that the primary fragment is the search screen, so the cast below of the
        // secondary fragment is the store tab.
        assertTrue(apps.getPrimaryFragment() instanceof AppsSearchFragment);
        tab = (AppProgramFragment) apps.getSecondaryFragment();
        ExperienceTesting.show(tab);
        list = tab.recyclerView;
        // A non-empty adapter means the modular list has arrived and been bound, which every test
        // needs before it reads rows or counts requests.
        await(() -> tab.adapter.getItemCount() > 0);
    }

    @Test
    public void showsTheServersModulesInOrder() {
        List<Integer> types = new ArrayList<>();
        // Collects each module's type in adapter order, so the string comparison below checks both
        // the set of modules and their sequence.
        for (AppModularBean.ModularListBean modular : tab.adapter.getModularList()) {
            types.add(modular.getType());
        }
        // banner, classification, horizontal, weekly ranking, strip, popular, three icons, big picture
        assertEquals("[6, 1, 2, 0, 3, 4, 5, 7]", types.toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        // Row 2 is the horizontal module in the order asserted above, and its first tile carries
        // the first app's title.
        HorizontalGroupView essentials = (HorizontalGroupView) row(2);
        assertEquals("5G测速", ((HorizontalItemView) essentials.itemsLayout.getChildAt(0)).titleText.getText().toString());
        // the weekly ranking opens on the first category, the most downloaded first
        WeeklyClassificationView weekly = (WeeklyClassificationView) row(3);
        assertEquals("5G赛车", weekly.rankTitles[0].getText().toString());
    }

    @Test
    public void aCategoryChipShowsThatCategorysRanking() throws Exception {
        WeeklyClassificationView weekly = (WeeklyClassificationView) row(3);
        // The ranking's chip list is a nested RecyclerView, so it needs its own measure and layout
        // before findViewHolderForAdapterPosition can return a holder for position 1.
        weekly.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        weekly.recyclerView.layout(0, 0, 1080, 200);
        // the second chip, "工具"
        click(weekly.recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.classification_layout));
        // Awaiting the new first title shows the chip's ranking answer has arrived and been bound,
        // replacing the first category's 5G赛车.
        await(() -> "5G测速".equals(weekly.rankTitles[0].getText().toString()));
        assertEquals("云端相册", weekly.rankTitles[1].getText().toString());
        // The chosen category has only two ranked apps, so the third rank slot is INVISIBLE rather
        // than GONE.
        assertEquals(View.INVISIBLE, weekly.rankViews[2].getVisibility());
        // The newest rankSearch request, the last in StubServer's log, must carry the URL-encoded
        // cat_id of 12 chosen by the chip.
        assertTrue(StubServer.requests("/dsp/api/appModular/rankSearch").get(
                StubServer.requests("/dsp/api/appModular/rankSearch").size() - 1).contains("cat_id%22%3A12"));
    }

    @Test
    public void anAppsTileOpensItsDetailAsAnAd() {
        HorizontalGroupView essentials = (HorizontalGroupView) row(2);
        // The second tile's detail intent carries the package as detail_id, the ad flag, the
        // module id as a string and the item id as a long.
        click(essentials.itemsLayout.getChildAt(1));
        Intent detail = ExperienceTesting.started();
        assertEquals("android.intent.action.PackageDetailActivity", detail.getAction());
        assertEquals("com.fiveg.cloudalbum", detail.getStringExtra("detail_id"));
        assertTrue(detail.getBooleanExtra("is_ad", false));
        assertEquals("43", detail.getStringExtra("modular_id"));
        assertEquals(502L, detail.getLongExtra("item_id", 0));
    }

    @Test
    public void downloadButtonFetchesTheDownloadInfoThenDownloadsAndInstalls() throws Exception {
        // The third tile's progress bar is the download button, and its text field follows the
        // button's state.
        CustomProgressBar button = ((HorizontalItemView) ((HorizontalGroupView) row(2)).itemsLayout.getChildAt(2)).progressBar;
        assertEquals("下载", button.text);
        click(button);
        // Waits for the ad SDK to record the exposure event for app 504 with its key, so the test
        // fails if the click skipped the tracking.
        AdSdkTesting.await(() -> AdSdkTesting.tracked("exposure", "app=504&key=k-504"));
        // The test waits for state 104, at which the button must read 安装 and the apk request must
        // be in StubServer's log.
        await(() -> button.getState() == 104);
        assertEquals("安装", button.text);
        assertTrue(StubServer.requests("/dsp/apk/com.fiveg.live.apk").size() > 0);
        // A second tap on the same button starts an ACTION_VIEW intent to install the downloaded
        // file.
        click(button);
        assertEquals(Intent.ACTION_VIEW, ExperienceTesting.started().getAction());
    }

    @Test
    public void aDownloadInfoAnswerWithoutAppsLeavesTheButtonWorking() throws Exception {
        CustomProgressBar button = ((HorizontalItemView) ((HorizontalGroupView) row(2)).itemsLayout.getChildAt(2)).progressBar;
        // The click listener is taken from the Robolectric shadow so that the callback is built
        // around the same listener the button uses.
        DownloadClickListener listener = (DownloadClickListener) shadowOf(button).getOnClickListener();
        // The success path with an empty DownloadInfoBean must leave the text at 下载, and the next
        // click must still reach state 104.
        new DownloadInfoCallback(listener).onSuccess("api/app/downInfo", new DownloadInfoBean());
        assertEquals("下载", button.text);
        click(button);
        await(() -> button.getState() == 104);
    }

    @Test
    public void pullToRefreshAndRetryLoadThePageAgain() throws Exception {
        int requests = StubServer.requests("/dsp/api/appModular/list").size();
        tab.refreshLayout.pull();
        // the reload comes two seconds after the pull
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // requests is the count before the pull, so exactly one more list request together with a
        // finished refresh shows a single reload, after which all 8 modules must still be there.
        await(() -> StubServer.requests("/dsp/api/appModular/list").size() == requests + 1
                && !tab.refreshLayout.refreshing);
        assertEquals(8, tab.adapter.getItemCount());

        // the state view's retry shows the loading state until the page is back
        tab.clickListener.onClick(tab.stateView);
        // The retry hides the list at once, before the delayed reload arrives.
        assertEquals(View.GONE, list.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        await(() -> list.getVisibility() == View.VISIBLE);
        // Two list requests since the test began: one from the pull and one from the retry.
        assertEquals(requests + 2, StubServer.requests("/dsp/api/appModular/list").size());
    }

    /** The list's row at a position, laid out on a tall screen so that every row is bound. */
    View row(int position) {
        // A 20000 px height is far taller than the eight modules need, so every position has a
        // bound holder and findViewHolderForAdapterPosition never returns null for them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
