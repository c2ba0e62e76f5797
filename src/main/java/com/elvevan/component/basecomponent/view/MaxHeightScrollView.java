/*
 * A ScrollView whose height is measured with maxHeight as an upper bound. maxHeight is read once
 * from the maxScrollHeight attribute, with a dimension resource as the default.
 */
package com.elvevan.component.basecomponent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.elvevan.component.basecomponent.R;

/**
 * description: 最大高度可设置的ScrollView
 */
public class MaxHeightScrollView extends ScrollView {
    public int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray  arr = context.obtainStyledAttributes(attrs, R.styleable.maxHeightScrollView);
        // The value is read in pixels, and the TypedArray is recycled right after.
        maxHeight = arr.getDimensionPixelSize(R.styleable.maxHeightScrollView_maxScrollHeight,context.getResources().getDimensionPixelSize(R.dimen.base_comment_max_height));
        arr.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST replaces the parent's height spec entirely. The view wraps content shorter than
        // maxHeight and may reach maxHeight even where the parent offered less.
        int heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

}
