/*
 * Starts the stored intent from the stored context when the view is clicked, through
 * NoMultiClickListener's onNoMultiClick. AppProgramUtils builds the intent, and the same object is
 * started on every click.
 */
package com.elvevan.optimal.component.appprogram;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public final class PackageDetailClickListener extends NoMultiClickListener {
    public final Context context;
    public final Intent intent;

    public PackageDetailClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onNoMultiClick(View v) {
        context.startActivity(intent);
    }
}
