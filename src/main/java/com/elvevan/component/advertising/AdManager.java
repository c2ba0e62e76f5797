/*
 * A process-wide singleton that serves the ad module: it builds the ad views and sends the ad
 * requests. For each slot it builds report parameters from the device, a slot key and a size, then
 * sends them through the shared request client. Callback requests hand results to small callback
 * classes that hold this manager and the caller's listener, while Observable fetches replace any
 * error with an empty bean. Daily limits are stored in preferences as day numbers since 1970. The
 * only state held in memory is firstAdShown.
 */
package com.elvevan.component.advertising;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.elvevan.component.advertising.net.AdApiClient;
import com.elvevan.component.advertising.utils.AdvertisingPrefs;
import com.elvevan.component.advertising.views.BannerAdView;
import com.elvevan.component.advertising.views.GameRankAdView;
import com.elvevan.component.advertising.views.InfoStreamAdView;
import com.elvevan.component.advertising.views.RecommendView;
import com.elvevan.component.advertising.views.VideoInfoStreamAdView;
import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.component.basecomponent.service.AdModuleService;
import com.elvevan.component.basecomponent.utils.DeviceInfoUtils;
import com.elvevan.component.basecomponent.utils.PrefUtils;

import java.util.Map;

/**
 * 广告模块服务管理类
 */
public class AdManager implements AdModuleService {

    /**
     * Set once by getInstance and reused after that.
     */
    public static AdManager instance = null;
    public AdApiClient adRequester;
    /**
     * False until the first requestAd call with key 10028; after that, every such request sends
     * firstFlag 0.
     */
    public boolean firstAdShown;

