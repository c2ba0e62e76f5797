/*
 * Rotates the main screen's hot word on a timer: each message with what 0 advances the word and,
 * while at least one hot word remains, queues the next rotation five seconds later on the
 * activity's handler.
 */
package com.elvevan.optimal.ui;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

public class AutoScrollHandler extends Handler {
    public final MainActivity activity;

    public AutoScrollHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (msg.what == 0) {
            MainActivity.accessRotateHotWord(activity);
            if (MainActivity.accessHotWords(activity).size() >= 1) {
                // Clearing every pending callback and message first leaves only one rotation
                // queued, so repeated messages do not stack into faster cycles.
                MainActivity.accessHandler(activity).removeCallbacksAndMessages(null);
                MainActivity.accessHandler(activity).sendEmptyMessageDelayed(0, 5000L);
            }
        }
    }
}
