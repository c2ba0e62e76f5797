/*
 * Robolectric tests of the two login screens against StubServer. They cover one-click login
 * signing in the operator's number, SMS login rejecting a wrong code and accepting the sent one,
 * the phone-number format check with the resend countdown, and the cancel button. Each test begins
 * logged out because setUp calls start. Screens are resolved from their manifest actions where the
 * wiring of the action is itself under test.
 */
package com.elvevan.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elvevan.ucservice.api.UCManager;
import com.elvevan.usercenter.activity.UCAuthCodeLoginActivity;
import com.elvevan.usercenter.activity.UCLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;
import stubserver.UserCenterRoutes;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The application returned by start; it is passed to UCManager to read the stored account
     * fields.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = UserCenterTesting.start();
    }

    @Test
    public void oneClickLoginSignsInTheNumberTheOperatorReports() throws Exception {
        // Resolving through the manifest checks that the action is wired to UCLoginActivity, not
        // only that the class works when built directly.
        Class<? extends Activity> screen = UserCenterTesting.handler("optimal.action.login.user.center");
        assertEquals(UCLoginActivity.class, screen);
        Activity activity = Robolectric.buildActivity(screen, new Intent("optimal.action.login.user.center")).setup().get();

        // Login runs off the main thread and the activity finishes once the answer arrives, so
        // waiting for isFinishing is waiting for the login to complete.
        UserCenterTesting.click(activity.findViewById(R.id.uc_one_click_login));
        UserCenterTesting.await(activity::isFinishing);

        assertTrue(UCManager.isLogin());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Mobile, name, mode and account are all taken from the operator login answer; in this
        // mode the account equals the mobile.
        assertEquals("13912345678", UCManager.getMobile(app));
        assertEquals("5G先享达人", UCManager.getUserName(app));
        assertEquals(UCManager.ONE_CLICK_LOGIN, UCManager.getLoginMode(app));
        assertEquals("13912345678", UCManager.getUcAccount(app));
    }

    @Test
    public void smsLoginAcceptsOnlyTheCodeThatWasSent() throws Exception {
        Class<? extends Activity> screen = UserCenterTesting.handler("optimal.action.login.user.center.AuthCodeLogin");
        assertEquals(UCAuthCodeLoginActivity.class, screen);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        String mobile = "13800000003";
        ((EditText) activity.findViewById(R.id.uc_phone_number_et)).setText(mobile);
        UserCenterTesting.click(activity.findViewById(R.id.uc_next_btn));
        // The code is known only after the back end has handled the send request, which
        // UserCenterRoutes records per number.
        UserCenterTesting.await(() -> UserCenterRoutes.smsCode(mobile) != null);
        String code = UserCenterRoutes.smsCode(mobile);

        EditText codeView = activity.findViewById(R.id.auth_code_et);
        // The wrong code is whichever of 000000 and 111111 differs from the real one, so the test
        // never types the right code by chance; setting the text alone triggers the check, and no
        // button is pressed.
        codeView.setText(code.equals("000000") ? "111111" : "000000");
        UserCenterTesting.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must leave the user logged out.
        assertFalse(UCManager.isLogin());

        codeView.setText(code);
        UserCenterTesting.await(activity::isFinishing);
        assertTrue(UCManager.isLogin());
        assertEquals(mobile, UCManager.getMobile(app));
        assertEquals(UCManager.VERIFICATION_CODE_LOGIN, UCManager.getLoginMode(app));
    }

    @Test
    public void smsLoginRefusesAMalformedNumberAndCountsDownToResend() throws Exception {
        UCAuthCodeLoginActivity activity = Robolectric.buildActivity(UCAuthCodeLoginActivity.class).setup().get();
        // Counting requests before the action and comparing with sent + 1 keeps the check
        // independent of requests made earlier.
        int sent = StubServer.requests("/mobile-ws/auth/sms/send").size();
        activity.phoneNumberEditText.setText("12345678901");
        UserCenterTesting.click(activity.nextButton);
        // The toast is read straight after the click, so a malformed number is refused on the
        // spot, before any request is sent.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        activity.phoneNumberEditText.setText("13800000004");
        UserCenterTesting.click(activity.nextButton);
        UserCenterTesting.await(() -> StubServer.requests("/mobile-ws/auth/sms/send").size() == sent + 1);
        TextView retry = activity.retryGetSmsText;
        // After a send the retry text is disabled and shows a seconds countdown.
        assertFalse(retry.isEnabled());
        assertTrue(retry.getText().toString().endsWith("秒后可重新获取"));
        // Advancing the main looper clock by 61 seconds lets the countdown run out without real
        // waiting, after which retry is enabled again with its resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(retry.isEnabled());
        assertEquals("重新获取验证码", retry.getText().toString());
    }

    @Test
    public void skippingLoginLeavesLoggedOut() throws Exception {
        UCLoginActivity activity = Robolectric.buildActivity(UCLoginActivity.class).setup().get();
        // Cancelling finishes with RESULT_OK even though nobody logged in, so a caller cannot tell
        // login from skip by the result code alone; no other screen is started.
        UserCenterTesting.click(activity.findViewById(R.id.login_cancel_btn));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(UCManager.isLogin());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
