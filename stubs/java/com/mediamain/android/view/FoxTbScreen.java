/*
 * Stand-in for the TuiA (Fox) ad SDK, which no registry serves: only the members the app calls.
 * Every ad request answers that there is no ad to fill.
 */
package com.mediamain.android.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mediamain.android.nativead.Ad;
import com.mediamain.android.view.interfaces.FoxListener;

public class FoxTbScreen {
    private FoxListener listener;

    public FoxTbScreen(Activity activity) {
    }

    public void setAdListener(FoxListener listener) {
        this.listener = listener;
    }

    public void loadAd(int slotId) {
        final FoxListener answer = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer != null) {
                    answer.onFailedToReceiveAd(Ad.NO_FILL, "no ad to fill");
                }
            }
        });
    }
}
