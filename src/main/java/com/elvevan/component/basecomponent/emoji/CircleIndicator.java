/*
 * Draws a row of small dots, one per page of a ViewPager, and colours the current page's dot.
 * setViewPager must be called after the pager has its adapter. It rebuilds the dots, attaches the
 * page listener and a data-set observer once each, then highlights the current page. The listener
 * recolours only the previous and the new dot, keeping the previous one in lastPosition, which the
 * static accessors also read and write.
 */
package com.elvevan.component.basecomponent.emoji;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 表情面板的页码圆点：每页一个点，当前页高亮
 */
public class CircleIndicator extends LinearLayout {

    private ViewPager viewPager;
    /**
     * -1 means no dot is highlighted yet; the listener skips clearing while it is negative.
     */
    private int lastPosition = -1;
    private final IndicatorDataObserver dataObserver = new IndicatorDataObserver(this);

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public static ViewPager getViewPager(CircleIndicator indicator) {
        return indicator.viewPager;
    }

    public static int getLastPosition(CircleIndicator indicator) {
        return indicator.lastPosition;
    }

    public static void setLastPosition(CircleIndicator indicator, int position) {
        indicator.lastPosition = position;
    }

    public static void refreshIndicators(CircleIndicator indicator) {
        indicator.createIndicators();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Without an adapter there is no page count, so nothing is drawn or attached; the pager is
        // still stored.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        lastPosition = -1;
        createIndicators();
        // Removing first keeps repeated calls with the same pager from stacking duplicate
        // listeners.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Android's observable throws IllegalStateException when asked to unregister an observer
        // it does not hold, which is the normal case on the first call.
        try {
            viewPager.getAdapter().unregisterDataSetObserver(dataObserver);
        } catch (IllegalStateException ignored) {
            // observer was not registered with this adapter yet
        }
        viewPager.getAdapter().registerDataSetObserver(dataObserver);
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());
    }

    private void createIndicators() {
        removeAllViews();
        int count = viewPager.getAdapter().getCount();
        // 6 dp per dot with 3 dp on each side: at density 2.0 the dot is 12 px with 6 px margins.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            dot.setBackground(dot(i == viewPager.getCurrentItem()));
            addView(dot, params);
        }
    }

    private static GradientDrawable dot(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(selected ? Color.parseColor("#FF6D00") : Color.parseColor("#CCCCCC"));
        return drawable;
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Both indexes are bounds-checked, so an index that no longer has a dot is skipped
            // instead of failing.
            if (lastPosition >= 0 && lastPosition < getChildCount()) {
                getChildAt(lastPosition).setBackground(dot(false));
            }
            if (position < getChildCount()) {
                getChildAt(position).setBackground(dot(true));
            }
            lastPosition = position;
        }
    };
}
