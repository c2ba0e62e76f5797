/*
 * Counts ticks on the main thread with one Runnable that reposts itself; the running flag gates
 * every tick, so stop takes effect even when called from inside onTick.
 */
package lib.app.core.util.timer;

import android.os.Handler;
import android.os.Looper;

import lib.app.core.utils.timer.TimerCallback;

/**
 * 主线程定时器：start 后延迟 delay 毫秒首次回调，之后每 period 毫秒回调一次，共 count 次，结束时回调 onFinish
 */
public class LoaderHandle {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TimerCallback callback;
    private final long delay;
    private final long period;
    private final int count;
    private int ticks;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that was already queued when stop ran returns without a callback.
            if (!running) {
                return;
            }
            ticks++;
            callback.onTick(ticks);
            // onTick may have called stop, so this is checked again to skip onFinish and the
            // repost.
            if (!running) {
                return;
            }
            // Example: count 3 gives onTick(1), onTick(2), onTick(3), then onFinish; a count of 0
            // or less still gives one tick, then onFinish.
            if (ticks >= count) {
                running = false;
                callback.onFinish();
            } else {
                handler.postDelayed(this, period);
            }
        }
    };

    public LoaderHandle(TimerCallback callback, long delay, long period, int count) {
        this.callback = callback;
        this.delay = delay;
        this.period = period;
        this.count = count;
    }

    /**
     * Starts counting from the first tick; a running timer is restarted.
     */
    public void start() {
        // Removing the pending tick first keeps a restart from running two chains at once.
        handler.removeCallbacks(tick);
        ticks = 0;
        running = true;
        handler.postDelayed(tick, delay);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void cancel() {
        stop();
    }

    public boolean isRunning() {
        return running;
    }
}
