package com.elvevan.component.advertising;

import android.graphics.drawable.Drawable;

public class RecommendCheckListener implements RecommendInstallAdapter.OnCheckClickListener {
    public final RecommendInstallActivity activity;

    public RecommendCheckListener(RecommendInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckChanged(boolean isChecked) {
        if (isChecked && !RecommendInstallActivity.isPermissionGranted(RecommendCheckListener.this.activity)) {
            if (RecommendInstallActivity.getAdapter(RecommendCheckListener.this.activity).isAllChecked()) {
                RecommendInstallActivity.setPermissionGranted(RecommendCheckListener.this.activity, true);
                Drawable drawable = RecommendCheckListener.this.activity.getDrawable(R.drawable.recommend_check);
                RecommendInstallActivity.getAllInstallText(RecommendCheckListener.this.activity).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        } else if (!isChecked && RecommendInstallActivity.isPermissionGranted(RecommendCheckListener.this.activity)) {
            RecommendInstallActivity.setPermissionGranted(RecommendCheckListener.this.activity, false);
            Drawable drawable = RecommendCheckListener.this.activity.getDrawable(R.drawable.recommend_uncheck);
            RecommendInstallActivity.getAllInstallText(RecommendCheckListener.this.activity).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
