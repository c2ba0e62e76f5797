/*
 * TextSwitcher that cycles through a list of single-line texts every five seconds while attached
 * to a window. A java.util.Timer fires ScrollTimerTask, which posts ScrollAdvanceTask to the UI
 * thread to advance currentIndex and bind a click listener. Clicks go to onItemClickListener with
 * the index shown at that moment. Attaching schedules a fresh task and detaching cancels it, while
 * the one Timer lives for the whole view.
 */
package com.elvevan.component.fastGame.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.elvevan.component.fastGame.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public int currentIndex;
    public Timer timer;
    public TimerTask scrollTask;
    public List<String> texts = new ArrayList<>();

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timer = new Timer();
        setFactory(this);

        // Posted so the animations are built after layout, when the height they use is known.
        post(new AnimationSetupTask(this));
    }

    @Override
    public View makeView() {
        // setFactory calls this for both switcher children, so each line gets this style.
        TextView textView = new TextView(getContext());
        textView.setTextSize(12);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.fastGameTextColorGray99));
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(0, 5, 0, 5);
        // 在这里设置布局参数、字体大小等属性
        return textView;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startScrolling();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScrolling();
    }

    public final void startScrolling() {
        scrollTask = new ScrollTimerTask(this);
        // The first switch comes 5 s after attach, then one every 5 s. A TimerTask cannot be
        // scheduled twice, so each attach builds a new one.
        timer.schedule(scrollTask, 5000, 5000); // 每隔5秒滚动一次
    }

    public final void stopScrolling() {
        scrollTask.cancel();
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setTextList(List<String> textList) {
        texts.clear();
        texts.addAll(textList);
        currentIndex = 0;
        // Resets to the first line and shows it; an empty list leaves the current text and
        // listener as they were.
        if (texts != null && !texts.isEmpty()) {
            setText(texts.get(0));
            View currentView = getCurrentView();
            currentView.setOnClickListener(new ScrollItemClickListener(this, currentView));
        }
    }

}
