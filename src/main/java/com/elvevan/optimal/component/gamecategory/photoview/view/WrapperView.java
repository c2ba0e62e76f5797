/*
 * Keeps a view together with float width and height values. Each setter stores its value and then
 * writes both current values, cast to int, into the view's layout params, so a change in one
 * dimension also reapplies the other.
 */
package com.elvevan.optimal.component.gamecategory.photoview.view;

import android.view.View;
import android.view.ViewGroup;

public class WrapperView{
    public final View imageView;
    public float height;
    public float width;

    public WrapperView(View view) {
        imageView=view;
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    public void setHeight(float height) {
        this.height = height;
        ViewGroup.LayoutParams lp=imageView.getLayoutParams();
        // Width is written even when only height changes. If width was never set it stays 0, so
        // setHeight(200) alone gives a 0x200 view.
        lp.width=(int)width;
        lp.height=(int)height;
        imageView.setLayoutParams(lp);
    }

    public void setWidth(float width) {
        this.width = width;
        ViewGroup.LayoutParams lp=imageView.getLayoutParams();
        lp.width=(int)width;
        lp.height=(int)height;
        imageView.setLayoutParams(lp);
    }


}
