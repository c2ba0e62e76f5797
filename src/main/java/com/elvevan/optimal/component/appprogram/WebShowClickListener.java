/*
 * Starts the stored web-view intent when the view is clicked, through NoMultiClickListener's
 * onNoMultiClick. setShowH5GameListener2 builds the intent, and the same object is reused on each
 * click.
 */
package com.elvevan.optimal.component.appprogram;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public final class WebShowClickListener extends NoMultiClickListener {
    public final Context context;
    public final Intent intent;

    public WebShowClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onNoMultiClick(View v) {
        context.startActivity(intent);
    }
}
