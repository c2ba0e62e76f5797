/*
 * Writes the count passed to each timer tick, read as seconds, into the first TextView found
 * inside the activity's timer layout.
 */
package lib.app.core.ui.activity.cloud;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvebex.gamehall.ui.activity.cloud_runing_game.BaseSaasPlayActivity;

import lib.app.core.utils.timer.TimerCallback;

import java.util.Locale;

/**
 * 每秒一次：在计时条上显示本局已玩时长（分:秒）
 */
public class CountdownTask implements TimerCallback {

    private final BaseSaasPlayActivity activity;

    public CountdownTask(BaseSaasPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Seconds as M:SS, e.g. 125 gives "2:05".
     */
    public static String format(int seconds) {
        // Minutes are not wrapped into hours. For example, 3725 gives "62:05". Negative input is
        // not guarded.
        return String.format(Locale.CHINA, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Searches depth first and returns the view itself when it is a TextView. Otherwise it returns
     * the first TextView among its children in order, or null.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onTick(int count) {
        // Skips the tick once the activity is destroyed or has no timer layout, so a late tick
        // does not touch the views.
        if (activity.isDestroyed || activity.timerLayout == null) {
            return;
        }
        TextView text = findText(activity.timerLayout);
        if (text != null) {
            text.setText(format(count));
        }
    }

    @Override
    public void onFinish() {
    }
}
