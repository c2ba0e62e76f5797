/*
 * Attaches itself as a global layout listener on the activity's decor view. On every layout pass
 * it compares the visible window frame with the view height. The listener hears only changes of
 * state, never a repeat, and the first pass without a keyboard reports nothing. release detaches
 * the helper.
 */
package com.elvevan.usercenter.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起：窗口可见区域比根视图矮出四分之一以上时视为键盘弹出
 */
public class SoftKeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible, int keyboardHeight);
    }

    private final View rootView;
    private SoftKeyboardListener listener;
    private boolean keyboardVisible;

    private SoftKeyboardHelper(View rootView) {
        this.rootView = rootView;
    }

    public static SoftKeyboardHelper create(Activity activity) {
        SoftKeyboardHelper helper = new SoftKeyboardHelper(activity.getWindow().getDecorView());
        helper.rootView.getViewTreeObserver().addOnGlobalLayoutListener(helper);
        return helper;
    }

    public void setListener(SoftKeyboardListener listener) {
        this.listener = listener;
    }

    public void release() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = rootView.getHeight();
        // Example: a 2000 px root with a visible bottom of 1200 gives 800, which is more than
        // 2000/4 = 500, so the keyboard counts as shown.
        int keyboardHeight = rootHeight - visible.bottom;
        boolean shown = keyboardHeight > rootHeight / 4;
        if (shown != keyboardVisible) {
            keyboardVisible = shown;
            if (listener != null) {
                // When the keyboard hides, the reported height is 0 rather than any small leftover
                // gap.
                listener.onKeyboardVisibilityChanged(shown, shown ? keyboardHeight : 0);
            }
        }
    }
}
