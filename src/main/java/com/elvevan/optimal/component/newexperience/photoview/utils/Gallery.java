/*
 * Keeps one shared store of bitmaps, listeners and the measured bounds of a tapped view for an
 * image browser. start() ignores taps within 500 ms of the last accepted one and caches the screen
 * and status-bar sizes once. It then measures the view and opens BrowseImageActivity with the
 * bounds and position as extras. onBindChange() re-measures for a new position and pushes the
 * bounds to the bind listener, which must be set first. clear() drops the listeners and bitmaps
 * but keeps the sizes, bounds and position.
 */
package com.elvevan.optimal.component.newexperience.photoview.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.optimal.component.newexperience.photoview.BrowseImageActivity;
import com.elvevan.optimal.component.newexperience.photoview.listener.OnBindViewChange;
import com.elvevan.optimal.component.newexperience.photoview.listener.OnPageChangeListener;

import java.util.ArrayList;

public class Gallery {

    /**
     * Smallest screen dimension, filled once by start(); used as the left offset that places the
     * overlay past the right edge.
     */
    public int screenWidth;
    public int statusBarHeight;
    public float overlayViewWidth = 0;
    public float overlayViewHeight = 0;
    public float overlayViewMarginLeft = 0;
    public float overlayViewMarginTop = 0;
    /**
     * Time in ms of the last accepted start(); it starts at zero, so the first call always passes
     * the 500 ms check.
     */
    public long lastTime;
    public int currentPosition;
    public boolean isDrawing = false;
    public ArrayList<Bitmap> bitmaps;
    public OnPageChangeListener pageChangeListener;
    public OnBindViewChange bindViewChange;

    public static Gallery getInstance() {
        return Holder.INSTANCE;
    }

    public boolean getAnimationState() {
        return this.isDrawing;
    }

    public void setAnimationState(boolean isDrawing) {
        this.isDrawing = isDrawing;
    }

    public Gallery setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
        return this;
    }

    /**
     * Updates the overlay bounds, and leaves them all unchanged when there are no bitmaps. With a
     * view, the bounds are its window position minus the status bar: location (40, 300) with a
     * status bar of 60 gives left 40 and top 240. Without a view, only the left offset moves: to
     * screenWidth (off the right edge) when opening, or to minus the width (off the left edge)
     * when closing.
     */
    private void calculatePosition(View currentView, boolean isClose) {
        if (null == bitmaps || bitmaps.size() == 0) {
            return;
        }
        if (null == currentView) {
            if (!isClose) {
                overlayViewMarginLeft = screenWidth;
            } else {
                overlayViewMarginLeft = -overlayViewWidth;
            }
        } else {
            int[] location = new int[2];
            // Obtain the current clickable current view's (x, y) coordinates on the current screen
            currentView.getLocationInWindow(location);
            overlayViewWidth = currentView.getWidth();
            overlayViewHeight = currentView.getHeight();
            overlayViewMarginLeft = location[0];
            overlayViewMarginTop = location[1] - statusBarHeight;
        }
    }

    public ArrayList<Bitmap> getBitmaps() {
        if (bitmaps == null) {
            bitmaps = new ArrayList<>();
        }
        return bitmaps;
    }

    public Gallery loadImages(ArrayList<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        return this;
    }

    /**
     * Throws NullPointerException if setBindViewChange was not called first; when bitmaps is
     * empty, the listener still fires with the previous bounds.
     */
    public void onBindChange(View view, int position, boolean isClose) {
        currentPosition = position;
        calculatePosition(view, isClose);
        bindViewChange.onBindViewChange(overlayViewWidth
                , overlayViewHeight
                , overlayViewMarginLeft
                , overlayViewMarginTop);

    }

    public OnPageChangeListener getPageChangeListener() {
        return pageChangeListener;
    }

    public void clear() {
        this.pageChangeListener = null;
        this.bindViewChange = null;
        this.bitmaps = null;
    }

    public void setBindViewChange(OnBindViewChange bindViewChange) {
        this.bindViewChange = bindViewChange;
    }

    /**
     * @param activity startActivity
     */
    public void start(Activity activity, View view) {
        long nowTime = System.currentTimeMillis();
        // 当按钮连续点击让初始化来不及执行
        if ((nowTime - lastTime) < 500) {
            return;
        }
        // Only accepted calls update the stamp, so taps at 1000 and 1400 ms leave it at 1000.
        lastTime = nowTime;
        // These are cached before the position is worked out, so even the first start uses them.
        if (screenWidth <= 0) {
            screenWidth = SystemUtils.getScreenMinSize(activity);
        }
        if (statusBarHeight <= 0) {
            statusBarHeight = SystemUtils.getStatusBarHeight(activity);
        }
        calculatePosition(view, false);
        Intent intent = new Intent(activity, BrowseImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putFloat("overlayViewWidth", overlayViewWidth);
        bundle.putFloat("overlayViewHeight", overlayViewHeight);
        bundle.putFloat("overlayViewMarginLeft", overlayViewMarginLeft);
        bundle.putFloat("overlayViewMarginTop", overlayViewMarginTop);
        bundle.putInt("position", currentPosition);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Zero resources turn off the window transition animation.
        activity.overridePendingTransition(0, 0);
    }

    public Gallery currentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance() call, and JVM class
     * initialization makes this happen only once.
     */
    private static class Holder {
        public static final Gallery INSTANCE = new Gallery();
    }
}