    public AdManager() {
        adRequester = AdApiClient.getInstance();
    }

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both saw null from each creating an instance.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null)
                    instance = new AdManager();
            }
        }
        return instance;
    }

    /**
     * 游戏天王榜
     */
    @Override
    public AdModuleService.RankView2 createRankView(Context context) {
        return new GameRankAdView(context);
    }

    @Override
    public AdModuleService.VideoAdView createVideoAdView(Context context) {
        return new VideoInfoStreamAdView(context);
    }

    @Override
    public io.reactivex.Observable<AdBean> fetchVideoAd(Context context) {
        Map<String, Object> reportParams = DeviceInfoUtils.getReportParams(context, "10025", 984, 504);
        // onErrorReturn turns a failed request into one empty AdBean, so subscribers get an item
        // instead of an error.
        return adRequester.fetchAds(reportParams).onErrorReturn(new BannerErrorFallback(this));
    }

    @Override
    public io.reactivex.Observable<AdBean> fetchFeedAd(Context context) {
        Map<String, Object> reportParams = DeviceInfoUtils.getReportParams(context, "10023", 984, 516);
        return adRequester.fetchAds(reportParams).onErrorReturn(new InfoStreamErrorFallback(this));
    }

    @Override
    public AdModuleService.VideoPlayerView createVideoPlayerView(Context context) {
        return new InfoStreamAdView(context);
    }

    @Override
    public AdModuleService.AdItemView createAdItemView(Context context) {
        return new BannerAdView(context);
    }

    /**
     * 推荐位
     */
    @Override
    public AdModuleService.ModularView createModularView(Context context) {
        return new RecommendView(context);
    }

    @Override
    public void loadSplashAd(Context context, int adWidth, int adHeight, AdModuleService.SplashAdCallback listener) {
        Map<String, Object> params = DeviceInfoUtils.getReportParams(context, "10024", adWidth, adHeight);
        adRequester.requestAds(params, new com.elvevan.component.advertising.SplashAdCallback(this, context, listener));
    }

    @Override
    public void showDialog(Context context, AdModuleService.DialogCallback listener) {
        // Integer division by 86,400,000 ms gives whole UTC days since 1970; for example,
        // 1,700,000,000,000 ms gives day 19675.
        long currTime = System.currentTimeMillis() / (1000 * 24 * 3600L);   /*距离1970年的天数*/
        long saveDate = AdvertisingPrefs.getInsertScreenDay();
        // The first call on a new day resets the shown counter and stores the day, and the request
        // then goes ahead without a limit check. Later calls on the same day stop once the counter
        // reaches the configured daily maximum.
        if (currTime > saveDate) {
            AdvertisingPrefs.setInsertScreenTime(0);
            AdvertisingPrefs.setInsertScreenDay(currTime);
        } else {
            if (AdvertisingPrefs.getInsertScreenTime() >= AppConfigs.getInsAdsShowTimEveryDay(context)) {
                listener.onDialogError("已完成每天展示广告次数");
                return;
            }
        }
        Map<String, Object> params = DeviceInfoUtils.getReportParams(context, "10022", 780, 1040);
        // The counter is not raised here; ViewAdListener raises it only once the dialog reports it
        // was shown.
        adRequester.requestAds(params, new PopupAdCallback(this, context, listener));
    }

    @Override
    public void loadAds(Context context, int count, AdModuleService.AdListCallback listener) {
        requestAd(context, "10029", count, listener);
    }

    @Override
    public void loadAdsByPosition(Context context, int count, AdModuleService.AdListCallback listener) {
        requestAd(context, "10028", count, listener);
    }

    /**
     * 是否需要打开推荐安装页
     */
    @Override
    public boolean isAdEnabled(Context context) {
        if (!PrefUtils.isShowDownload(context)) {
            return false;
        }

        long oneDay = System.currentTimeMillis() / (1000 * 24 * 3600L);   /*距离1970年的天数*/

        /*上次提示安装距离1970年的天数，默认为一个无效值*/
        long lastStartTime = AdvertisingPrefs.getLastStartTime();
        // A negative interval from the config falls back to 5 days.
        int rate = AppConfigs.getUserBackflowIntervalDay(context);
        if (rate < 0) {
            rate = 5;
        }
        // Today is stored before the check, so the interval is measured from the previous call,
        // whether or not that call opened the screen.
        AdvertisingPrefs.setLastStartTime(oneDay);
        // A negative stored day means no earlier call, so the screen opens with isFirst true.
        // Otherwise it opens only after more than rate whole days: with rate 5 and a stored day of
        // 100, it opens on day 106 but not on day 105.
        if (lastStartTime < 0) {
            Intent intent = new Intent(context, RecommendInstallActivity.class);
            intent.putExtra("isFirst", true);
            context.startActivity(intent);
            return true;
        } else if (oneDay - lastStartTime > rate) {
            Intent intent = new Intent(context, RecommendInstallActivity.class);
            intent.putExtra("isFirst", false);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public io.reactivex.Observable<GameRankSearchBean> fetchGameRankSearch(Context context) {
        return adRequester.fetchGameRank(context).onErrorReturn(new GameRankErrorFallback(this));
    }

    /**
     * Uses a fixed 984x516 size plus the requested count. Only key 10028 (loadAdsByPosition) adds
     * firstFlag: 1 on the first such call to this manager, 0 after that.
     */
    public final void requestAd(Context context, String key, int count, AdModuleService.AdListCallback listener) {
        Map<String, Object> params = DeviceInfoUtils.getReportParams(context, key, 984, 516);
        params.put("ad_count", count);
        if (key.equals("10028")) {
            if (firstAdShown) {
                params.put("firstFlag", 0);
            } else {
                firstAdShown = true;
                params.put("firstFlag", 1);
            }
        }
        adRequester.requestAds(params, new com.elvevan.component.advertising.AdListCallback(this, listener));
    }

    @Override
    public void setupRecyclerAdapter(Context context, RecyclerView recyclerView,
            AdModuleService.RecyclerClickListener listener) {
        // The ad slot uses a fixed 200x200 size; the reply is shown as a floating ad over the
        // list.
        Map<String, Object> params = DeviceInfoUtils.getReportParams(context, "10027", 200, 200);

        adRequester.requestAds(params, new RecyclerAdCallback(this, context, recyclerView, listener));
    }
}
