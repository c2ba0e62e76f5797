/*
 * On click, tries to open the advertised app by deep link first. Only when that call returns false
 * does it open the landing page instead, and the click report is sent in both cases. The fallback
 * splits by isTopAd as LandingClickListener does, but its WEB_SHOW path always passes the landing
 * URL and never landing HTML.
 */
package com.elvevan.component.advertising.views;

import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.zalrovik.advsdk.fuse.view.WebViewController;

public class LandingFallbackClickListener extends NoMultiClickListener {

    public final InfoStreamAdView adView;

    public LandingFallbackClickListener(InfoStreamAdView infoStreamAdView) {
        this.adView = infoStreamAdView;
    }

    @Override
    public void onNoMultiClick(View v) {
        //无法跳转应用时打开落页
        if (!InfoStreamAdView.reportOpenAppByDeepLink(adView)) {
            if (InfoStreamAdView.getAdData(adView).isTopAd()) {
                Intent intent = new Intent(adView.getContext(), WebViewController.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", InfoStreamAdView.getAdData(adView).getLanding_url());
                intent.putExtra("title", InfoStreamAdView.getAdData(adView).getTitle());
                intent.putExtra("game", false);
                adView.getContext().startActivity(intent);
            } else {
                Intent intent = new Intent("android.intent.action.WEB_SHOW");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("web_name", InfoStreamAdView.getAdData(adView).getTitle());
                intent.putExtra("web_url", InfoStreamAdView.getAdData(adView).getLanding_url());
                intent.putExtra("web_show_share", 0);
                adView.getContext().startActivity(intent);
            }
        }
        //展示、点击上报
        adView.clickReport();
    }
}
