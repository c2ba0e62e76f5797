/*
 * Each broadcast, whatever its intent holds, rereads the Wi-Fi state into fragment.isWifi and then
 * calls autoPlayVisibleVideo.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvevan.component.basecomponent.videoplayer.JZUtils;

/**
 * The game tab's network receiver: keeps its Wi-Fi flag current and lets its videos play or pause
 * by the new state.
 */
public class TimerManager extends BroadcastReceiver {
    public final GameAllFragment fragment;

    public TimerManager(GameAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Set first, so autoPlayVisibleVideo runs with this broadcast's connection state.
        fragment.isWifi = JZUtils.isWifiConnected(context);
        fragment.autoPlayVisibleVideo();
    }
}
