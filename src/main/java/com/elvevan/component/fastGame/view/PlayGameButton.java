/*
 * Play or download button drawn as a horizontal ProgressBar with a centred bold label on top.
 * style picks one of three colour schemes (0, 1, 2) for the running progress. setState switches to
 * the matching finished scheme when the state becomes 104. Both fields start at -1, which matches
 * no case, so nothing is recoloured until a value is set.
 */
package com.elvevan.component.fastGame.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvevan.component.fastGame.R;

public class PlayGameButton extends FrameLayout {

    public ProgressBar progressBar;
    public TextView textView;

    public int style = -1;
    public int state = -1;

    public PlayGameButton(@NonNull Context context) {
        this(context, null);
    }

    public PlayGameButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayGameButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PlayGameButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public final void initViews() {
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        textView = new TextView(getContext());

        // Progress runs from 0 to 100, and the finished state sets the full 100.
        progressBar.setMax(100);
        textView.setTextSize(11);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setGravity(Gravity.CENTER);

        // The progress bar is added first so the label draws above it; both fill the frame with
        // FrameLayout's default layout params.
        addView(progressBar);
        addView(textView);
    }

    public int getState() {
        return state;
    }

    public synchronized void setProgress(float progress) {
        // Fractions are truncated, and zero or negative values become 0: 42.7 shows 42, and -3
        // shows 0.
        if (progress > 0) {
            progress = (int) progress;
        } else {
            progress = 0;
        }
        progressBar.setProgress((int) progress);
    }

    public synchronized void setState(int state) {
        // Repeating the current state is ignored, so the finished scheme is applied only on the
        // change into 104.
        if (this.state == state) return;

        this.state = state;
        if (this.state == 104) {//下载完成
            progressBar.setProgress(100);
            // The finished scheme follows style; with style still -1 the bar fills but the colours
            // stay as they are.
            switch (style) {
                case 0:
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.fastGameTextColorWhite));
                    progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.my_progress_bar_default_finish));
                    break;
                case 1:
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.fastGameTextColorGray));
                    progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.my_progress_bar_white_finish));
                    break;
                case 2:
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.fastGameTextColorWhite));
                    progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.my_progress_bar_orange_finish));
                    break;
            }
        }

    }

    public void setStyle(int style) {
        this.style = style;
        // Changing style resets progress to 0 but leaves state as it is. Because setState skips an
        // unchanged state, a button already at 104 keeps the running scheme after setStyle until
        // state moves away and back.
        progressBar.setProgress(0);
        switch (style) {
            case 0:
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.fastGameThemeColor));
                progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.my_progress_bar_default));
                break;
            case 1:
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.fastGameTextColorWhite));
                progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.my_progress_bar_white));
                break;
            case 2:
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.fastGameProgressColorOrange));
                progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.my_progress_bar_orange));
                break;
        }
    }

    public synchronized void setText(String status) {
        textView.setText(status);
    }
}
