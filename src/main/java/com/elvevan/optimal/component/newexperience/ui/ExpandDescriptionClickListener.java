/*
 * Lifts the three-line cap that ShortTextPreDrawListener puts on the description and hides its
 * "more" view; 1000 lines acts as no practical limit.
 */
package com.elvevan.optimal.component.newexperience.ui;

import android.view.View;

public class ExpandDescriptionClickListener implements View.OnClickListener {

    public final PackageDetailActivity activity;

    public ExpandDescriptionClickListener(PackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.descriptionView.setMaxLines(1000);
        activity.moreView.setVisibility(View.GONE);
    }
}
