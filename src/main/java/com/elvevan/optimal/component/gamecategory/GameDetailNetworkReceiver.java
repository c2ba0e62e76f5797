/*
 * Each broadcast, whatever its intent holds, rereads the Wi-Fi state into activity.wifiConnected
 * and then calls autoPlayVideo.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvevan.component.basecomponent.videoplayer.JZUtils;

/**
 * The detail screen's network receiver: keeps its Wi-Fi flag current and starts the video when the
 * new network allows it.
 */
public class GameDetailNetworkReceiver extends BroadcastReceiver {
    public final GameDetailActivity activity;

    public GameDetailNetworkReceiver(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Set first, so autoPlayVideo runs with this broadcast's connection state.
        activity.wifiConnected = JZUtils.isWifiConnected(context);
        activity.autoPlayVideo();
    }
}
