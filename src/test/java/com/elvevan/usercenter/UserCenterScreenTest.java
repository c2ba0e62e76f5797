/*
 * Robolectric tests of the personal tab fragment and UserCenterActivity: the user name they show,
 * which screen a click opens, passing new-version extras on to settings, and resetting when the
 * user logs out. A test calls signIn before building a screen when it needs a logged-in user;
 * otherwise start leaves the user logged out.
 */
package com.elvevan.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvevan.ucservice.api.UCManager;
import com.elvevan.usercenter.activity.MyCollectionActivity;
import com.elvevan.usercenter.activity.UCLoginActivity;
import com.elvevan.usercenter.activity.UCSettingsActivity;
import com.elvevan.usercenter.activity.UserCenterActivity;
import com.elvevan.usercenter.fragment.UserCenterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCenterScreenTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = UserCenterTesting.start();
    }

    @Test
    public void personalTabShowsTheUserAndOpensCollections() throws Exception {
        UserCenterTesting.signIn("13700000010");
        // UserCenterFragment is hosted in a plain FragmentActivity under a generated container id;
        // commitNow attaches it synchronously so its views can be found right away.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), new UserCenterFragment()).commitNow();

        TextView name = host.findViewById(R.id.user_name_tv);
        // The name is filled asynchronously; a fresh SMS user shows a default name with this
        // prefix, and that shown name must equal the stored one.
        UserCenterTesting.await(() -> name.getText().toString().startsWith("用户"));
        assertEquals(name.getText().toString(), UCManager.getUserName(app));

        // The collection entry starts MyCollectionActivity by class.
        UserCenterTesting.click(host.findViewById(R.id.my_collection_tv));
        assertEquals(MyCollectionActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountScreenSendsALoggedOutUserToLogin() throws Exception {
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // A logged-out user sees the placeholder name, and tapping the avatar starts
        // UCLoginActivity.
        assertEquals("未登录", activity.userNameTv.getText().toString());
        UserCenterTesting.click(activity.headImageView);
        assertEquals(UCLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountScreenShowsTheUserAndHandsTheNewVersionToSettings() throws Exception {
        UserCenterTesting.signIn("13700000011");
        // The stored name is set after sign-in, so the screen must show this name rather than the
        // default one.
        UCManager.setUserName(app, "体验官");
        Intent intent = new Intent(app, UserCenterActivity.class)
                .putExtra("hasNewVersion", true).putExtra("versionName", "2.0.0");
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        assertEquals("体验官", activity.userNameTv.getText().toString());
        // With hasNewVersion set, the new-version tip icon is shown.
        assertEquals(View.VISIBLE, activity.newVersionTipIv.getVisibility());

        UserCenterTesting.click(activity.findViewById(R.id.uc_settings_ll));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(UCSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen receives the version name the account screen was given.
        assertEquals("2.0.0", settings.getStringExtra("versionName"));
    }

    @Test
    public void aLogoutBroadcastResetsTheAccountScreen() throws Exception {
        UserCenterTesting.signIn("13700000012");
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // First wait for the signed-in name; clearing the login state then returns the same
        // instance to the placeholder without recreating it.
        UserCenterTesting.await(() -> !"未登录".equals(activity.userNameTv.getText().toString()));
        UCManager.setLoginState(false);
        UserCenterTesting.await(() -> "未登录".equals(activity.userNameTv.getText().toString()));
    }
}
