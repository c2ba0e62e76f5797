/*
 * Sends an implicit android.intent.action.WEB_SHOW intent as a new task from the banner view's
 * context, carrying the banner item's getName value as web_url.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.optimal.component.gamecategory.model.GameItem;

/**
 * Opens the page of a banner item.
 */
public class WebShowClickListener extends NoMultiClickListener {
    public final ImageLoopView loopView;
    public final GameItem item;

    public WebShowClickListener(ImageLoopView loopView, GameItem item) {
        super();
        this.loopView = loopView;
        this.item = item;
    }

    @Override
    public void onNoMultiClick(View v) {
        Intent intent = new Intent("android.intent.action.WEB_SHOW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike the history listeners, the address comes from getName, and support_action_bar is
        // always sent as false.
        intent.putExtra("web_url", item.getName());
        intent.putExtra("support_action_bar", false);
        loopView.context.startActivity(intent);
    }
}
