/*
 * Lets swiping be switched on and off at runtime: with scanScroll false both touch handling and
 * interception report false, so touches reach the pages and the parent instead of turning the
 * pager.
 */
package cn.telvebex.gamehall.widget.scrollview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off; pages then change only through setCurrentItem.
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Swiping is on by default.
     */
    private boolean scanScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When off, the event is not consumed and the pager does not move.
        return scanScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves child views free to handle the drag.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }
}
