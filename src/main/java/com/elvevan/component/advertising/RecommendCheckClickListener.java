package com.elvevan.component.advertising;

import android.graphics.drawable.Drawable;
import android.view.View;

public class RecommendCheckClickListener implements View.OnClickListener {
    public final RecommendInstallActivity activity;

    public RecommendCheckClickListener(RecommendInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (RecommendInstallActivity.isPermissionGranted(activity)) {
            RecommendInstallActivity.getAdapter(activity).setAllChecked(false);
        } else {
            RecommendInstallActivity.getAdapter(activity).setAllChecked(true);
        }
        RecommendInstallActivity.setPermissionGranted(activity, !RecommendInstallActivity.isPermissionGranted(activity));
        Drawable drawable;
        if (RecommendInstallActivity.isPermissionGranted(activity)) {
            drawable = activity.getDrawable(R.drawable.recommend_check);
        } else {
            drawable = activity.getDrawable(R.drawable.recommend_uncheck);
        }
        RecommendInstallActivity.getAllInstallText(activity).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
