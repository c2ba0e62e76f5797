/*
 * A Handler bound to the main looper, so posted tasks run on the UI thread whichever thread
 * created it. remove cancels pending posts of one Runnable.
 */
package lib.app.core.widget.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程延时任务
 */
public class DelayedTaskHandler extends Handler {

    public DelayedTaskHandler() {
        super(Looper.getMainLooper());
    }

    public void remove(Runnable task) {
        removeCallbacks(task);
    }
}
