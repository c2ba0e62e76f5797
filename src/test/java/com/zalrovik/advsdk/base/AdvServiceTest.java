package com.zalrovik.advsdk.base;

import static com.zalrovik.advsdk.AdSdkTesting.await;
import static com.zalrovik.advsdk.AdSdkTesting.dspAd;
import static com.zalrovik.advsdk.AdSdkTesting.tracked;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.zalrovik.advsdk.AdSdkTesting;
import com.zalrovik.advsdk.bean.MacroInfo;
import com.zalrovik.advsdk.fuse.FuseConstants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** AdvService (ad actions sent as intents) and SdkReceiver's shortcut feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvServiceTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void exposureIntentIsReported() throws Exception {
        AdSdkTesting.reset();
        Intent intent = new Intent().putExtra("action_type", "action_type_exposure")
                .putExtra("macro_info", new MacroInfo()).putExtra("data", dspAd("s7", "WEB", 0)).putExtra("type", 2);
        Robolectric.buildService(AdvService.class, intent).create().startCommand(0, 1);
        await(() -> tracked("exposure", "ad=s7&rid=r-s7"));
    }

    @Test
    public void pinnedShortcutFeedbackIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        new SdkReceiver().onReceive(app, new Intent(FuseConstants.FEEDBACK_ACTION));
        assertEquals("桌面快捷添加成功", ShadowToast.getTextOfLatestToast());
    }
}
