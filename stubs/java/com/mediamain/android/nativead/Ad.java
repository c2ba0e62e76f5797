/*
 * Stand-in for the TuiA (Fox) ad SDK, which no registry serves: only the members the app calls.
 * Every ad request answers that there is no ad to fill.
 */
package com.mediamain.android.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

public class Ad {
    /** The error code every request of the stand-in gets: there is no ad to fill. */
    public static final int NO_FILL = 404;

    private AdCallBack callBack;

    public Ad(String appKey, String slotId) {
    }

    public void init(Activity activity, String userId, int type, AdCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadAd(Activity activity, boolean preload) {
        final AdCallBack answer = callBack;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer != null) {
                    answer.onFailedToReceiveAd(NO_FILL, "no ad to fill");
                }
            }
        });
    }

    /** No ad page is open, so the key is not consumed. */
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        return false;
    }

    public void destroy() {
        callBack = null;
    }
}
