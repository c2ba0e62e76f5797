/*
 * Robolectric tests that drive the app detail screen through its manifest action against the stub
 * server's catalogue, where an app is addressed by numeric id or by package name. Each test builds
 * an intent with detail(), then hands it to open(), which checks manifest resolution, sets the
 * activity up and waits until loading has settled. After that the test reads the activity's fields
 * or clicks its views. ExperienceTesting.start() runs before every test so each one opens its
 * screens in a started environment. Stub request counts and UserCenterTesting sign-ins then show
 * what the screen sent and under which user.
 */
package com.elvevan.optimal.component.newexperience;

import static com.elvevan.optimal.component.newexperience.ExperienceTesting.await;
import static com.elvevan.optimal.component.newexperience.ExperienceTesting.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.dialog.CmdcDialog;
import com.elvevan.optimal.component.newexperience.photoview.BrowseImageActivity;
import com.elvevan.optimal.component.newexperience.ui.PackageDetailActivity;
import com.elvevan.usercenter.UserCenterTesting;
import com.zalrovik.advsdk.AdSdkTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Arrays;

import stubserver.StubServer;

/** The app detail screen (action android.intent.action.PackageDetailActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PackageDetailTest {

    /**
     * Path prefix of the API calls on the stub server; tests join an endpoint name to it to count
     * the requests the screen made.
     */
    static final String API = "/5gmobile-ws/api/";

    @Before
    public void setUp() throws Exception {
        ExperienceTesting.start();
    }

    /** The screen the manifest gives the action to, opened as the other parts open it. */
    static PackageDetailActivity open(Intent intent) throws Exception {
        // Resolving through the package manager first proves the manifest still routes the action
        // to PackageDetailActivity, so a broken intent filter fails here instead of being hidden
        // by building the class directly.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(PackageDetailActivity.class.getName(), info.activityInfo.name);
        PackageDetailActivity activity = Robolectric.buildActivity(PackageDetailActivity.class, intent).setup().get();
        // Loading is asynchronous, and either outcome ends the wait: a filled detailBean or the
        // visible error layout, so an unknown id returns too instead of timing out.
        await(() -> activity.detailBean != null || isError(activity));
        // the screenshots for the picture browser load in the background
        await(() -> activity.screenShotAdapter.bitmaps == null
                || activity.screenShotAdapter.bitmaps.size() == activity.screenShotAdapter.getItemCount());
        return activity;
    }

    /**
     * The error state has no flag of its own; it is read from whether loading_result_layout inside
     * dataStateView is visible.
     */
    static boolean isError(PackageDetailActivity activity) {
        return activity.dataStateView.findViewById(com.elvevan.component.basecomponent.R.id.loading_result_layout)
                .getVisibility() == View.VISIBLE;
    }

    /**
     * The id may be a numeric catalogue id such as 4001 or a package name, and the tests use both
     * forms; from_tab_type marks the experience tab as the caller.
     */
    static Intent detail(String id) {
        Intent intent = new Intent("android.intent.action.PackageDetailActivity");
        intent.putExtra("detail_id", id);
        intent.putExtra("from_tab_type", "experience_type");
        return intent;
    }

    @Test
    public void showsTheAppWithScreenshotsAndItsCommentsScore() throws Exception {
        PackageDetailActivity activity = open(detail("4001"));
        assertEquals("5G超清视频", activity.nameView.getText().toString());
        assertEquals("12800次下载", activity.downloadCountView.getText().toString());
        assertEquals("类型：影音", activity.typeView.getText().toString());
        assertEquals("版本2.1.0 更新内容", activity.upVersionView.getText().toString());
        assertEquals("五星视界科技", activity.developerView.getText().toString());
        assertEquals(3, activity.screenShotAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.contentScrollView.getVisibility());
        // the two comments of the catalogue, scores 10 and 8
        assertEquals(9.0f, activity.commentScoreView.getScore(), 0.001f);
        // Of the five buckets, only the top two hold one comment each, one for the 8 and one for
        // the 10.
        assertEquals("[0, 0, 0, 1, 1]", Arrays.toString(activity.commentScoreView.getScoreDistributed()));
        // Before any tap the progress bar carries its download label, not the install label it
        // shows after a finished download.
        assertEquals("下载", activity.downloadProgressBar.text);
    }

    @Test
    public void aScreenshotOpensThePictureBrowserAtIt() throws Exception {
        PackageDetailActivity activity = open(detail("4001"));
        // The RecyclerView creates view holders only once it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition returns null.
        activity.screenShotList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        activity.screenShotList.layout(0, 0, 1080, 600);
        // Tapping the second screenshot, position 1, must carry that position to the browser.
        click(activity.screenShotList.findViewHolderForAdapterPosition(1).itemView);
        Intent browse = ExperienceTesting.started();
        assertEquals(BrowseImageActivity.class.getName(), browse.getComponent().getClassName());
        BrowseImageActivity browser = Robolectric.buildActivity(BrowseImageActivity.class, browse).setup().get();
        assertEquals(3, browser.viewPager.getAdapter().getCount());
        // The browser pages through all three screenshots and starts on the tapped one at index 1.
        assertEquals(1, browser.viewPager.getCurrentItem());
        // A tap on the shown page closes the browser.
        click(browser.viewPager.getChildAt(0));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void anUnknownAppShowsTheRetryState() throws Exception {
        // 9999 is not in the catalogue, so open() returns on the error layout and the content
        // stays hidden.
        PackageDetailActivity activity = open(detail("9999"));
        assertEquals(View.GONE, activity.contentScrollView.getVisibility());
        assertTrue(isError(activity));
    }

    @Test
    public void collectingNeedsASignInAndIsKeptPerUser() throws Exception {
        PackageDetailActivity activity = open(detail("4002"));
        // While signed out, a tap starts the login screen and no add request reaches the server,
        // so collecting is gated on sign-in.
        click(activity.collectView);
        assertTrue(ExperienceTesting.started().getAction().startsWith("optimal.action.login.user.center"));
        assertEquals(0, StubServer.requests(API + "resourceCollection/addAppResourceCollection").size());

        UserCenterTesting.signIn("13800000001");
        click(activity.collectView);
        await(() -> activity.isCollected);
        // a detail opened later asks the server whether the app is collected
        PackageDetailActivity again = open(detail("com.example.cloudclass"));
        await(() -> again.isCollected);

        click(again.collectView);
        // A second tap removes the collection and clears the flag.
        await(() -> !again.isCollected);
    }

    @Test
    public void downloadsTheAppsApkThenInstallsIt() throws Exception {
        PackageDetailActivity activity = open(detail("4004"));
        // The first tap downloads the APK; once it finishes the label turns to the install text.
        click(activity.downloadProgressBar);
        await(() -> "安装".equals(activity.downloadProgressBar.text));
        // The bar's numeric state must match too, not only its label.
        assertEquals(104, activity.downloadProgressBar.getState());
        // The download manager keeps the file path under the app's name as a setting key, and the
        // file must exist on disk.
        assertTrue(new File(ComponentManager.getInstance().getDownloadManager().getStringSetting("智慧出行")).exists());
        // A tap on the finished bar starts an ACTION_VIEW intent with the APK MIME type for the
        // system installer.
        click(activity.downloadProgressBar);
        Intent install = ExperienceTesting.started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void onAMobileNetworkTheDownloadWaitsForConsent() throws Exception {
        // A connected LTE mobile network as the active one makes the screen ask before
        // downloading.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        PackageDetailActivity activity = open(detail("4006"));
        click(activity.downloadProgressBar);
        // The consent dialog is a CmdcDialog in the support fragment manager under the tag
        // "PackageDetailActivity".
        CmdcDialog dialog = (CmdcDialog) activity.getSupportFragmentManager().findFragmentByTag("PackageDetailActivity");
        assertTrue(((TextView) dialog.getView().findViewById(com.elvevan.component.basecomponent.R.id.message))
                .getText().toString().startsWith("当前为移动网络"));
        // No APK request is made while the dialog waits for an answer.
        assertEquals(0, StubServer.requests("/5gmobile-ws/app/apk/com.example.cloudcamera.apk").size());
        // Confirming starts the download, which then runs to the install label.
        click(dialog.getView().findViewById(com.elvevan.component.basecomponent.R.id.ok_btn));
        await(() -> "安装".equals(activity.downloadProgressBar.text));
    }

    @Test
    public void anAdsAppIsExposedAndDownloadedWithTheDspsDownloadInfo() throws Exception {
        // An ad app is opened by package name with is_ad, modular_id and item_id extras; the item
        // id 501 reappears in the exposure tracked below.
        Intent intent = detail("com.fiveg.speedtest");
        intent.putExtra("is_ad", true);
        intent.putExtra("modular_id", "43");
        intent.putExtra("item_id", 501L);
        PackageDetailActivity activity = open(intent);
        // The DSP download info loads separately from the detail, so the test waits for it before
        // using the bar.
        await(() -> activity.downloadInfo != null);
        AdSdkTesting.await(() -> AdSdkTesting.tracked("exposure", "app=501&key=k-501"));
        assertEquals("5G测速", activity.nameView.getText().toString());

        click(activity.downloadProgressBar);
        await(() -> "安装".equals(activity.downloadProgressBar.text));
        // The APK comes from the DSP path, not from the app API path that ordinary apps use.
        assertTrue(StubServer.requests("/dsp/apk/com.fiveg.speedtest.apk").size() > 0);
    }

    @Test
    public void aSignedInUserPostsAScoreWithText() throws Exception {
        UserCenterTesting.signIn("13800000002");
        PackageDetailActivity activity = open(detail("4005"));
        // the comment box's edit link opens the editor
        activity.commentScoreView.callback.onAllCommentClick();
        assertEquals(View.VISIBLE, activity.emojiView.getVisibility());
        // Picking 4 in the emoji view is stored as 8, twice the picked value, as the wait below
        // checks.
        activity.emojiView.score = 4;
        activity.emojiView.inputEditText.setText("看房很方便，细节清楚");
        click(activity.emojiView.findViewById(com.elvevan.component.basecomponent.R.id.mark_btn));
        // The activity's own copies of the comment and score change only after the post succeeds,
        // so the wait covers the round trip.
        await(() -> "看房很方便，细节清楚".equals(activity.userComment) && activity.userScore == 8);
        assertEquals(View.GONE, activity.emojiView.getVisibility());
        // the server keeps the comment: the detail now scores the app from it
        PackageDetailActivity again = open(detail("4005"));
        // A fresh detail for 4005 scores 8.0, the value the posted comment carried, so the server
        // kept it.
        assertEquals(8.0f, again.commentScoreView.getScore(), 0.001f);
    }
}
