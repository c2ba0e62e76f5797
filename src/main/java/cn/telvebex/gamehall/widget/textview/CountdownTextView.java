/*
 * Shows a countdown in H:MM:SS, refreshed once a second by a CountDownTimer, and calls the end
 * listener when it reaches zero. start replaces any running countdown, and detaching from the
 * window cancels it, so ticks never reach a view that has left the screen.
 */
package cn.telvebex.gamehall.widget.textview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时文字：按秒显示剩余的 时:分:秒，走完时回调
 */
public class CountdownTextView extends TextView {

    public interface EndListener {
        void onEnd();
    }

    private CountDownTimer timer;
    private EndListener endListener;

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    /**
     * Formats seconds as H:MM:SS, e.g. 3725 gives "1:02:05".
     */
    public static String format(long seconds) {
        // Hours are not capped: 90000 seconds show as "25:00:00".
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s);
    }

    /**
     * Starts counting down from the given seconds; a running countdown is replaced.
     */
    public void start(int seconds) {
        // Any earlier countdown is stopped first, so only one timer ever updates the text.
        cancel();
        // Zero or negative input shows 0:00:00 and calls the listener at once, during this call.
        if (seconds <= 0) {
            setText(format(0));
            if (endListener != null) {
                endListener.onEnd();
            }
            return;
        }
        setText(format(seconds));
        // Converted as long, so a large seconds value cannot overflow int milliseconds.
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 4500 ms left shows as 5 seconds and the display never runs a
                // second ahead.
                setText(format((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                setText(format(0));
                // Cleared before the listener runs, so a listener that calls start again is not
                // undone by cancel.
                timer = null;
                if (endListener != null) {
                    endListener.onEnd();
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here also means the end listener does not fire for a view that is no longer
        // shown.
        cancel();
        super.onDetachedFromWindow();
    }
}
