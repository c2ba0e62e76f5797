/*
 * ViewPager for the image viewer; it adds nothing beyond the two standard constructors used in
 * code and layout inflation.
 */
package cn.telvebex.gamehall.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 图片浏览页的 ViewPager
 */
public class DragViewPager extends ViewPager {

    public DragViewPager(Context context) {
        super(context);
    }

    public DragViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
