/*
 * Receives native express ad events for the main activity and writes each one to the debug log
 * under a single tag, without changing any state.
 */
package com.elvevan.optimal.ui;

import android.util.Log;

import com.zalrovik.advsdk.fuse.listener.ZQNativeExpressAdListener;

public class ExpressAdLogListener implements ZQNativeExpressAdListener {
    public final MainActivity activity;

    public ExpressAdLogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdActivityClose(String message) {
        Log.d("showCha", "onAdActivityClose: ");
    }

    @Override
    public void onAdClick() {
        Log.d("showCha", "onAdClick: ");

    }

    @Override
    public void onAdClosed() {
        Log.d("showCha", "onAdClosed: ");

    }

    @Override
    public void onAdExposure() {
        Log.d("showCha", "onAdExposure: ");

    }

    @Override
    public void onError(int code, String message) {
        // The error code and message are left out of the log line, so the log shows only that an
        // error happened.
        Log.d("showCha", "onError: ");

    }

    @Override
    public void infoAdSuccess() {
        Log.d("showCha", "infoAdSuccess: ");

    }

}
