/*
 * A ViewPager whose paging can be switched off. While noScroll is true, onInterceptTouchEvent and
 * onTouchEvent return false without running the ViewPager logic, so swipes neither move pages nor
 * are taken from child views. setNoScroll sets the flag, which starts out false.
 */
package com.elvevan.usercenter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CollectionViewPager extends ViewPager {

    public boolean noScroll;

    public CollectionViewPager(@NonNull Context context) {
        super(context);
    }

    public CollectionViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
