/*
 * Reports a click only when more than 600 ms have passed since the last one.
 */
package cn.telvebex.gamehall.model.listener;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener{
    /**
     * Static, so the 600 ms window is shared by every instance: a click on one button blocks
     * clicks on all others for that time.
     */
    public static long lastClickTime;
    @Override
    public void onClick(View v) {
        long currTime = Calendar.getInstance().getTimeInMillis();
        if ((currTime - lastClickTime) > 600){
            lastClickTime = currTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
