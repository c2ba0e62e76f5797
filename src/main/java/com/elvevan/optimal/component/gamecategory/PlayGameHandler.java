/*
 * Updates PlayGameActivity according to each message's what code. Codes 1 and 2 show the error
 * state and a toast, 0 only shows a toast, and 3 swaps the H5 view for the game container and
 * float menu. Other codes are ignored.
 */
package com.elvevan.optimal.component.gamecategory;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

public class PlayGameHandler extends Handler {
    public final PlayGameActivity activity;
    public PlayGameHandler(PlayGameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
            case 1:
                activity.showErrorState();
                // msg.obj is shown through String.valueOf, so a null object shows the text null.
                Toast.makeText(activity, String.valueOf(msg.obj), 2000).show();
                break;
            case 0:
                Toast.makeText(activity, String.valueOf(msg.obj), 2000).show();
                break;
            case 3:
                activity.h5GameView.setVisibility(View.GONE);
                activity.gameContainer.setVisibility(View.VISIBLE);
                activity.floatMenu.setVisibility(View.VISIBLE);
                activity.dataStateView.setVisibility(View.GONE);
                // The float menu receives gameBox only after it has been made visible.
                activity.floatMenu.setDeviceControl(activity.gameBox);
                break;
            default:
                break;
        }
    }
}
