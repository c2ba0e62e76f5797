/*
 * Handles a click on an info-stream ad by opening the package detail screen through an implicit
 * action intent. The intent carries the ad flag, the ad id, the app package as detail id and, when
 * present, the module and item ids, and the click report is sent after the launch.
 */
package com.elvevan.component.advertising.views;

import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public class AppDetailClickListener2 extends NoMultiClickListener {

    public final InfoStreamAdView adView;

    public AppDetailClickListener2(InfoStreamAdView infoStreamAdView) {
        this.adView = infoStreamAdView;
    }

    @Override
    public void onNoMultiClick(View v) {
        Intent intent = new Intent("android.intent.action.PackageDetailActivity");
        intent.putExtra("is_ad", true);
        intent.putExtra("ad_id", InfoStreamAdView.getAdData(adView).getAd_id());
        // The module and app ids are boxed and can be null, so they are unboxed and added only
        // when set; otherwise the extras are left out rather than given a default.
        if (InfoStreamAdView.getAdData(adView).getModularId() != null) {
            intent.putExtra("modular_id", InfoStreamAdView.getAdData(adView).getModularId().intValue());
        }
        if (InfoStreamAdView.getAdData(adView).getAppId() != null) {
            intent.putExtra("item_id", InfoStreamAdView.getAdData(adView).getAppId().intValue());
        }
        intent.putExtra("detail_id", InfoStreamAdView.getAdData(adView).getApp().getApp_package());
        // The new-task flag lets the activity start from the view's context even when that context
        // is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adView.getContext().startActivity(intent);

        //展示、点击上报
        adView.clickReport();
    }
}
