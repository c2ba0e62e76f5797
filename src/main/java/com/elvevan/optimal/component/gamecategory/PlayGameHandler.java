package com.elvevan.optimal.component.gamecategory;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * Applies play-screen state changes on the looper this handler was created on. msg.what selects
 * the change, and unknown codes are ignored.
 */
public class PlayGameHandler extends Handler {
    public final PlayGameActivity activity;
    public PlayGameHandler(PlayGameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Codes 2 and 1 both switch to the error state before toasting. msg.obj goes through
            // String.valueOf, so a null obj toasts the text "null".
            case 2:
            case 1:
                PlayGameActivity.invokeShowErrorState(activity);
                Toast.makeText(activity, String.valueOf(msg.obj), 2000).show();
                break;
            case 0:
                Toast.makeText(activity, String.valueOf(msg.obj), 2000).show();
                break;
            // Code 3 hides the web view and state view, shows the game container and float menu,
            // then binds the menu to the game box.
            case 3:
                PlayGameActivity.getWebView(activity).setVisibility(View.GONE);
                PlayGameActivity.getGameContainer(activity).setVisibility(View.VISIBLE);
                PlayGameActivity.getFloatMenu(activity).setVisibility(View.VISIBLE);
                PlayGameActivity.getDataStateView(activity).setVisibility(View.GONE);
                PlayGameActivity.getFloatMenu(activity).setDeviceControl(PlayGameActivity.getGameBox(activity));
                break;
            default:
                break;
        }
    }
}
