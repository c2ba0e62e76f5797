/*
 * Computes, from the screen's smaller dimension, the pixel width and height of each display unit
 * and stores them in shared static two-element arrays, with index 0 for width and 1 for height.
 * initSizes must run before any reader, or every entry stays 0.
 */
package com.elvevan.optimal.component.newexperience;

import android.content.Context;

import com.elvevan.component.basecomponent.utils.SystemUtils;

/**
 * @Description 展示单元的宽高具体数据统一计算存储封装
 */
public class ExperienceSizes {
    // 单列
    public static final int[] sizeSingleLine = new int[2];
    // 全屏
    public static final int[] sizeFullWidth = new int[2];
    // 较大图片（软件截图）
    public static final int[] sizeScreenshot = new int[2];
    // 半屏宽
    public static final int[] sizeHalfWidth = new int[2];
    public static final int[] sizeCard = new int[2];

    public static void initSizes(Context context){
        int screenWidth = SystemUtils.getScreenMinSize(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = SystemUtils.dpToPx(16);
        // Each height is the width divided by an aspect ratio and truncated. For example, a 1080
        // wide screen with 48 px padding gives width 984 and height 509.
        sizeSingleLine[0] = screenWidth - padding * 2;
        sizeSingleLine[1] = (int)(sizeSingleLine[0] / 1.93f);

        sizeFullWidth[0] = screenWidth;
        sizeFullWidth[1] = (int)(sizeFullWidth[0] / 1.78f);

        sizeScreenshot[0] = sizeSingleLine[0];
        sizeScreenshot[1] = (int)(sizeScreenshot[0] / 2.17f);

        sizeCard[0] = sizeSingleLine[0];
        sizeCard[1] = (int)(sizeCard[0] / 1.95f);

        sizeHalfWidth[0] = screenWidth / 2;
        sizeHalfWidth[1] = (int)(sizeHalfWidth[0] / 0.56f);
    }
}
