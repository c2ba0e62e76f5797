/*
 * Resizes the activity's download progress bar when the watched view's bottom edge moves: it
 * collapses to 0 dp when the bottom rises and returns to 40 dp when it drops.
 */
package com.elvevan.optimal.component.newexperience.ui;

import android.view.View;
import android.view.ViewGroup;

import com.elvevan.component.basecomponent.utils.SystemUtils;

public class LayoutHeightListener implements View.OnLayoutChangeListener {

    public final PackageDetailActivity activity;

    public LayoutHeightListener(PackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Shifts from -1 to 1 px are ignored as noise. For example, a bottom going from 1800 to
        // 1100 gives -700 and collapses the bar; going back gives +700 and restores 40 dp.
        int bottomShift = bottom - oldBottom;

        if (bottomShift < -1) {// 布局底部上移
            ViewGroup.LayoutParams layoutParams = activity.downloadProgressBar.getLayoutParams();
            layoutParams.height = SystemUtils.dpToPx(0);

            activity.downloadProgressBar.setLayoutParams(layoutParams);

        } else if (bottomShift > 1) {// 布局底部下移
            ViewGroup.LayoutParams layoutParams = activity.downloadProgressBar.getLayoutParams();
            layoutParams.height = SystemUtils.dpToPx(40);
            activity.downloadProgressBar.setLayoutParams(layoutParams);
        }
    }

}
