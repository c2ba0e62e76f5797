/*
 * Opens the ad's landing page on click and then sends the click report. Ads flagged isTopAd open
 * WebViewController directly with the landing URL and title. Other ads go through the WEB_SHOW
 * action intent with sharing turned off. That intent carries either the inline landing HTML or,
 * when the HTML is null or empty, the landing URL.
 */
package com.elvevan.component.advertising.views;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.zalrovik.advsdk.fuse.view.WebViewController;

public class LandingClickListener extends NoMultiClickListener {

    public final InfoStreamAdView adView;

    public LandingClickListener(InfoStreamAdView infoStreamAdView) {
        this.adView = infoStreamAdView;
    }

    @Override
    public void onNoMultiClick(View v) {
        //跳转落页
        if (InfoStreamAdView.getAdData(adView).isTopAd()) {
            Intent intent = new Intent(adView.getContext(), WebViewController.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", InfoStreamAdView.getAdData(adView).getLanding_url());
            intent.putExtra("title", InfoStreamAdView.getAdData(adView).getTitle());
            // The game flag is passed as false for every landing page opened this way.
            intent.putExtra("game", false);
            adView.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent("android.intent.action.WEB_SHOW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("web_name", InfoStreamAdView.getAdData(adView).getTitle());
            intent.putExtra("web_show_share", 0);
            // TextUtils.isEmpty treats null and "" the same way, so only non-empty HTML takes
            // precedence over the URL, and this branch never sets both extras.
            if (!TextUtils.isEmpty(InfoStreamAdView.getAdData(adView).getLanding_html())) {
                intent.putExtra("web_html", InfoStreamAdView.getAdData(adView).getLanding_html());
            } else {
                intent.putExtra("web_url", InfoStreamAdView.getAdData(adView).getLanding_url());
            }
            adView.getContext().startActivity(intent);
        }
        //展示、点击上报
        adView.clickReport();
    }
}
