/*
 * Tests UCManager's sign-in state against the stub server set up by UserCenterTesting.start(). One
 * test restores a sign-in from the saved token through the login component. One shows that
 * login-state broadcasts are sent only when the state changes. The last refreshes the request
 * token and then shows that a refresh after logout ends the sign-in. UserCenterTesting.await polls
 * for state that changes on background threads.
 */
package com.elvevan.ucservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.usercenter.UserCenterTesting;
import com.elvevan.usercenter.presenter.UserCenterPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UCManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = UserCenterTesting.start();
    }

    @Test
    public void loginComponentSignsInAgainWithTheSavedToken() throws Exception {
        UserCenterTesting.signIn("13700000001");
        UCManager.sLogin = false; // a new start: the token is only in the preferences
        ComponentManager.getInstance().getLoginComponent().perform(app);
        // The sign-in finishes asynchronously, so the test waits for isLogin before reading the
        // mobile number.
        UserCenterTesting.await(UCManager::isLogin);
        assertEquals("13700000001", UCManager.getMobile(app));
    }

    @Test
    public void loginStateChangesAreBroadcastOnce() {
        List<Boolean> states = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                states.add(intent.getBooleanExtra("isLogin", false));
            }
        }, new IntentFilter(UCManager.LOGIN_STATE_CHANGED));
        // Two equal states in a row, then a change: the receiver must get exactly one true and one
        // false, so the repeated true sends nothing.
        UCManager.setLoginState(true);
        UCManager.setLoginState(true);
        UCManager.setLoginState(false);
        // LocalBroadcastManager delivers through the main looper, so the broadcasts reach the
        // receiver only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, states.size());
        assertTrue(states.get(0));
        assertFalse(states.get(1));
    }

    @Test
    public void refreshTokenReplacesTheRequestTokenAndAnEndedSignInLogsOut() throws Exception {
        UserCenterTesting.signIn("13700000002");
        String first = UCManager.getReqToken(app);
        UCManager.refreshToken();
        // The new token arrives asynchronously and must differ from the one issued at sign-in.
        UserCenterTesting.await(() -> !first.equals(UCManager.getReqToken(app)));
        assertNotEquals("", UCManager.getReqToken(app));
        assertTrue(UCManager.isLogin());

        // The logout count is taken first because the stub server's request log is shared across
        // tests.
        int logouts = StubServer.requests("/mobile-ws/auth/logout").size();
        new UserCenterPresenter().logout(app);
        UserCenterTesting.await(() -> StubServer.requests("/mobile-ws/auth/logout").size() > logouts);
        // Once the server has ended the session, a refresh fails and the local sign-in state turns
        // to logged out.
        UCManager.refreshToken();
        UserCenterTesting.await(() -> !UCManager.isLogin());
    }
}
