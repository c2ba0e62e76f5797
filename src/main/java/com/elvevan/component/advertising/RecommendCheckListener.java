/*
 * Keeps the activity's select-all flag and icon in step with the single-item check changes
 * reported by the adapter.
 */
package com.elvevan.component.advertising;

import android.graphics.drawable.Drawable;

public class RecommendCheckListener implements RecommendInstallAdapter.OnCheckClickListener {
    public final RecommendInstallActivity activity;

    public RecommendCheckListener(RecommendInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckChanged(boolean isChecked) {
        // Checking an item sets the flag only once the adapter reports every item checked. For
        // example, with three items of which two are checked, checking the third turns the
        // select-all icon on.
        if (isChecked && !RecommendCheckListener.this.activity.permissionGranted) {
            if (RecommendCheckListener.this.activity.adapter.isAllChecked()) {
                RecommendCheckListener.this.activity.permissionGranted = true;
                Drawable drawable = RecommendCheckListener.this.activity.getDrawable(R.drawable.recommend_check);
                RecommendCheckListener.this.activity.allInstallText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        } else if (!isChecked && RecommendCheckListener.this.activity.permissionGranted) {
            RecommendCheckListener.this.activity.permissionGranted = false;
            Drawable drawable = RecommendCheckListener.this.activity.getDrawable(R.drawable.recommend_uncheck);
            RecommendCheckListener.this.activity.allInstallText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
