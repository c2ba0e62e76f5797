/*
 * Wraps a scrolling child and asks for more data when the user drags upward while the swipe_target
 * child cannot scroll any further down. The loading flag, set when a load starts and cleared only
 * by finishLoadMore, keeps further drags from starting a second load. Load-more must also be
 * turned on and a listener set.
 */
package cn.telvebex.gamehall.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import cn.telvebex.gamehall.R;

/**
 * 上拉加载更多的外层布局：内容（id swipe_target）已滚到底部时再向上拖动，松手后回调加载更多。
 */
public class SwipeToloadLayoutForEnd extends FrameLayout {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener listener;
    /**
     * Off by default, so nothing loads until setLoadMoreEnabled(true) is called.
     */
    private boolean loadMoreEnabled;
    /**
     * Set when a load starts; only finishLoadMore clears it, so it must be called after success
     * and after failure alike.
     */
    private boolean loading;
    private float downY;
    /**
     * The system's minimum drag distance, scaled for the display.
     */
    private final int touchSlop;

    public SwipeToloadLayoutForEnd(Context context) {
        this(context, null);
    }

    public SwipeToloadLayoutForEnd(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * The page asked for has arrived (or failed); a new pull may load again.
     */
    public void finishLoadMore() {
        loading = false;
    }

    private boolean targetAtEnd() {
        View target = findViewById(R.id.swipe_target);
        // A missing target counts as at the end; canScrollVertically(1) is false once the content
        // reaches its bottom.
        return target == null || !target.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Only an upward drag longer than the slop counts: down at 800 and up at 700 with
                // a slop of 24 gives 100, which triggers a load.
                if (downY - ev.getY() > touchSlop) {
                    requestLoadMore();
                }
                break;
            default:
                break;
        }
        // Events are always passed on, so the child still scrolls normally.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Calls the listener when load-more is on, nothing is loading and the content is at its end.
     */
    public void requestLoadMore() {
        // The end check is made at release time, so a drag that ends mid-list does nothing.
        if (loadMoreEnabled && !loading && listener != null && targetAtEnd()) {
            loading = true;
            listener.onLoadMore();
        }
    }
}
