/*
 * Tests the new-experience tab fragment obtained from the component manager. setUp shows the
 * fragment and waits for its adapter to fill; each test then reads rows through row(), which lays
 * the RecyclerView out on a 1080 by 20000 area so every holder is bound. The tests cover the order
 * of row kinds built from the server's types with ads in front, the intents started by tapping
 * rows, the download-then-install flow of an app row's button, rows built with no resources, and a
 * refresh scheduled as the fragment is removed. The stub server's request log proves the APK was
 * fetched.
 */
package com.elvevan.optimal.component.newexperience;

import static com.elvevan.optimal.component.newexperience.ExperienceTesting.await;
import static com.elvevan.optimal.component.newexperience.ExperienceTesting.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.service.AdModuleService;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.optimal.component.newexperience.model.ItemGroup;
import com.elvevan.optimal.component.newexperience.views.HorizontalGroupView;
import com.elvevan.optimal.component.newexperience.views.LargerImageView;
import com.elvevan.optimal.component.newexperience.views.SingleLineView;
import com.elvevan.optimal.component.newexperience.views.VerticalGroupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The "5G新用法" tab: the module's provider, the layout with its rows and in-feed ads, the rows' taps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewExperienceTabTest {

    NewExperienceFragment tab;
    RecyclerView list;
    /**
     * The APK requests logged before the test starts, so the download test can require that the
     * count has grown.
     */
    int apkRequests;

    @Before
    public void setUp() throws Exception {
        ExperienceTesting.start();
        apkRequests = StubServer.requests("/5gmobile-ws/app/apk/com.example.vrhouse.apk").size();
        Fragment fragment = ComponentManager.getInstance().getExperienceComponent().getFragment();
        assertTrue(fragment instanceof NewExperienceFragment);
        // The single-line size must already be measured as a positive value once the component has
        // started.
        assertTrue(ExperienceSizes.sizeSingleLine[0] > 0);
        tab = (NewExperienceFragment) fragment;
        ExperienceTesting.show(tab);
        list = tab.recyclerView;
        // Every test reads rows, so setUp waits until the layout has filled the adapter.
        await(() -> tab.contentAdapter.getItemCount() > 0);
    }

    @Test
    public void layoutRowsFollowTheServersTypesAfterTwoAds() {
        List<Integer> kinds = new ArrayList<>();
        for (ItemGroup group : tab.contentAdapter.getItems()) {
            kinds.add(group.getIndex());
        }
        // types "1,4,2,5,1,2": banner, four icons, app row, large picture, banner, app row
        assertEquals("[5, 5, 1, 2, 3, 4, 1, 3]", kinds.toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        // The first ad row is the video player view of the ad module service.
        assertTrue(row(0) instanceof AdModuleService.VideoPlayerView);
        HorizontalGroupView icons = (HorizontalGroupView) row(3);
        // The icon row at position 3 holds all four icons of its group.
        assertEquals(4, icons.itemContainer.getChildCount());
        assertEquals("5G超清视频", ((com.elvevan.optimal.component.newexperience.views.HorizontalItemView)
                icons.itemContainer.getChildAt(0)).title.getText().toString());
        VerticalGroupView app = (VerticalGroupView) row(4);
        assertEquals("VR全景看房", ((com.elvevan.optimal.component.newexperience.views.VerticalItemView)
                app.getChildAt(0)).titleView.getText().toString());
        assertEquals("超清云相机", ((LargerImageView) row(5)).titleView.getText().toString());
    }

    @Test
    public void rowsOpenTheWebPageTheHallAndTheAppDetail() {
        // Row 2 is the first banner; it opens its page through WEB_SHOW, with the banner's URL and
        // title as extras.
        click(row(2));
        Intent web = ExperienceTesting.started();
        assertEquals("android.intent.action.WEB_SHOW", web.getAction());
        assertEquals("http://h5zone.example:8099/zone/5g-live.html?openInLocalApp=true", web.getStringExtra("web_url"));
        assertEquals("5G超高清直播周", web.getStringExtra("web_name"));

        // Row 6, the second banner, starts the hall activity's action instead of a web page.
        click(row(6));
        assertEquals("com.elvevan.cmcchall.action.HallActivity", ExperienceTesting.started().getAction());

        // Tapping the first app of the last app row opens its detail by resource id, marked as
        // coming from this tab.
        click(((VerticalGroupView) row(7)).getChildAt(0));
        Intent detail = ExperienceTesting.started();
        assertEquals("android.intent.action.PackageDetailActivity", detail.getAction());
        assertEquals("4103", detail.getStringExtra("detail_id"));
        assertEquals("experience_type", detail.getStringExtra("from_tab_type"));
    }

    @Test
    public void appRowsDownloadButtonDownloadsTheAppThenInstallsIt() throws Exception {
        com.elvevan.optimal.component.newexperience.views.VerticalItemView row =
                (com.elvevan.optimal.component.newexperience.views.VerticalItemView) ((VerticalGroupView) row(4)).getChildAt(0);
        CustomProgressBar button = row.downloadProgress;
        // Before any download the button reads "下载"; once the download is done it reads "安装".
        assertEquals("下载", button.text);
        click(button);
        await(() -> button.getState() == 104);
        assertEquals("安装", button.text);
        // The download went through the stub server's APK path, counted against the figure taken
        // in setUp.
        assertTrue(StubServer.requests("/5gmobile-ws/app/apk/com.example.vrhouse.apk").size() > apkRequests);
        // The download manager keeps the file's path under the app's title.
        String apk = ComponentManager.getInstance().getDownloadManager().getStringSetting("VR全景看房");
        assertTrue(new File(apk).length() > 0);

        // downloaded: the tap hands the APK to the installer
        click(button);
        Intent install = ExperienceTesting.started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void appAndPictureRowsWithNoResourceLeftStayEmpty() {
        // A builder given only the types 2 and 5, with no resources and no ads, still adds one row
        // for each type; onAdsLoaded(null) finishes the build without ads.
        new ExperienceItemBuilder(tab, new ArrayList<>(), new String[]{"2", "5"}, new ArrayList<>()).onAdsLoaded(null);
        assertEquals(2, tab.contentAdapter.getItemCount());
        assertTrue(row(0) instanceof VerticalGroupView);
        assertTrue(row(1) instanceof LargerImageView);
        // and a single-line row with no item shows empty too
        ItemGroup line = new ItemGroup();
        line.setIndex(1);
        tab.contentAdapter.getItems().add(line);
        // Passing the same list again makes the adapter announce the added group, so a row gets
        // bound for it.
        tab.contentAdapter.setItems(tab.contentAdapter.getItems());
        assertTrue(row(2) instanceof SingleLineView);
    }

    @Test
    public void aRefreshDueAsTheTabCloses() {
        // A refresh is scheduled and the fragment is removed at once. Idling 200 ms lets the
        // refresh fall due with the fragment gone, and the test passes if nothing throws.
        tab.contentAdapter.scheduleRefresh();
        tab.getFragmentManager().beginTransaction().remove(tab).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The list's row at a position, laid out on a tall screen so that every row is bound. */
    View row(int position) {
        // A height of 20000 leaves room for every row. On a normal screen height a far row would
        // not be laid out, findViewHolderForAdapterPosition would return null, and itemView would
        // fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        View view = holder.itemView;
        // Every row must be one of the five view kinds the adapter creates.
        assertTrue(view instanceof SingleLineView || view instanceof HorizontalGroupView
                || view instanceof VerticalGroupView || view instanceof LargerImageView
                || view instanceof AdModuleService.VideoPlayerView);
        return view;
    }
}
