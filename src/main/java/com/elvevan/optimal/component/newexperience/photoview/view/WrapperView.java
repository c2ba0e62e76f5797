/*
 * Wraps a View so its size can be driven as two float properties; setting either one copies both
 * stored values, truncated to int, into the view's layout params.
 */
package com.elvevan.optimal.component.newexperience.photoview.view;

import android.view.View;
import android.view.ViewGroup;

public class WrapperView {
    public final View imageView;
    public float width;
    public float height;

    public WrapperView(View imageView) {
        this.imageView = imageView;
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    /**
     * Both setters write both dimensions, so the other side uses its last stored value. That value
     * is 0 before its first set; for example, setHeight(300.7f) with width unset gives params of 0
     * by 300.
     */
    public void setHeight(float height) {
        this.height = height;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = (int) width;
        lp.height = (int) height;
        imageView.setLayoutParams(lp);

    }

    public void setWidth(float width) {
        this.width = width;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = (int) width;
        lp.height = (int) height;
        imageView.setLayoutParams(lp);
    }
}
