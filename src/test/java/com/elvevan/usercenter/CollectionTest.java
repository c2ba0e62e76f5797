package com.elvevan.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.elvevan.ucservice.api.UCManager;
import com.elvevan.usercenter.activity.MyCollectionActivity;
import com.elvevan.usercenter.fragment.AppGameFragment;
import com.elvevan.usercenter.fragment.CloudGameFragment;
import com.elvevan.usercenter.fragment.Video5GFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        UserCenterTesting.await(() -> "5G视频(2)".equals(String.valueOf(activity.pagerAdapter.getPageTitle(0)))
                && "云游戏(1)".equals(String.valueOf(activity.pagerAdapter.getPageTitle(1)))
                && "应用(1)".equals(String.valueOf(activity.pagerAdapter.getPageTitle(2))));
        AppGameFragment apps = (AppGameFragment) activity.fragments.get(2);
        assertEquals("5G超清视频", apps.adapter.titles.get(0));
        assertEquals("1002", ((CloudGameFragment) activity.fragments.get(1)).adapter.ids.get(0));

        Video5GFragment videos = (Video5GFragment) activity.fragments.get(0);
        assertTrue(activity.doneView.isEnabled());
        UserCenterTesting.click(activity.doneView);
        assertEquals(View.VISIBLE, videos.bottomEditLayout.getVisibility());
        UserCenterTesting.click(videos.selectAllButton);
        assertEquals(2, videos.adapter.getSelectedCount());
        UserCenterTesting.click(videos.deleteSelectButton);

        UserCenterTesting.await(() -> "5G视频(0)".equals(String.valueOf(activity.pagerAdapter.getPageTitle(0))));
        assertEquals(View.VISIBLE, videos.noCollectionText.getVisibility());
        assertEquals(0, videos.getAdapterItemCount());
    }

    @Test
    public void aLogoutClosesCollectionsAndAsksForLogin() throws Exception {
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        UCManager.setLoginState(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("optimal.action.login.user.center", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
