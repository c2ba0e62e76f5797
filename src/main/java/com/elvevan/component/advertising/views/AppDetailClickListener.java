/*
 * Opens the package detail screen for the ad held by a VideoInfoStreamAdView, passing its ad id,
 * package name and any modular or item id, and then reports the click through the view.
 */
package com.elvevan.component.advertising.views;

import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public class AppDetailClickListener extends NoMultiClickListener {
    public final VideoInfoStreamAdView view;

    public AppDetailClickListener(VideoInfoStreamAdView view) {
        this.view = view;
    }

    @Override
    public void onNoMultiClick(View v) {
        Intent intent = new Intent("android.intent.action.PackageDetailActivity");
        intent.putExtra("is_ad", true);
        intent.putExtra("ad_id", view.data.getAd_id());
        // modular_id and item_id are added only when set, so when either is null the receiver
        // finds no key at all rather than a default value.
        if (view.data.getModularId() != null) {
            intent.putExtra("modular_id", view.data.getModularId().intValue());
        }
        if (view.data.getAppId() != null) {
            intent.putExtra("item_id", view.data.getAppId().intValue());
        }
        intent.putExtra("detail_id", view.data.getApp().getApp_package());
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
        view.reportClick();

    }
}
