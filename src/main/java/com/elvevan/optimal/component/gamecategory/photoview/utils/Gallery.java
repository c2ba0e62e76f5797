/*
 * Process-wide singleton sharing image browser state: the bitmap list, the current position and
 * the screen bounds of the item view. start drops calls within 500 ms of the last accepted one,
 * caches screen sizes, measures the item and opens BrowseImageActivity with the bounds and
 * position as extras. onBindChange re-measures for a new position and pushes the bounds to the
 * OnBindViewChange, which must be set first. Measuring does nothing until a non-empty list is
 * loaded.
 */
package com.elvevan.optimal.component.gamecategory.photoview.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.optimal.component.gamecategory.photoview.BrowseImageActivity;
import com.elvevan.optimal.component.gamecategory.photoview.listener.OnBindViewChange;
import com.elvevan.optimal.component.gamecategory.photoview.listener.OnPageChangeListener;

import java.util.ArrayList;

public class Gallery {


    //大图列表数据
    public ArrayList<Bitmap> bitmaps;
    //状态栏高度
    public int statusBarHeight;
    //屏幕宽
    public int screenWidth;
    //当前处于第几位置的数据
    public int currentPosition;
    /**
     * Item bounds in window pixels, with the top measured below the status bar; only
     * calculatePosition writes them.
     */
    public float overlayViewWidth = 0;
    public float overlayViewHeight = 0;
    public float overlayViewMarginLeft = 0;

    public float overlayViewMarginTop = 0;
    public OnPageChangeListener pageChangeListener;
    public OnBindViewChange bindViewChange;
    //防止点击过快
    public long lastTime;
    public boolean isDrawing = false;

    /**
     * The JVM creates INSTANCE once, on the first getInstance call, with no explicit locking.
     */
    private static class Holder {
        public static final Gallery INSTANCE = new Gallery();
    }

    public static Gallery getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Cached sizes, position, bounds and lastTime survive; getBitmaps afterwards hands out a new
     * empty list.
     */
    public void clear() {
        this.pageChangeListener = null;
        this.bindViewChange = null;
        this.bitmaps = null;
    }

    /**
     * 设置当前按键的位置
     */
    public Gallery currentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public boolean getAnimationState() {
        return isDrawing;
    }

    public ArrayList<Bitmap> getBitmaps() {
        if (bitmaps == null) {
            bitmaps = new ArrayList<>();
        }
        return bitmaps;
    }

    public OnPageChangeListener getPageChangeListener() {
        return pageChangeListener;
    }

    /**
     * 加载图片集合
     */
    public Gallery loadImages(ArrayList<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        return this;
    }

    /**
     * 重新计算当前位置对应 view 的大小和位置，并通知回调
     */
    public void onBindChange( View view, int position, boolean isPre) {
        this.currentPosition = position;
        // A null view moves only the left margin off screen; width, height and top keep their last
        // measured values.
        calculatePosition(view, isPre);
        // Throws NullPointerException if no OnBindViewChange is set, for example after clear.
        bindViewChange.onBindViewChange(overlayViewWidth, overlayViewHeight, overlayViewMarginLeft, overlayViewMarginTop);
    }

    public void setAnimationState(boolean isDrawing) {
        this.isDrawing = isDrawing;
    }

    public void setBindViewChange(OnBindViewChange bindViewChange) {
        this.bindViewChange = bindViewChange;
    }

    public Gallery setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
        return this;
    }

    /**
     * 初始化展示，计算占用的大小和位置，并打开大图浏览页
     */
    public void start(Activity activity, View currentItem) {

        long now = System.currentTimeMillis();
        // Example: with lastTime 1000, a call at now 1400 returns early and one at 1500 proceeds;
        // the initial lastTime of 0 lets the first call through.
        if (now - lastTime < 500) {
            return;
        }
        lastTime = now;
        // Screen width and status bar height are read only while they are not yet positive, and
        // before the position, so the first start subtracts the status bar too.
        if (screenWidth <= 0) {
            screenWidth = SystemUtils.getScreenMinSize(activity);
        }
        if (statusBarHeight <= 0) {
            statusBarHeight = SystemUtils.getStatusBarHeight(currentItem.getContext());
        }
        // With no bitmaps loaded this sends the previous bounds, which are zero on first use.
        calculatePosition(currentItem, false);

        Intent intent = new Intent(activity, BrowseImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putFloat("overlayViewWidth", overlayViewWidth);
        bundle.putFloat("overlayViewHeight", overlayViewHeight);
        bundle.putFloat("overlayViewMarginLeft", overlayViewMarginLeft);
        bundle.putFloat("overlayViewMarginTop", overlayViewMarginTop);
        bundle.putInt("position", currentPosition);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Zero for both resource ids disables the enter and exit animations.
        activity.overridePendingTransition(0, 0);
    }

     /**
    * 拿到 view 在屏幕的坐标和大小，
    * v 为空时把位置移到屏幕之外：isPre 为 true 移到左侧，false 移到右侧
    */
    private void calculatePosition(View v, boolean isPre) {
        if (bitmaps == null || bitmaps.size() == 0) {
            return;
        }
        // Example with screenWidth 1080 and a last width of 300: isPre false sets the left edge to
        // 1080, just past the right side; isPre true sets it to -300, so the right edge lands at
        // 0.
        if (v == null) {
            if (!isPre) {
                overlayViewMarginLeft = screenWidth;
            } else {
                overlayViewMarginLeft = -overlayViewWidth;
            }

        } else {
            int[] location = new int[2];
            // Fills location with the x and y of the view's top-left corner in its window.
            v.getLocationInWindow(location);
            overlayViewWidth = v.getWidth();
            overlayViewHeight = v.getHeight();
            overlayViewMarginLeft = location[0];
            // y轴坐标去掉系统状态栏高度
            overlayViewMarginTop = location[1] - statusBarHeight;
        }
    }
}
