package com.elvevan.component.basecomponent.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view that always reports itself focused, so a marquee ellipsize setting keeps scrolling
 * even while another view holds focus.
 */
public class BaseMarqueeTextView extends AppCompatTextView {
    public BaseMarqueeTextView(Context context) {
        super(context);
    }

    public BaseMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean isFocused() {
        // Unconditional, so any focus check on this view also sees it as focused.
        return true;

    }
}
