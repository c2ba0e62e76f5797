/*
 * ListView that asks for its full content height instead of the height its parent offers, so every
 * row is laid out when it sits inside a scrolling container. If that measurement throws, it
 * measures again with the parent's spec.
 */
package com.elvevan.videocategory.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SearchListView extends ListView {

    public SearchListView(Context context) {
        super(context);
    }

    public SearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // A MeasureSpec keeps the mode in its top two bits, so MAX_VALUE >> 2 is the largest
            // size that fits. With AT_MOST, ListView measures all rows and sums their heights.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } catch (Exception e) {
            // Falls back to the parent's own height spec.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            e.printStackTrace();
        }
    }
}
