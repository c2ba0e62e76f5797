/*
 * Lifts the three-line cap that IntroPreDrawListener puts on the intro text (upContentView) and
 * hides its "more" view; 1000 lines acts as no practical limit.
 */
package com.elvevan.optimal.component.newexperience.ui;

import android.view.View;

public class ExpandIntroClickListener implements View.OnClickListener {

    public final PackageDetailActivity activity;

    public ExpandIntroClickListener(PackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.upContentView.setMaxLines(1000);
        activity.upContentMoreView.setVisibility(View.GONE);
    }
}
