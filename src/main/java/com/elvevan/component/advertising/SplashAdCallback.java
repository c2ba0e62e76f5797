/*
 * Builds the splash ad view from the response. For code 0 with at least one ad, a SplashAdView is
 * filled with the first ad and passed to onSplashAdReady. An empty or non-zero response reports
 * onSplashAdError with an empty message, and a transport failure passes on its message.
 */
package com.elvevan.component.advertising;

import android.content.Context;

import com.elvevan.component.advertising.net.ResultCallback;
import com.elvevan.component.advertising.views.SplashAdView;
import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.service.AdModuleService;

public class SplashAdCallback implements ResultCallback<AdBean> {
    public final AdManager adManager;
    public final Context context;
    public final AdModuleService.SplashAdCallback listener;

    public SplashAdCallback(AdManager adManager, Context context, AdModuleService.SplashAdCallback listener) {
        this.adManager = adManager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess(AdBean result) {
        if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
            // The view is created only on success, so the listener never receives a splash view
            // without data.
            SplashAdView splashAdView = new SplashAdView(context);
            splashAdView.setData(result.getData().get(0));
            SplashAdCallback.this.listener.onSplashAdReady(splashAdView);
        } else {
            SplashAdCallback.this.listener.onSplashAdError("");
        }
    }

    @Override
    public void onFailure(String err) {
        SplashAdCallback.this.listener.onSplashAdError(err);
    }
}
