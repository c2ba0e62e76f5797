/*
 * Unlike the library's class, which draws a refresh drawable and drags its content, this stub
 * draws and moves nothing. It starts a refresh on release after a drag of more than a sixth of its
 * height.
 */
package com.baoyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for PullRefreshLayout (com.baoyz.pullrefreshlayout, not served by a registry): a frame
 * around one scrolling view. Dragging down while that view is at its top starts a refresh, which
 * lasts until setRefreshing(false). No spinner is drawn.
 */
public class PullRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public OnRefreshListener listener;
    public boolean refreshing;
    public float downY;

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows or ends the refresh state; only a pull tells the listener. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /** A pull down at the top of the content: starts a refresh unless one runs. */
    public void pull() {
        if (!refreshing) {
            refreshing = true;
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            View content = getChildCount() > 0 ? getChildAt(0) : null;
            if (event.getY() - downY > getHeight() / 6f && content != null && !content.canScrollVertically(-1)) {
                pull();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
