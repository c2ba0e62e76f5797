/*
 * Holds web fullscreen video on a black background and consumes every touch it gets.
 */
package com.elvevan.component.basecomponent.web;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 网页全屏视频的容器：黑色背景，触摸不传给下面的页面
 */
public class FullscreenHolder extends FrameLayout {

    public FullscreenHolder(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch reaching this view, so it does not pass to views
        // behind it.
        return true;
    }
}
