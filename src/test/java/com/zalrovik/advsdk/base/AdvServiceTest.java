/*
 * Starts AdvService by hand with an intent holding action_type_exposure, an empty MacroInfo, the
 * ad JSON and type 2. The exposure hit, with the ad id and its report id filled in, must then
 * reach StubServer.
 */
package com.zalrovik.advsdk.base;

import static com.zalrovik.advsdk.AdSdkTesting.await;
import static com.zalrovik.advsdk.AdSdkTesting.dspAd;
import static com.zalrovik.advsdk.AdSdkTesting.tracked;

import android.app.Application;
import android.content.Intent;

import com.zalrovik.advsdk.AdSdkTesting;
import com.zalrovik.advsdk.bean.MacroInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** AdvService: ad actions sent to it as intents. */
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
        // create() then startCommand(0, 1) runs onStartCommand with no flags and start id 1, as
        // the system would after creating the service.
        Robolectric.buildService(AdvService.class, intent).create().startCommand(0, 1);
        await(() -> tracked("exposure", "ad=s7&rid=r-s7"));
    }
}
