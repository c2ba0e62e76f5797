/*
 * A View that paints a filled rectangle across progress percent of its width. show resets it to
 * zero and full opacity. setWebProgress cancels any running animation and animates from the
 * current progress to the new value over 300 ms; a target of 100 also attaches an end listener
 * that leads to onAnimationEnded, which posts a fade-out once the bar is full.
 */
package com.zalrovik.advsdk.fuse.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The thin page-load bar of WebViewController. It moves to each progress the page reports and,
 * once the page is loaded, runs to the end and fades out.
 */
public class WebProgress extends View {

    /** Drawn length in percent of the width. */
    public int progress;
    /** Set once the bar has run to the end. */
    public boolean finished;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator animator;

    public WebProgress(Context context) {
        this(context, null);
    }

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default colour is opaque red until setColor changes it.
        paint.setColor(0xFFE53935);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void show() {
        finished = false;
        progress = 0;
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    /** Moves the bar to the page's progress (0 to 100); 100 runs it out and hides it. */
    public void setWebProgress(int newProgress) {
        if (animator != null) {
            // Cancelling first means only one animator drives progress at a time.
            animator.cancel();
        }
        if (newProgress >= 100) {
            // The run starts from the current progress rather than from 0, so a bar at 40 runs
            // from 40 to 100 instead of jumping back.
            animator = ValueAnimator.ofFloat(progress, 100f);
            animator.addUpdateListener(new WebProgressAnimationUpdater(this));
            animator.addListener(new WebProgressAnimationListener(this));
        } else {
            animator = ValueAnimator.ofInt(progress, newProgress);
            animator.addUpdateListener(new ProgressAnimationUpdater(this));
        }
        animator.setDuration(300);
        animator.start();
    }

    public static void applyAnimatedValue(WebProgress bar, float value) {
        // The cast truncates: 99.7 is stored as 99, so only the final value of 100 counts as full.
        bar.progress = (int) value;
    }

    /** The run to the end is over (or was cut short): the bar fades out. */
    public static void onAnimationEnded(WebProgress bar) {
        // Only a bar that actually reached 100 fades; a run cut short below 100 stays visible.
        if (bar.progress >= 100) {
            bar.post(new ProgressFadeOutTask(bar));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: with a width of 1080 px and progress 25, this paints from 0 to 270 px; the 100f
        // keeps the division in floating point.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
