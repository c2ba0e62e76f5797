/*
 * Opens the package detail screen for the ad's app through the PackageDetailActivity action
 * intent, marked as an ad and carrying the ad id and app package, then sends the click report. Its
 * behavior matches AppDetailClickListener2.
 */
package com.elvevan.component.advertising.views;

import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public class PackageDetailClickListener extends NoMultiClickListener {

    public final InfoStreamAdView adView;

    public PackageDetailClickListener(InfoStreamAdView infoStreamAdView) {
        this.adView = infoStreamAdView;
    }

    @Override
    public void onNoMultiClick(View v) {
        Intent intent = new Intent("android.intent.action.PackageDetailActivity");
        intent.putExtra("is_ad", true);
        intent.putExtra("ad_id", InfoStreamAdView.getAdData(adView).getAd_id());
        // Null module or app ids are skipped instead of unboxed, because calling intValue on null
        // would throw.
        if (InfoStreamAdView.getAdData(adView).getModularId() != null) {
            intent.putExtra("modular_id", InfoStreamAdView.getAdData(adView).getModularId().intValue());
        }
        if (InfoStreamAdView.getAdData(adView).getAppId() != null) {
            intent.putExtra("item_id", InfoStreamAdView.getAdData(adView).getAppId().intValue());
        }
        intent.putExtra("detail_id", InfoStreamAdView.getAdData(adView).getApp().getApp_package());
        // The new-task flag allows the launch from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adView.getContext().startActivity(intent);

        //展示、点击上报
        adView.clickReport();
    }
}
