/*
 * Opens the package detail screen for the video stream ad and then reports the click through the
 * view. It sends the same extras as AppDetailClickListener: ad id, package name and the optional
 * modular and item ids.
 */
package com.elvevan.component.advertising.views;

import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public class VideoDetailClickListener extends NoMultiClickListener{
    public final VideoInfoStreamAdView view;

    public VideoDetailClickListener(VideoInfoStreamAdView view) {
        this.view = view;
    }

    @Override
    public void onNoMultiClick(View v) {
        Intent intent = new Intent("android.intent.action.PackageDetailActivity");
        intent.putExtra("is_ad", true);
        intent.putExtra("ad_id", view.data.getAd_id());
        if (view.data.getModularId() != null) {
            intent.putExtra("modular_id", view.data.getModularId().intValue());
        }
        if (view.data.getAppId() != null) {
            intent.putExtra("item_id", view.data.getAppId().intValue());
        }
        // getApp() must be non-null; its package name is what the detail screen receives as
        // detail_id.
        intent.putExtra("detail_id", view.data.getApp().getApp_package());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
        view.reportClick();
    }
}
