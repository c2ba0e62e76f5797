/*
 * Countdown text view: remainingTime in milliseconds is shown through a minutes-and-seconds
 * SimpleDateFormat, and each tick from the LoaderHandle calls onTick, which subtracts
 * tickInterval, redraws, stops the timer at zero and reports the new value to the listener. The
 * text turns red below warningThreshold.
 */
package cn.telvebex.gamehall.widget.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import lib.app.core.util.Logger;
import lib.app.core.util.timer.LoaderHandle;
import lib.app.core.utils.timer.TimerCallback;

import java.text.SimpleDateFormat;

@SuppressLint("AppCompatCustomView")
public class RecordTime extends TextView implements TimerCallback {

    public LoaderHandle timer;
    public SimpleDateFormat formatter;
    public String timeFormatPattern = "mm分ss秒";
    public int remainingTime; // 剩余时间
    // 剩余时间小于此值时文字变为红色
    public int warningThreshold = 59000;
    public int tickInterval = 1000; // 每次回调减少的时间
    public String textColor; // 当前文字颜色
    public OnDownTimeListener downTimeListener;

    /**
     * Told the remaining time after every tick; 0 means the time is up.
     */
    public interface OnDownTimeListener {
        void onDownTime(int remainingTime);
    }

    public RecordTime(Context context) {
        super(context);
        init();
    }

    public RecordTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs after the field initialisers, so the pattern and interval already hold their values
     * here.
     */
    private void init() {
        formatter = new SimpleDateFormat(timeFormatPattern);
        timer = new LoaderHandle(this, tickInterval, tickInterval, Integer.MAX_VALUE);
    }

    public void setmDownTime(OnDownTimeListener listener) {
        this.downTimeListener = listener;
    }

    /**
     * Sets the remaining time (ms) and shows it.
     */
    public void setmCurrentTotaltime(int totalTime) {
        // Negative totals clamp to 0.
        remainingTime = Math.max(totalTime, 0);
        show();
    }

    public void setTextColer(String color) {
        textColor = color;
        show();
    }

    public void start() {
        // Nothing starts when no time is left, so a zero countdown never ticks.
        if (remainingTime > 0) {
            timer.start();
        }
    }

    public void stop() {
        timer.stop();
    }

    public boolean isRunning() {
        return timer.isRunning();
    }

    public void resetToZero() {
        stop();
        remainingTime = 0;
        show();
    }

    /**
     * Below warningThreshold the text turns red; otherwise it keeps the colour set by
     * setTextColer.
     */
    private void show() {
        setText(formatter.format(remainingTime));
        // Strictly below the threshold: 60000 shows the set colour, the tick to 59000 still does,
        // and 58000 turns red.
        if (remainingTime < warningThreshold) {
            setTextColor(Color.RED);
        } else if (textColor != null) {
            setTextColor(Color.parseColor(textColor));
        }
    }

    @Override
    public void onTick(int count) {
        // The value never goes negative; from 500 ms one tick of 1000 ends at 0 and stops the
        // timer.
        remainingTime = Math.max(remainingTime - tickInterval, 0);
        show();
        if (remainingTime == 0) {
            stop();
            Logger.d("RecordTime", "time up");
        }
        // The listener hears every tick, including the final 0 after the timer stops.
        if (downTimeListener != null) {
            downTimeListener.onDownTime(remainingTime);
        }
    }

    @Override
    public void onFinish() {
    }
}
