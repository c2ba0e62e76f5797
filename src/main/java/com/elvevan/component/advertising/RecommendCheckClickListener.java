/*
 * Handles the select-all toggle on the install-recommendation screen. Every item is set to the
 * opposite of the activity's permissionGranted flag, and the flag is then inverted. Finally the
 * matching check or uncheck icon is set on the all-install text.
 */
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
        if (activity.permissionGranted) {
            activity.adapter.setAllChecked(false);
        } else {
            activity.adapter.setAllChecked(true);
        }
        activity.permissionGranted = !activity.permissionGranted;
        Drawable drawable;
        if (activity.permissionGranted) {
            drawable = activity.getDrawable(R.drawable.recommend_check);
        } else {
            drawable = activity.getDrawable(R.drawable.recommend_uncheck);
        }
        activity.allInstallText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
