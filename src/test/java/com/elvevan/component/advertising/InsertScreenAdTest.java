/*
 * Covers the interstitial dialog from the ad service. showDialog() asks for it and waits until
 * either onDialogCreated or onDialogError fires, clearing both fields first so each call's result
 * stands alone. The first test follows a click through the confirm dialog to the APK fetch and the
 * install report. The second hits the daily limit, checks that the refused call sends no ads
 * request, and shows that moving the stored day back opens a fresh count.
 */
package com.elvevan.component.advertising;

import static com.elvevan.component.advertising.AdsTesting.await;
import static com.elvevan.component.advertising.AdsTesting.awaitTracked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;

import com.elvevan.component.advertising.utils.AdvertisingPrefs;
import com.elvevan.component.advertising.views.InsertScreenAdDialog;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.service.AdModuleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** The interstitial popup of slot 10022, as MainActivity asks the ad service for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InsertScreenAdTest {

    Application app;
    Activity activity;
    Dialog created;
    String error;

    @Before
    public void setUp() throws Exception {
        app = AdsTesting.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    void showDialog() throws InterruptedException {
        // Both fields are cleared first, so a result left by an earlier call cannot end the wait
        // at once.
        created = null;
        error = null;
        ComponentManager.getInstance().getAdModuleService().showDialog(activity, new AdModuleService.DialogCallback() {
            @Override
            public void onDialogCreated(Dialog dialog) {
                created = dialog;
                dialog.show();
            }

            @Override
            public void onDialogError(String e) {
                error = e;
            }
        });
        await(() -> created != null || error != null);
    }

    @Test
    public void popupIsReportedAndItsClickDownloadsTheApp() throws Exception {
        AdsTesting.grantStorage(app);
        showDialog();
        InsertScreenAdDialog dialog = (InsertScreenAdDialog) created;
        awaitTracked("exposure", "ad=9003");

        // the app is not installed: the click asks before the download (not on Wi-Fi)
        AdsTesting.click(dialog.findViewById(R.id.content_iv));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        AdsTesting.click(confirm.findViewById(R.id.confirm_tv));
        awaitTracked("click", "ad=9003");
        // the ad SDK fetches the APK the ad names and reports the installer's start
        awaitTracked("start_install", "ad=9003");
        // The APK request on the server shows that the download really ran.
        assertFalse(StubServer.requests("/dsp/apk/com.fiveg.speedtest.apk").isEmpty());
        // The popup is closed once its ad was acted on.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void popupShowsAsOftenADayAsTheSettingAllows() throws Exception {
        showDialog();
        assertNotNull(created);
        // The request count after the first show. The refused call must leave it unchanged, which
        // shows the limit is checked before any network call.
        int requests = StubServer.requests("/dsp/api/ads/list.do").size();

        showDialog();
        assertNull(created);
        assertEquals("已完成每天展示广告次数", error);
        assertEquals(requests, StubServer.requests("/dsp/api/ads/list.do").size());

        // the next day counts afresh
        AdvertisingPrefs.setInsertScreenDay(AdvertisingPrefs.getInsertScreenDay() - 1);
        showDialog();
        // A dialog is created again once the stored day is earlier than today.
        assertNotNull(created);
    }
}
