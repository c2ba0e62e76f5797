/*
 * Skip button handler, guarded against repeated clicks by its base class. It starts the
 * main-activity action and finishes this activity without installing anything.
 */
package com.elvevan.component.advertising;

import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public class RecommendSkipListener extends NoMultiClickListener {
    public final RecommendInstallActivity activity;

    public RecommendSkipListener(RecommendInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoMultiClick(View v) {
        activity.startActivity(new Intent("android.intent.action.MainActivity"));
        activity.finish();
    }
}
