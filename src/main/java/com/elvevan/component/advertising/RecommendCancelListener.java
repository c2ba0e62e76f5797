/*
 * Click handler, guarded against repeated clicks by its base class, that asks the
 * install-recommendation activity to request its data again.
 */
package com.elvevan.component.advertising;

import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public class RecommendCancelListener extends NoMultiClickListener {
    public final RecommendInstallActivity activity;

    public RecommendCancelListener(RecommendInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoMultiClick(View v) {
        activity.requestData();
    }
}
