/*
 * Runs the launch screen. Users who lack either consent are sent to ConfirmActivity; otherwise the
 * app open is counted, a push payload is handled, and the screen either goes straight to
 * MainActivity or shows a splash while network configs load. The guide-page reply fills data for
 * OpenPageView, the ad reply stores a link that is preloaded into opeWebView, and the config reply
 * saves a download flag. A countdown timer is cancelled on stop and restarted on start, and
 * routeLaunch chooses among guide pages, an SDK or ad-module splash, and the main page.
 * openMainActivity is the exit toward the main page and finishes this activity.
 */
package com.elvevan.optimal.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.api.ApiService;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.api.ResponseCallback;
import com.elvevan.component.basecomponent.bean.GuidePageBean;
import com.elvevan.component.basecomponent.bean.PushNotificationBean;
import com.elvevan.component.basecomponent.bean.ZqConfigBean;
import com.elvevan.component.basecomponent.observers.ProgressObserver;
import com.elvevan.component.basecomponent.service.AdModuleService;
import com.elvevan.component.basecomponent.utils.CommonParams;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.HttpUtils;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.PrefUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.BaseActivity;
import com.elvevan.component.push.notification.PushInfo;
import com.elvevan.optimal.R;
import com.elvevan.optimal.views.FullScreenVideoView;
import com.elvevan.optimal.views.OpenPageView;
import com.elvevan.upgrade.UpgradeManager;
import com.google.gson.Gson;
import com.zalrovik.advsdk.SdkManager;
import com.zalrovik.advsdk.fuse.view.holder.ZQNativeAdHelper;
import com.zalrovik.advsdk.fuse.view.holder.ZQNativeSplashHolder;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Set from PrefUtils.checkVersionChanged in initView. Together with isFirstRun it lets
     * routeLaunch show the guide pages.
     */
    public boolean hasFirstPageShow;
    public boolean isFirstRun;

    public OpenPageView openPageView;
    /**
     * Guide pages from the type 0 reply. It stays null when that request fails or returns no data,
     * so routeLaunch then skips the guide pages.
     */
    public List<GuidePageBean.DataBean> data;

    public RelativeLayout adContainer;
    public LinearLayout mainContainer;
    public LinearLayout webContainer;

    public ImageView splashImage;
    public LinearLayout guideLayout;
    public ImageView splashAdView;
    public FullScreenVideoView splashVideoView;
    public Button mainButton;
    public Button webButton;
    public WebView opeWebView;
    /**
     * Link from the open-screen ad reply. When it is empty, splash clicks do nothing and the web
     * view is not preloaded.
     */
    public String splashAdLink;
    public String splashAdType;
    public String mineType;
    //倒计时定时器
    public CountDownTimer countDownTimer;

    public ZQNativeSplashHolder nativeSplashHolder;

    /**
     * Static, so the value outlives this instance and is shared with any other one. It is only
     * consulted while mSplashAdType is 0.
     */
    public static boolean isAdShown = false;

    /**
     * Milliseconds for the first countdown, also handed to the SDK as its splash delay.
     */
    public final int SPLASH_DELAY = 1500;
    /**
     * When positive, onStart restarts a countdown of this length, because onStop cancels the
     * running one.
     */
    public long pendingTimerDelay;
    public final long SKIP_AD_IN_MILLIS = 3000L;
    public final long TICK_INTERVAL = 1000L;
    /**
     * Cleared when the user opens the ad link page. When set, back leads to the main page and a
     * splash click shows the main panel.
     */
    public boolean canSkipAd = false;
    /**
     * Playback position saved in onPause. onResume seeks to it once and then sets -1, so a later
     * resume does not seek again.
     */
    public int mVideoResumePosition;
    /**
     * Result of SdkManager.checkAdvType in routeLaunch: 0 chooses the SDK native splash, and any
     * other value chooses the ad module splash.
     */
    public int mSplashAdType;
    /**
     * Splash from the ad module. routeLaunch loads one only while this is null, and the lifecycle
     * methods pause, show and destroy it.
     */
    public AdModuleService.SplashAd splashAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Without both the protocol and the privilege-description consent, the open is still
        // counted and the launch intent is forwarded to ConfirmActivity; nothing else here runs.
        if (!PrefUtils.isProtocolAuthorized(WelcomeActivity.this) || !PrefUtils.isPrivilegeDescriptionShown(WelcomeActivity.this)) {
            reportAppOpen();
            openConfirmActivity();
            return;
        }

        Intent intent = getIntent();
        // An open that went through ConfirmActivity was already counted before that screen opened,
        // so a from extra naming it skips a second report.
        if (intent != null && !"ConfirmActivity".equals(intent.getStringExtra("from"))) {
            reportAppOpen();
        }

        // 通知栏
        handlePushData();

        // Order matters here. initView must run before setupWebView, which uses opeWebView. The
        // guide-page request is sent before initView because its callback looks up openPageView
        // again if it is still null.
        if (AppConfigs.getShowTheOpeningPage(getApplicationContext())) {
            setStatusBarBlack();
            hideActionBar();
            fetchStartupConfig();
            initView();
            setupWebView();
            fetchGuideConfig();
            startCountDown(SPLASH_DELAY);
        } else {
            openMainActivity();
        }

    }

    /**
     * Counts an app open as an event with a click parameter of 1. Any failure is printed and
     * ignored, so launch continues.
     */
    public final void reportAppOpen() {
        // 上报
        try {
            HashMap<String, Object> params = new HashMap<String, Object>();  //key-value要一一对应
            params.put("click", "1");
            EventUtils.logEventWithParams("100014", "APP打开次数", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the timer and both kinds of splash ad; each may be null when launch ended
        // before it was created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (splashAd != null) {
            splashAd.destroy();
        }
        if (nativeSplashHolder != null) {
            nativeSplashHolder.destroy();
        }
    }

    @Override
    public void onPause() {
        // The video position is saved before stopPlayback so that onResume can seek back to it.
        mVideoResumePosition = splashVideoView.getCurrentPosition();
        splashVideoView.stopPlayback();
        if (splashAd != null) {
            splashAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (splashAd != null) {
            splashAd.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (splashAdView.getVisibility() == View.VISIBLE) {
            if (mVideoResumePosition > 0) {
                splashVideoView.seekTo(mVideoResumePosition);
                mVideoResumePosition = -1;
            }
        }

        // For the SDK splash (type 0), a resume after the ad was shown leads to the main page.
        // isAdShown is cleared first because openMainActivity returns early while it is true, and
        // it is cleared again in every case.
        if (mSplashAdType == 0) {
            if (isAdShown) {
                isAdShown = false;
                openMainActivity();
            }
            isAdShown = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (pendingTimerDelay > 0) {
            startCountDown(pendingTimerDelay);
        }
    }

    @Override
    public void onStop() {
        // Stopping cancels the timer so it cannot fire while the screen is hidden; onStart
        // restarts it only through pendingTimerDelay.
        cancelCountDown();
        super.onStop();
    }

    /**
     * Applies the shared web view setup and a WelcomeWebViewClient that receives this activity and
     * the view's settings. It needs the opeWebView assigned in initView.
     */
    public final void setupWebView() {
        SystemUtils.configureWebView(opeWebView);
        WebSettings webSettings = opeWebView.getSettings();
        opeWebView.setWebViewClient(new WelcomeWebViewClient(WelcomeActivity.this, webSettings));
    }

    /**
     * Swaps the web page out for the main container and the web button.
     */
    public final void showMainPanel() {
        opeWebView.setVisibility(View.GONE);
        webContainer.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
        webButton.setVisibility(View.VISIBLE);
    }

    public boolean canGoBackWeb() {
        return opeWebView != null && opeWebView.canGoBack();
    }

    public void goBackWeb() {
        if (opeWebView != null) {
            opeWebView.goBack();
        }
    }

    public final void startCountDown(long delayInMillis) {

        // Cancelling first keeps at most one timer alive. The new CountdownTimer ticks every
        // TICK_INTERVAL of 1000 ms.
        cancelCountDown();
        countDownTimer = new CountdownTimer(WelcomeActivity.this, delayInMillis, TICK_INTERVAL);

        countDownTimer.start();
    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * It does nothing while the SDK splash is on screen (type 0 with isAdShown set). When the ad
     * module reports ads enabled, it only finishes and does not start MainActivity.
     */
    public final void openMainActivity() {
        if (mSplashAdType == 0 && isAdShown)
            return;

        if (ComponentManager.getInstance().getAdModuleService().isAdEnabled(WelcomeActivity.this)) {
            finish();
            return;
        }

        Intent lastIntent = getIntent();
        String action = null;
        if (lastIntent != null) {
            action = lastIntent.getAction();
        }
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);

        // 通过外部链接启动时，把链接转交给主页面
        if (Intent.ACTION_VIEW.equals(action)) {
            // Both branches start MainActivity; the data Uri of a view intent is copied over only
            // when it is present.
            Uri localUri = lastIntent.getData();
            if (localUri != null) {
                intent.setData(localUri);
                startActivity(intent);
            } else {
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }

        // finish runs after startActivity so that back from the main page does not return here.
        finish();
    }

    /**
     * One click handler serves the skip button, the web button, and the splash image and video,
     * and tells them apart by view id in onNoMultiClick.
     */
    private class ButtonClickListener extends NoMultiClickListener {

        @Override
        public void onNoMultiClick(View view) {
            switch (view.getId()) {
                case R.id.main_jump_bt:
                    openMainActivity();
                    break;
                case R.id.web_jump_button:
                    // Loads the ad link and shows the full web container in place of the main
                    // container. canSkipAd is cleared at the same time.
                    opeWebView.loadUrl(splashAdLink);
                    webContainer.setVisibility(View.VISIBLE);
                    mainContainer.setVisibility(View.GONE);
                    canSkipAd = false;
                    break;
                case R.id.main_sp_img:
                case R.id.splash_video:
                    // A splash click needs a non-empty ad link. It stops the countdown and hides
                    // the splash views, then shows the main panel if canSkipAd is set, or
                    // otherwise the web view with its cache cleared.
                    if (!TextUtils.isEmpty(splashAdLink)) {
                        cancelCountDown();
                        setStatusBarBlack();
                        splashVideoView.setVisibility(View.GONE);
                        mainButton.setVisibility(View.GONE);
                        splashAdView.setVisibility(View.GONE);
                        if (canSkipAd) {
                            showMainPanel();
                        } else {
                            webContainer.setVisibility(View.GONE);
                            opeWebView.setVisibility(View.VISIBLE);
                            opeWebView.clearCache(true);
                        }

                        // The top margin equals the status bar height, so the web page starts
                        // below the status bar styled by setStatusBarBlack.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) opeWebView.getLayoutParams();
                        params.topMargin = SystemUtils.getStatusBarHeight(WelcomeActivity.this);
                        opeWebView.setLayoutParams(params);

                    }
                    break;
                default:
                    break;
            }
        }
    }

    public final void fetchStartupConfig() {
        // Type 0 is the guide-page request.
        requestConfig(0);
    }

    public final void fetchGuideConfig() {
        // Posts the common request body to the app config endpoint. The reply is handled as type
        // 3, which only stores the show-download flag.
        ApiService service = HttpUtils.getRetrofit("http://ads.network.example/dsp/").create(ApiService.class);
        Observable<ResponseBody> observable = service.getAppConfig(CommonParams.buildCommonBody(WelcomeActivity.this));

        HttpUtils.request(observable, new ProgressObserver(new ConfigResponseCallback(3)));
    }

    public final void initView() {

        final ButtonClickListener clickListener = new ButtonClickListener();

        adContainer = findViewById(R.id.splash_container);

        mainButton = (Button) findViewById(R.id.main_jump_bt);
        mainButton.setOnClickListener(clickListener);

        guideLayout = findViewById(R.id.guide_layout);
        splashImage = findViewById(R.id.main_img);
        splashAdView = findViewById(R.id.main_sp_img);
        splashAdView.setOnClickListener(clickListener);
        splashVideoView = findViewById(R.id.splash_video);
        splashVideoView.setOnClickListener(clickListener);

        opeWebView = (WebView) findViewById(R.id.adv_webview);

        webContainer = findViewById(R.id.full_web);
        mainContainer = findViewById(R.id.main_container);

        webButton = (Button) findViewById(R.id.web_jump_button);
        webButton.setOnClickListener(clickListener);

        // Both flags are read once here and later decide, in routeLaunch, whether the guide pages
        // show.
        isFirstRun = PrefUtils.isFirstLaunch(WelcomeActivity.this);
        hasFirstPageShow = PrefUtils.checkVersionChanged(getApplicationContext());

        openPageView = findViewById(R.id.openpage_view);

        ImageView splashLogo = findViewById(R.id.optimal_logo);
        // With the ad flag on, the guide layout replaces the plain splash image and the logo
        // depends on the app channel: two named channels get their own image, and any other hides
        // it. With the flag off, the default splash image is shown.
        if (AppConfigs.getShowZqAd(getApplicationContext())) {
            guideLayout.setVisibility(View.VISIBLE);
            splashImage.setVisibility(View.GONE);
            if ("huawei".equals(SystemUtils.getAppChannel(WelcomeActivity.this))) {
                splashLogo.setImageResource(R.mipmap.splash_logo);

            } else if ("qihu360".equals(SystemUtils.getAppChannel(WelcomeActivity.this))) {
                splashLogo.setImageResource(R.mipmap.stat_ic_notification);
            } else {
                splashLogo.setVisibility(View.GONE);
            }
        } else {

            guideLayout.setVisibility(View.GONE);
            splashImage.setVisibility(View.VISIBLE);
            splashImage.setImageResource(R.mipmap.default_splash);
        }
    }

    public final void requestConfig(int type) {
        // Type 0 requests guide pages, and every other type queries the open-screen ad. The same
        // type is passed to the callback so that it parses the reply accordingly.
        ApiService service = HttpUtils.getRetrofit("http://api.backend.example:8099/5gmobile-ws/").create(ApiService.class);
        Observable<ResponseBody> observable = null;

        switch (type) {
            case 0:
                observable = service.selectFunGuiPageOneRelease();
                break;

            default:
                observable = service.queryOpenScreenAd();
                break;
        }

        HttpUtils.request(observable, new ProgressObserver(new ConfigResponseCallback(type)));
    }

    public final void openConfirmActivity() {
        Uri localUri = null;
        Intent lastIntent = getIntent();
        // The data Uri is forwarded only for a view intent, and the push data extra whenever it is
        // present, so neither is lost when this screen finishes.
        if (lastIntent != null && (Intent.ACTION_VIEW.equals(lastIntent.getAction()))) {
            localUri = lastIntent.getData();
        }
        String data = null;
        if (lastIntent != null) {
            data = lastIntent.getStringExtra("data");
        }
        Intent intent = new Intent(WelcomeActivity.this, ConfirmActivity.class);
        if (localUri != null) {
            intent.setData(localUri);
        }
        if (data != null) {
            intent.putExtra("data", data);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any OK result, whatever the request code, continues to the main page.
        if (resultCode == RESULT_OK) {
            openMainActivity();
        }
    }

    /**
     * 请求类型：0 引导页，1 开屏广告，3 广告配置
     */
    class ConfigResponseCallback implements ResponseCallback {
        public final WelcomeActivity activity = WelcomeActivity.this;
        /**
         * Selects the parse branch: 0 for guide pages, 1 for the open-screen ad, 3 for app config.
         * Other values are ignored.
         */
        public int type;

        public ConfigResponseCallback(int type) {
            this.type = type;
        }

        @Override
        public void getResponseBody(ResponseBody responseBody) {
            if (type == 0) {
                try {
                    Gson gson = new Gson();
                    GuidePageBean bean = gson.fromJson(responseBody.string(), GuidePageBean.class);
                    // A non-zero result code or missing data ends the splash at once. A read or
                    // parse exception is only logged and causes no navigation.
                    if (bean.getResultCode() != 0) {
                        openMainActivity();
                        return;
                    }
                    data = bean.getData();
                    if (data == null) {
                        openMainActivity();
                        return;
                    }
                    // The request is sent before initView assigns openPageView, so it is looked up
                    // here if it is still null.
                    if (openPageView == null) {
                        openPageView = (OpenPageView) findViewById(R.id.openpage_view);
                    }
                    openPageView.bindGuidePages(data)
                            .setOpenPageViewCallBack(new OpenPageListener(this));
                } catch (Exception exception) {
                    LogUtils.error("WelcomeActivity", "Exception is ", exception.fillInStackTrace());
                }
            } else if (type == 1) {
                // PrefUtils.parseAdInfo turns the reply into a map. A null map leaves the ad
                // fields unchanged.
                HashMap<String, String> configMap = PrefUtils.parseAdInfo(getApplicationContext(), responseBody);

                if (configMap != null) {
                    splashAdType = configMap.get("ad_type");
                    splashAdLink = configMap.get("ad_link");
                    mineType = configMap.get("mineType");

                    // The link is loaded right away, so the web view already holds the page when a
                    // splash click reveals it.
                    if (!TextUtils.isEmpty(splashAdLink)) {
                        opeWebView.loadUrl(splashAdLink);
                    }
                }
            } else if (type == 3) {
                try {
                    // A missing config or a parse failure throws and is printed, leaving the
                    // stored flag unchanged.
                    ZqConfigBean bean = new Gson().fromJson(responseBody.string(), ZqConfigBean.class);
                    PrefUtils.setShowDownload(WelcomeActivity.this, bean.getConfig().isShow_download());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void getResponseBodyError(String errorCode) {
            // Errors are only logged. No request type retries or navigates on failure.
            LogUtils.debug("WelcomeActivity", "getResponseBodyError: " + errorCode);
        }
    }

    public final void handlePushData() {
        // Reads a push payload as JSON from the data extra. Push type 1 starts an upgrade check
        // with PushUpgradeListener as its listener, and any other type is handed to a PushInfo
        // built from the bean.
        String message = getIntent().getStringExtra("data");
        if (message != null) {
            Gson gson = new Gson();
            PushNotificationBean bean = gson.fromJson(message, PushNotificationBean.class);
            if (null != bean) {
                if ("1".equals(bean.getPushType())) {

                    UpgradeManager.getInstance().setListener(new PushUpgradeListener(WelcomeActivity.this, bean));
                    UpgradeManager.getInstance().startUpdate(WelcomeActivity.this, false, "http://api.backend.example:8099/5gmobile-ws/api/app/version/last");
                } else {
                    new PushInfo(bean);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. It goes back in web history when possible. Otherwise it opens
        // the main page only if the web view is visible or canSkipAd is set, and else does
        // nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canGoBackWeb()) {
                goBackWeb();
            } else {
                if (opeWebView.getVisibility() == View.VISIBLE || canSkipAd) {
                    openMainActivity();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void loadSplashAd() {
        // Loads the SDK native splash into adContainer at the full display size, with the SDK
        // splash delay set to SPLASH_DELAY. SplashAdLogListener receives its events.
        SdkManager.getInstance().setSplashDelay(SPLASH_DELAY);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int splashWidth = dm.widthPixels;
        int splashHeight = dm.heightPixels;
        nativeSplashHolder = ZQNativeAdHelper.getNativeSplashHolder();
        nativeSplashHolder.loadSplashAd("10024", this, adContainer, splashWidth, splashHeight, 4, new SplashAdLogListener(this));
    }

    /**
     * 打开引导页、广告页面或主页面
     */
    public final void routeLaunch() {


        // Guide pages win when their feature is on, this is a first run or a changed version, and
        // the guide data arrived. OpenPageView then runs its own 1000 ms countdown.
        if (AppConfigs.getShowFunctionGuidePage(getApplicationContext()) && (isFirstRun || hasFirstPageShow) && data != null) {
            openPageView.setVisibility(View.VISIBLE);
            openPageView.startCountdown(1000);
            return;
        }

        // Only one ad-module splash is loaded, because this branch is skipped once splashAd is
        // set.
        if (AppConfigs.getShowAdPages(getApplicationContext()) && splashAd == null) {
            mSplashAdType = SdkManager.getInstance().checkAdvType();
            if (mSplashAdType == 0) {
                SdkManager.getInstance().requestPermissionIfNecessary();
                loadSplashAd();
            } else {
                // Posted so the container's width and height are read after layout, when they are
                // no longer zero.
                adContainer.post(() -> {
                    ComponentManager.getInstance().getAdModuleService().loadSplashAd(WelcomeActivity.this, adContainer.getWidth(), adContainer.getHeight(), new SplashAdCallback(WelcomeActivity.this));
                });
            }
        } else if (guideLayout.getVisibility() == View.VISIBLE || splashImage.getVisibility() == View.VISIBLE) {
            // A later call with a loaded module splash hides the splash visuals and starts the ad;
            // otherwise the main page opens. For example, with ads disabled, guideLayout visible
            // and mSplashAdType 0, this goes straight to openMainActivity.
            if (mSplashAdType == 1 && splashAd != null) {
                guideLayout.setVisibility(View.GONE);
                splashImage.setVisibility(View.GONE);

                splashAd.start();
            } else {
                openMainActivity();
            }
        } else {
            openMainActivity();
        }
    }
}
