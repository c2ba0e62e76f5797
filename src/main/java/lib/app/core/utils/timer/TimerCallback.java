/*
 * Callbacks for each tick, with its count, and for the end of timing.
 */
package lib.app.core.utils.timer;

/**
 * LoaderHandle 的回调：每次计时与计时结束
 */
public interface TimerCallback {

    void onTick(int count);

    void onFinish();
}
