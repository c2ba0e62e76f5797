/*
 * Each run reads the button bar's current top offset and passes it to the banner's measure
 * listener, if one is set; otherwise it does nothing.
 */
package com.elvevan.component.fastGame.item_view;

public class BannerScrollRunnable implements Runnable {
    public final BlurBannerView bannerView;

    public BannerScrollRunnable(BlurBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void run() {
        if (BlurBannerView.getMeasureListener(bannerView) != null) {
            BlurBannerView.getMeasureListener(bannerView).onMarginTopChanged(BlurBannerView.getButtonBar(bannerView).getTop());
        }
    }
}
