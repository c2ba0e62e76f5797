/*
 * Click listener that first puts AppProgramFragment into its loading state and then calls its
 * scheduleLoadingMessage, in that order.
 */
package com.elvevan.optimal.component.appprogram;

import android.view.View;

public class AppProgramClickListener implements View.OnClickListener {
    public final AppProgramFragment fragment;

    public AppProgramClickListener(AppProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoadingState();
        fragment.scheduleLoadingMessage();
    }
}
