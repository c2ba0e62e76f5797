/*
 * Robolectric tests of the settings, about, feedback, protocol, video-play and upgrade screens.
 * setUp starts the module and registers a CallbackManager callback that counts refreshes, so a
 * test can check how often an account change was reported. Confirmation dialogs are dialog
 * fragments added under the screen's class name as tag, and confirm finds one by that tag and
 * presses its ok button. Back-end effects are checked by comparing StubServer request counts
 * before and after an action, and request bodies by their text.
 */
package com.elvevan.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elvevan.component.basecomponent.api.CallbackManager;
import com.elvevan.component.basecomponent.utils.PrefUtils;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.usercenter.activity.UCAboutActivity;
import com.elvevan.usercenter.activity.UCSettingsActivity;
import com.elvevan.usercenter.activity.UpgradeActivity;
import com.elvevan.usercenter.activity.UserFeedbackActivity;
import com.elvevan.usercenter.activity.UserProtocolPolicyActivity;
import com.elvevan.usercenter.activity.VideoPlaySettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Application app;
    /**
     * How many times the registered callback ran; JUnit makes a new instance for each test, so it
     * starts at zero every time.
     */
    private int refreshes;

    @Before
    public void setUp() throws Exception {
        app = UserCenterTesting.start();
        // MainActivity, the screen below these, reloads its tabs when the account changes
        CallbackManager.getInstance().setCallback(() -> refreshes++);
    }

    /** Presses the positive button of the CmdcDialog a screen showed under its tag. */
    private static void confirm(FragmentActivity activity, String tag) {
        // The cast is needed because findFragmentByTag returns a plain Fragment; the fragment and
        // its dialog exist only after the click that shows them, so confirm must follow that
        // click.
        View dialog = ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(tag)).getDialog().findViewById(R.id.ok_btn);
        UserCenterTesting.click(dialog);
    }

    @Test
    public void logoutEndsTheSignInAndTheOperatorBinding() throws Exception {
        // The operator sign-in fixes the number that the unbind request is expected to carry.
        UserCenterTesting.signInByOperator();
        int logouts = StubServer.requests("/mobile-ws/auth/logout").size();
        int unbinds = StubServer.requests("/mobile-ws/uc/unbindOrExit").size();
        UCSettingsActivity activity = Robolectric.buildActivity(UCSettingsActivity.class).setup().get();
        UserCenterTesting.click(activity.findViewById(R.id.uc_logout_tv));
        confirm(activity, "UCSettingsActivity");

        // The local part of logout is synchronous: finishing, logged-out state and the single
        // refresh already hold after confirm, while the two server calls are awaited afterwards.
        assertTrue(activity.isFinishing());
        assertFalse(UCManager.isLogin());
        assertTrue(UCManager.isLogout(app));
        assertEquals(1, refreshes);
        UserCenterTesting.await(() -> StubServer.requests("/mobile-ws/auth/logout").size() == logouts + 1
                && StubServer.requests("/mobile-ws/uc/unbindOrExit").size() == unbinds + 1);
        // The unbind request at index unbinds is the one this test caused, and it names the
        // operator's number as account.
        assertTrue(StubServer.requests("/mobile-ws/uc/unbindOrExit").get(unbinds).contains("account=13912345678"));
    }

    @Test
    public void feedbackNeedsATypeAndFiveCharacters() throws Exception {
        UserCenterTesting.signIn("13700000030");
        UserFeedbackActivity activity = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        View submit = activity.findViewById(R.id.more_tv);
        UserCenterTesting.click(submit);
        // An empty submit is refused with a toast before any request is made.
        assertEquals("请选择问题类型并填写反馈内容", ShadowToast.getTextOfLatestToast());

        ((RadioButton) activity.findViewById(R.id.uc_question_type_2)).setChecked(true);
        EditText content = activity.findViewById(R.id.feedback_content_et);
        content.setText("卡顿");
        UserCenterTesting.click(submit);
        // Two characters fall below the five-character minimum and are refused; the counter shows
        // the length against the 500 limit.
        assertEquals("反馈内容不能少于5个字", ShadowToast.getTextOfLatestToast());
        assertEquals("2/500", ((TextView) activity.findViewById(R.id.mark_count_tv)).getText().toString());

        content.setText("视频播放偶尔卡顿");
        ((EditText) activity.findViewById(R.id.contact_information_et)).setText("13700000030");
        UserCenterTesting.click(submit);
        UserCenterTesting.await(activity::isFinishing);
        // The last recorded feedback request is this test's; its JSON body carries questionType
        // "2", matching the uc_question_type_2 button, and the entered text.
        List<String> sent = StubServer.requests("/mobile-ws/api/feedback/insert");
        String body = sent.get(sent.size() - 1);
        assertTrue(body, body.contains("\"questionType\":\"2\"") && body.contains("视频播放偶尔卡顿"));
    }

    @Test
    public void aboutOpensTheProtocolAndCancelsTheAccount() throws Exception {
        UserCenterTesting.signIn("13700000031");
        UCAboutActivity activity = Robolectric.buildActivity(UCAboutActivity.class).setup().get();
        UserCenterTesting.click(activity.findViewById(R.id.user_service_protocol_ll));
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        // The protocol row starts UserProtocolPolicyActivity with a url extra ending in the
        // protocol page path.
        assertEquals(UserProtocolPolicyActivity.class.getName(), protocol.getComponent().getClassName());
        assertTrue(protocol.getStringExtra("url").endsWith("/html/syspage/user_protocol.html"));

        int cancellations = StubServer.requests("/mobile-ws/auth/cancellation").size();
        // Unsubscribing shows a dialog tagged with the screen's class name; after confirming, the
        // cancellation request is sent and the screen finishes once its answer arrives, leaving
        // the user logged out with a toast.
        UserCenterTesting.click(activity.findViewById(R.id.uc_unsubscribe_tv));
        confirm(activity, "UCAboutActivity");
        UserCenterTesting.await(activity::isFinishing);
        assertFalse(UCManager.isLogin());
        assertEquals(cancellations + 1, StubServer.requests("/mobile-ws/auth/cancellation").size());
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheAppsVersion() {
        UCAboutActivity activity = Robolectric.buildActivity(UCAboutActivity.class).setup().get();
        // The label joins a prefix with the version name, 1.0 in the test build.
        assertEquals("版本 1.0", ((TextView) activity.findViewById(R.id.about_version_name)).getText().toString());
    }

    @Test
    public void versionCheckOffersTheNewReleaseAndDownloadsIt() throws Exception {
        // the upgrade library checks only on a validated network
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A capabilities object marked validated is attached to the active network so the upgrade
        // check goes ahead.
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), validated);
        UCSettingsActivity activity = Robolectric.buildActivity(UCSettingsActivity.class).setup().get();
        UserCenterTesting.click(activity.findViewById(R.id.new_version_detection_ll));
        // The dialog appears only after the version answer arrives, and its content views exist
        // only once the dialog is shown, so the wait checks the fragment, the dialog and the
        // features view in turn.
        UserCenterTesting.await(() -> {
            android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                    activity.getSupportFragmentManager().findFragmentByTag("UCSettingsActivity");
            return dialog != null && dialog.getDialog() != null
                    && dialog.getDialog().findViewById(R.id.new_version_features_tv) != null;
        });
        TextView features = ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("UCSettingsActivity")).getDialog().findViewById(R.id.new_version_features_tv);
        // The features text names the release the back end offers, 2.1.0.
        assertTrue(features.getText().toString().contains("2.1.0"));
        // Confirming starts the download in the background, which is reported only by a toast.
        confirm(activity, "UCSettingsActivity");
        assertEquals("新版本正在后台下载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUpgradePushOpensAboutAndDownloadsTheVersion() throws Exception {
        String action = "optimal.action.goto.update.action";
        assertEquals(UCAboutActivity.class, UserCenterTesting.handler(action));
        // The push carries a new-version flag, the version name and a JSON version record with
        // name, code, apk name and download url.
        Intent push = new Intent(action).putExtra("hasNewVersion", true).putExtra("versionName", "2.1.0")
                .putExtra("versionBean", "{\"versionName\":\"2.1.0\",\"versionCode\":210,\"apkName\":\"optimal-2.1.0.apk\","
                        + "\"url\":\"http://upgrade-server.example:8099/5gmobile-ws/apk/optimal-2.1.0.apk\"}");
        UCAboutActivity activity = Robolectric.buildActivity(UCAboutActivity.class, push).setup().get();
        // With hasNewVersion set, the tip shows, the offered name is displayed and the download
        // starts at once, as the toast shows, with no confirm step.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.uc_new_version_tip_tv).getVisibility());
        assertEquals("2.1.0", ((TextView) activity.findViewById(R.id.version_name_tv)).getText().toString());
        assertEquals("新版本正在后台下载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void protocolPageOpensByItsActionAndLoadsTheUrl() throws Exception {
        Class<? extends Activity> screen = UserCenterTesting.handler("optimal.action.user.protocol.policy");
        // A local asset url keeps the check free of network access.
        Intent intent = new Intent("optimal.action.user.protocol.policy").putExtra("url", "file:///android_asset/privacy.html");
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        WebView web = activity.findViewById(R.id.protocol_policy_wv);
        assertEquals("file:///android_asset/privacy.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void videoPlayChoicesAreKept() throws Exception {
        VideoPlaySettingsActivity activity = Robolectric.buildActivity(VideoPlaySettingsActivity.class).setup().get();
        UserCenterTesting.click(activity.findViewById(R.id.game_play_only_wifi_ll));
        UserCenterTesting.click(activity.findViewById(R.id.home_recommendation_any_ll));
        // Picking Wi-Fi-only for game play stores game_play_any as false, and picking the "any"
        // home recommendation stores home_recommend as 1.
        assertFalse(PrefUtils.getBooleanPref("game_play_any", true, app));
        assertEquals(1, PrefUtils.getIntPref("home_recommend", 0, app));

        // A second instance reads the stored choices back: the Wi-Fi-only and any marks are
        // visible and the no-play mark is gone.
        VideoPlaySettingsActivity again = Robolectric.buildActivity(VideoPlaySettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.game_play_only_wifi_iv).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.home_recommendation_any_iv).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.home_recommendation_no_play_iv).getVisibility());
    }

    @Test
    public void upgradeScreenCountsItsProgressUp() {
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        // Fifty seconds of looper time give progress 50, one step per second; a further 51
        // seconds, 101 in total, bring the text to 100%.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals(50, ((ProgressBar) activity.findViewById(R.id.upgrade_btn)).getProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertEquals("100%", ((TextView) activity.findViewById(R.id.progress_text)).getText().toString());
    }
}
