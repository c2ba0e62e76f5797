/*
 * Click listener that starts the Intent held since construction through the held Context whenever
 * the NoMultiClickListener base calls onNoMultiClick.
 */
package com.elvevan.optimal.component.newexperience;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

/**
 * 自定义了 no multi-click 的 {@link android.content.Context} Activity 启动的工具类
 */
public final class ActivityLaunchListener2 extends NoMultiClickListener {
    public final Context context;
    public final Intent intent;

    public ActivityLaunchListener2(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onNoMultiClick(View view) {
        // The view argument is not used, and every click reuses the same Intent object.
        context.startActivity(intent);
    }
}
