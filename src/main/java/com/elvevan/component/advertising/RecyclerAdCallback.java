/*
 * Turns the list ad response into a floating ad over the RecyclerView. A code-0 response with ads
 * binds the first ad to a new FloatAdView, and FloatAdListener forwards that view's show and
 * dismiss events. Any other outcome reports onItemSelected: the error text on failure, an empty
 * string otherwise.
 */
package com.elvevan.component.advertising;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.elvevan.component.advertising.net.ResultCallback;
import com.elvevan.component.advertising.views.FloatAdView;
import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.service.AdModuleService;

public class RecyclerAdCallback implements ResultCallback<AdBean> {
    public final AdManager adManager;
    public final Context context;
    public final RecyclerView recyclerView;
    public final AdModuleService.RecyclerClickListener listener;

    public RecyclerAdCallback(AdManager adManager, Context context, RecyclerView recyclerView,
            AdModuleService.RecyclerClickListener listener) {
        this.adManager = adManager;
        this.context = context;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public void onSuccess(AdBean result) {
        if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
            // The context is cast to Activity, so callers must pass an Activity. A null or
            // destroyed one gets no view, because the reply arrives through a callback and may
            // come after the screen has closed.
            if (context == null || ((Activity) context).isDestroyed()) {
                listener.onItemSelected("");
                return;
            }
            FloatAdView floatAdView = new FloatAdView(context);
            floatAdView.bind(result.getData().get(0), recyclerView, new FloatAdListener(this));
        } else {
            listener.onItemSelected("");
        }
    }

    @Override
    public void onFailure(String err) {
        listener.onItemSelected(err);
    }
}
