/*
 * Drops clicks that come within 500 ms of the last accepted one and passes the rest to
 * onNoMultiClick. lastClickTime is static, so the gap is shared by all listeners and a tap on one
 * button briefly blocks another.
 */
package com.elvevan.component.basecomponent.api;

import android.os.SystemClock;
import android.view.View;

/**
 * 扩展点击事件，添加防止重复点击
 *
 */
public abstract class NoMultiClickListener implements View.OnClickListener {

    // 两次点击按钮之间的点击间隔时间不能少于500毫秒
    public static final int MIN_CLICK_DELAY_TIME = 500;

    public static long lastClickTime;

    @Override
    public void onClick(View view) {
        long currentTime = SystemClock.elapsedRealtime();
        // The test is strictly greater, and only accepted clicks move lastClickTime: after a click
        // at 1000 ms, a click at 1500 ms is dropped and one at 1501 ms passes.
        if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoMultiClick(view);
        }
    }

    /**
     * 点击事件
     *
     * @param view View
     */
    public abstract void onNoMultiClick(View view);

}
