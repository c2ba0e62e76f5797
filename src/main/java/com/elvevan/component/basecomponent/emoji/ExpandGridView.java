/*
 * GridView subclass used for the emoji pages; onMeasure only delegates to GridView, so it adds no
 * behaviour and measures exactly like a plain GridView.
 */
package com.elvevan.component.basecomponent.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandGridView extends GridView {

    public ExpandGridView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

    }



    public ExpandGridView(Context context, AttributeSet attrs) {

        super(context, attrs);

    }



    public ExpandGridView(Context context) {

        super(context);

    }



    @Override

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }



}
