/*
 * Stand-in for the TuiA (Fox) ad SDK, which no registry serves: only the members the app calls.
 * Every ad request answers that there is no ad to fill.
 */
package com.mediamain.android.view.holder;

import android.view.View;
import android.widget.ImageView;

public interface FoxSplashAd {
    View getView();

    void setScaleType(ImageView.ScaleType scaleType);
}
