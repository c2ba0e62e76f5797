/*
 * Finishes the PackageDetailActivity it was built with whenever the view it is attached to is
 * clicked.
 */
package com.elvevan.optimal.component.newexperience.ui;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final PackageDetailActivity activity;

    public CloseClickListener(PackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
