/*
 * ViewPager that re-sets its own adapter each time it is attached to a window and jumps between
 * pages without the smooth-scroll animation.
 */
package com.elvevan.component.fastGame.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MyViewPager extends ViewPager {
    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The page is read before setAdapter so the same page can be restored afterwards; with no
        // adapter nothing is redone.
        int currentItem = getCurrentItem();
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            setAdapter(adapter);
            setCurrentItem(currentItem);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        //取消滚动事件
        super.setCurrentItem(item, false);
    }

}
