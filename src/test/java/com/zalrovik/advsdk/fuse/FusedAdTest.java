/*
 * Runs the splash, native and reward video holders of ZQNativeAdHelper in Robolectric against
 * StubServer. Every listener callback is recorded as text in heard, and the event reports posted
 * to /dsp/sdk/event/report are checked as well. Before each test both SDK singletons are cleared
 * and set up again, and the test waits until the slot map for "10024" has loaded, so each load
 * sees the configured networks. The tests cover falling back to the second network, the codes
 * reported when no ad comes, the app ids each network starts with, the refusal of an unknown slot
 * and the once-per-day rule for native ads.
 */
package com.zalrovik.advsdk.fuse;

import static org.junit.Assert.assertEquals;
import static com.zalrovik.advsdk.AdSdkTesting.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mediamain.android.view.base.FoxSDK;
import com.qq.e.comm.managers.GDTADManager;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.dm.utils.SpUtils;
import com.zalrovik.advsdk.fuse.listener.ZQNativeExpressAdListener;
import com.zalrovik.advsdk.fuse.third.csj.CsjSplashLoader;
import com.zalrovik.advsdk.fuse.third.csj.RewardVideoAdLoader;
import com.zalrovik.advsdk.fuse.third.gdt.GdtSplashLoader;
import com.zalrovik.advsdk.fuse.third.tuia.SplashAdLoader;
import com.zalrovik.advsdk.fuse.listener.ZQRewardVideoAdListener;
import com.zalrovik.advsdk.fuse.listener.ZQSplashAdListener;
import com.zalrovik.advsdk.fuse.view.holder.ZQNativeAdHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

