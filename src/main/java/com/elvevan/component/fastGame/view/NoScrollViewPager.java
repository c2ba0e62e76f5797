/*
 * ViewPager whose one-argument setCurrentItem always jumps straight to the page with smooth scroll
 * off; the two-argument form keeps ViewPager's behaviour.
 */
package com.elvevan.component.fastGame.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        //取消滚动事件
        super.setCurrentItem(item, false);
    }

}
