/*
 * Drives the collections screen and its list adapter under Robolectric with an operator sign-in
 * done before each test. The first test waits for the three tab titles to show their counts. It
 * then taps done once, selects all rows in every tab and deletes the video selection. The second
 * test binds adapter holders by hand to check that a selection follows its row rather than its
 * holder. The third turns the login state off and expects the screen to close and open login.
 */
package com.elvevan.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.ucservice.bean.ApiBean;
import com.elvevan.ucservice.bean.SmsCodeBean;
import com.elvevan.usercenter.activity.MyCollectionActivity;
import com.elvevan.usercenter.adapter.MyCollectionListAdapter;
import com.elvevan.usercenter.fragment.AppGameFragment;
import com.elvevan.usercenter.fragment.CloudGameFragment;
import com.elvevan.usercenter.fragment.Video5GFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Before
    public void setUp() throws Exception {
        UserCenterTesting.start();
        UserCenterTesting.signInByOperator();
    }

    @Test
    public void collectionsAreListedAndCancelledTogether() throws Exception {
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // Tabs load asynchronously, so the titles are polled until all three show counts; the
        // casts below rely on the tab order of videos, cloud games, then apps.
        UserCenterTesting.await(() -> "5G视频(2)".equals(String.valueOf(activity.pagerAdapter.getPageTitle(0)))
                && "云游戏(1)".equals(String.valueOf(activity.pagerAdapter.getPageTitle(1)))
                && "应用(1)".equals(String.valueOf(activity.pagerAdapter.getPageTitle(2))));
        AppGameFragment apps = (AppGameFragment) activity.fragments.get(2);
        assertEquals("5G超清视频", apps.adapter.titles.get(0));
        assertEquals("1002", ((CloudGameFragment) activity.fragments.get(1)).adapter.ids.get(0));

        Video5GFragment videos = (Video5GFragment) activity.fragments.get(0);
        assertTrue(activity.doneView.isEnabled());
        // One tap on done puts the video tab into edit mode and shows its bottom bar.
        UserCenterTesting.click(activity.doneView);
        assertEquals(View.VISIBLE, videos.bottomEditLayout.getVisibility());
        // each tab's select-all offers "select none" once it has selected all, before any row is rebound
        for (Button selectAll : new Button[]{videos.selectAllButton, apps.selectAllButton,
                ((CloudGameFragment) activity.fragments.get(1)).selectAllButton}) {
            // The click timestamp is static and shared by the listeners, so it is cleared before
            // each click; otherwise these back-to-back clicks would be measured against each
            // other.
            NoMultiClickListener.lastClickTime = 0;
            assertTrue(selectAll.performClick());
            assertEquals("取消全选", selectAll.getText().toString());
        }
        assertEquals(2, videos.adapter.getSelectedCount());
        // Deletion is asynchronous, so the video tab title is awaited until it falls to zero
        // before the empty state is checked.
        UserCenterTesting.click(videos.deleteSelectButton);

        UserCenterTesting.await(() -> "5G视频(0)".equals(String.valueOf(activity.pagerAdapter.getPageTitle(0))));
        assertEquals(View.VISIBLE, videos.noCollectionText.getVisibility());
        assertEquals(0, videos.getAdapterItemCount());
    }

    @Test
    public void aCheckedRowStaysCheckedWhenRowsAreRebound() {
        ArrayList<ApiBean> videos = new ArrayList<>();
        for (String id : new String[]{"v101", "v103"}) {
            SmsCodeBean video = new SmsCodeBean();
            video.setPhone(id);
            video.setSmsCode(id);
            video.setSessionId("");
            video.setTimestamp("");
            videos.add(video);
        }
        // Both beans carry their id in the phone and SMS-code fields, and the adapter callback
        // does nothing.
        MyCollectionListAdapter adapter = new MyCollectionListAdapter(RuntimeEnvironment.getApplication(), videos, () -> { });
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        MyCollectionListAdapter.ViewHolder first = adapter.createViewHolder(list, 0);
        MyCollectionListAdapter.ViewHolder second = adapter.createViewHolder(list, 0);
        adapter.setEditMode(true);
        adapter.bindViewHolder(first, 0);
        adapter.bindViewHolder(second, 1);
        // Checking the first holder selects row 0, the v101 bean.
        first.checkBox.performClick();
        // scrolling recycles the holders, so each row comes back in the other's holder
        adapter.bindViewHolder(first, 1);
        adapter.bindViewHolder(second, 0);
        // After the swap the second holder shows row 0 and must stay checked, while the first
        // holder, now on row 1, must not carry the check over to v103.
        assertTrue(second.checkBox.isChecked());
        assertEquals(Arrays.asList("v101"), adapter.getSelectedIds());
    }

    @Test
    public void aLogoutClosesCollectionsAndAsksForLogin() throws Exception {
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // Idling the main looper runs whatever the logout posted to it.
        UCManager.setLoginState(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("optimal.action.login.user.center", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