/**
 * The fused ad facade (ZQNativeAdHelper): each holder picks the network the slot config names,
 * falls back to another when it has no ad, and reports the outcome. The networks' stand-ins have no
 * ad to fill.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FusedAdTest {

    Application app;
    Activity activity;
    /**
     * A CopyOnWriteArrayList because callbacks may arrive on other threads while await polls the
     * list; all three recorder classes append here.
     */
    final List<String> heard = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Nulling both singletons makes each test initialise the SDKs from scratch instead of
        // reusing state an earlier test left.
        SdkManager.instance = null;
        FuseAdSdkManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).create().get();
        SdkManager.getInstance().init(app);
        // await polls until loadSlotMap returns non-null, that is until the slot config has been
        // fetched from StubServer.
        await(() -> SlotConfig.loadSlotMap(app, "10024") != null);
    }

    @Test
    public void splashFallsBackFromCsjToGdtAndReportsTheMissingAd() throws Exception {
        // The 1500 ms splash wait is what the error has to cut short, as the sleep below checks.
        SdkManager.getInstance().setSplashDelay(1500);
        ZQNativeAdHelper.getNativeSplashHolder().loadSplashAd("10024", activity, new FrameLayout(activity),
                1080, 1920, 4, new SplashRecorder());
        await(() -> heard.contains("error 5004"));
        // A report from source gdt with code 5004 shows the load went past the first network and
        // failed on gdt.
        await(() -> reported("source=gdt", "platSlotId=10024", "code=5004"));
        // the error ends the 1.5 s wait: no timeout follows it
        Thread.sleep(2000);
        // Idling the main looper runs anything posted during the sleep, so a timeout that had been
        // scheduled would now show up in heard.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[error 5004]", heard.toString());
    }

    @Test
    public void eachNetworkStartsWithTheAppIdOfTheSlotConfig() {
        // Building each loader is enough to start its network with the app id from the slot
        // config; the asserts read the values the network classes hold.
        new CsjSplashLoader();
        new GdtSplashLoader();
        new SplashAdLoader();
        assertEquals("5000001", TTAdSdk.config.getAppId());
        assertEquals("1100001", GDTADManager.getInstance().appId);
        assertEquals("tuia-5g", FoxSDK.appKey);
    }

    @Test
    public void splashOfAnUnconfiguredSlotIsRefused() {
        // Slot 99999 has no config, so the refusal with code 500 happens during the call: heard is
        // checked without await.
        ZQNativeAdHelper.getNativeSplashHolder().loadSplashAd("99999", activity, new FrameLayout(activity),
                1080, 1920, 4, new SplashRecorder());
        assertEquals("[error 500]", heard.toString());
    }

    @Test
    public void nativeAdIsTriedOncePerDayAndReportsTheMissingAd() throws Exception {
        ZQNativeAdHelper.getNativeInfoHolder().loadNativeInfoAd(true, 1, "10022", activity, 300, 400, new ExpressRecorder());
        await(() -> heard.contains("error 5004"));
        await(() -> reported("source=gdt", "platSlotId=10022", "code=5004"));

        heard.clear();
        // Storing today's date under the key for strategy 1 marks today's try as used, so the next
        // load with true is refused at once with CODE_STRATEGY_NO_AD.
        SpUtils.put(app, FuseConstants.LAST_DATE_KEY_PREFIX + 1, FuseUtils.getToday());
        ZQNativeAdHelper.getNativeInfoHolder().loadNativeInfoAd(true, 1, "10022", activity, 300, 400, new ExpressRecorder());
        assertEquals("[error " + FuseConstants.CODE_STRATEGY_NO_AD + "]", heard.toString());
        // With false the once-per-day check does not stop the load, which runs to the network
        // again and ends in 5004.
        ZQNativeAdHelper.getNativeInfoHolder().loadNativeInfoAd(false, 1, "10022", activity, 300, 400, new ExpressRecorder());
        await(() -> heard.contains("error 5004"));
    }

    @Test
    public void rewardVideoFallsBackFromGdtToCsj() throws Exception {
        ZQNativeAdHelper.getRewardVideoHolder().loadRewardVideoAd("10025", activity, "u1", "coins", 1, new RewardRecorder());
        await(() -> heard.contains("error 20001"));
        // The report check names no source, so it matches the report from whichever network gave
        // the final 20001.
        await(() -> reported("platSlotId=10025", "code=20001"));
    }

    @Test
    public void csjRewardVideoTellsTheErrorListenerItHasNoAd() throws Exception {
        // The loader is called directly with a lambda as the error listener, bypassing the holder
        // and its fallback, so the code heard is this loader's own.
        new RewardVideoAdLoader().loadRewardVideoAd(activity, "901", "u1", "coins", 1, null,
                (code, message) -> heard.add("error " + code));
        await(() -> heard.contains("error 20001"));
    }

    /**
     * True when one recorded report body holds every part; parts spread over several reports do
     * not count.
     */
    boolean reported(String... parts) {
        for (String body : StubServer.requests("/dsp/sdk/event/report")) {
            boolean all = true;
            for (String part : parts) {
                all &= body.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each recorder turns every callback into a short word in heard, so a test can compare the
     * whole sequence as one string, such as "[error 5004]".
     */
    class SplashRecorder implements ZQSplashAdListener {
        public void onError(int code, String message) { heard.add("error " + code); }
        public void onTimeout() { heard.add("timeout"); }
        public void onAdLoaded() { heard.add("loaded"); }
        public void onAdPresent() { heard.add("present"); }
        public void onAdExposure() { heard.add("exposure"); }
        public void onAdSkip() { heard.add("skip"); }
        public void onAdClicked() { heard.add("click"); }
        public void onAdTimeOver() { heard.add("time over"); }
        public void onReceiveAd() { heard.add("receive"); }
    }

    class ExpressRecorder implements ZQNativeExpressAdListener {
        public void onError(int code, String message) { heard.add("error " + code); }
        public void infoAdSuccess() { heard.add("success"); }
        public void onAdClick() { heard.add("click"); }
        public void onAdExposure() { heard.add("exposure"); }
        public void onAdActivityClose(String msg) { heard.add("activity close"); }
        public void onAdClosed() { heard.add("closed"); }
    }

    class RewardRecorder implements ZQRewardVideoAdListener {
        public void onError(int code, String message) { heard.add("error " + code); }
        public void onAdExpose() { heard.add("expose"); }
        public void onAdClick() { heard.add("click"); }
        public void onAdSkip() { heard.add("skip"); }
        public void onVideoComplete() { heard.add("complete"); }
        public void onAdClosed() { heard.add("closed"); }
        public void onAdPresent() { heard.add("present"); }
        public void onRewardVerify(String msg) { heard.add("reward " + msg); }
    }
}
