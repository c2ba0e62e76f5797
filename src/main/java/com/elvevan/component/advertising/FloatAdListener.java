/*
 * Forwards floating-ad events to the recycler listener held by RecyclerAdCallback. Showing passes
 * the view to onItemClick, and dismissing reports onItemSelected with an empty string.
 */
package com.elvevan.component.advertising;

import com.elvevan.component.advertising.views.FloatAdView;

public class FloatAdListener implements FloatAdView.FloatAdListener {
    public final RecyclerAdCallback owner;

    public FloatAdListener(RecyclerAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onShown(FloatAdView floatAdView) {
        owner.listener.onItemClick(floatAdView);
    }

    @Override
    public void onDismiss() {
        owner.listener.onItemSelected("");
    }
}
