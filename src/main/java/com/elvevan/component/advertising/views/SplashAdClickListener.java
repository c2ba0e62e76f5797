/*
 * Routes a tap on the splash ad by the ad's action type. WEB opens an in-app web page. APP and
 * DEEPLINK2 try to open an app and otherwise pause the ad and offer a download dialog. DEEPLINK1
 * tries a deep link and falls back to the web page. Taps are ignored until the ad has started and
 * has data, and unknown types do nothing.
 */
package com.elvevan.component.advertising.views;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvevan.component.advertising.utils.DownloadDialogUtils;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;

/**
 * 开屏界面点击广告事件
 */
public class SplashAdClickListener extends NoMultiClickListener {
    public final SplashAdView adView;

    public SplashAdClickListener(SplashAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onNoMultiClick(View v) {
        if (!SplashAdView.access$isStarted(adView)) return;
        if (SplashAdView.access$getAdData(adView) == null) return;
        // Switching on a String needs act_type to be non-null. Matching is exact and
        // case-sensitive, so any other value falls to default.
        switch (SplashAdView.access$getAdData(adView).getAct_type()) {
            case "WEB":
                // For WEB, the jump listener fires before the click report and the activity start.
                // In APP and DEEPLINK2 it fires only after an app has actually opened.
                if (SplashAdView.access$getJumpListener(adView) != null) SplashAdView.access$getJumpListener(adView).onJump();
                Intent intent = new Intent("android.intent.action.WEB_SHOW");
                // 是新应用程序堆栈启动视图
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("web_name", SplashAdView.access$getAdData(adView).getTitle());
                intent.putExtra("web_show_share", 0);
                intent.putExtra("is_from_splash_ad", true);
                // Inline HTML takes priority, and landing_url is sent only when the HTML is null
                // or empty.
                if (!TextUtils.isEmpty(SplashAdView.access$getAdData(adView).getLanding_html())) {
                    intent.putExtra("web_html",
                            SplashAdView.access$getAdData(adView).getLanding_html());
                } else {
                    intent.putExtra("web_url",
                            SplashAdView.access$getAdData(adView).getLanding_url());
                }
                SplashAdView.access$clickReport(adView);//上报点击
                adView.getContext().startActivity(intent);
                break;
            case "APP":
                // Only a successful app open reports a click; the download branch reports none
                // here.
                if (SplashAdView.access$openAppByPkgNameReport(adView)) {//打开应用
                    SplashAdView.access$clickReport(adView);//上报点击
                    if (SplashAdView.access$getJumpListener(adView) != null){
                        SplashAdView.access$getJumpListener(adView).onJump();
                    }
                } else {//下载应用
                    // The ad is paused and flagged finished before the dialog appears.
                    // SplashCheckCallback is given this listener.
                    adView.pause();
                    SplashAdView.access$setFinished(adView, true);
                    DownloadDialogUtils.showDownloadConfirmDialog(adView.getContext(), SplashAdView.access$getAdData(adView), new SplashCheckCallback(SplashAdClickListener.this));
                }
                break;
            case "DEEPLINK1":
                if (SplashAdView.access$getJumpListener(adView) != null) SplashAdView.access$getJumpListener(adView).onJump();
                // Unlike DEEPLINK2, there is no download offer here. A failed deep link falls back
                // to the web page with landing_url only, never landing_html, and the click is
                // reported either way.
                if (!SplashAdView.access$openAppByDeepLinkReport(adView)) {//打开应用深度链接
                    Intent deeplinkIntent = new Intent("android.intent.action.WEB_SHOW");
                    // 是新应用程序堆栈启动视图
                    deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    deeplinkIntent.putExtra("web_name",
                            SplashAdView.access$getAdData(adView).getTitle());
                    deeplinkIntent.putExtra("web_url", SplashAdView.access$getAdData(adView)
                            .getLanding_url());
                    deeplinkIntent.putExtra("web_show_share", 0);
                    // 是否是开屏广告过来的
                    deeplinkIntent.putExtra("is_from_splash_ad", true);
                    adView.getContext().startActivity(deeplinkIntent);
                }
                SplashAdView.access$clickReport(adView);//上报点击
                break;
            case "DEEPLINK2":
                if (SplashAdView.access$openAppByDeepLinkReport(adView)) {//打开应用深度链接
                    SplashAdView.access$clickReport(adView);//上报点击
                    if (SplashAdView.access$getJumpListener(adView) != null) SplashAdView.access$getJumpListener(adView).onJump();
                } else {//下载应用
                    adView.pause();
                    SplashAdView.access$setFinished(adView, true);
                    // Same as the APP download branch, except that SplashRetryCallback is handed
                    // to the dialog.
                    DownloadDialogUtils.showDownloadConfirmDialog(adView.getContext(), SplashAdView.access$getAdData(adView), new SplashRetryCallback(SplashAdClickListener.this));
                }
                break;
            default:
                break;
        }
    }
}
