/*
 * Static helpers for photo view code: posting animation work, extracting a pointer index, checking
 * drawables and scale types, and reading the status bar height.
 */
package com.elvevan.optimal.component.gamecategory.photoview.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoUtil {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
    public static int getPointerIndex(int action) {
        // Masks the pointer-index bits and shifts them down; the ACTION_POINTER_DOWN action for a
        // second pointer yields 1.
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
    public static boolean hasDrawable(ImageView imageView) {
        return null != imageView.getDrawable();
    }

    public static boolean isSupportedScaleType(ImageView.ScaleType scaleType) {
        // Null returns false, MATRIX throws, and every other scale type is accepted.
        if (scaleType == null) {
            return false;
        }
        if (scaleType == ImageView.ScaleType.MATRIX) {
            throw new IllegalStateException("Matrix scale type is not supported");
        }

        return true;
    }
    public static int getStatusBarHeight(Context context) {
        // 86 is returned only when context is null; otherwise the android status_bar_height
        // dimension is read in pixels.
        int result = 86;
        if (context != null) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height",
                    "dimen", "android");
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
