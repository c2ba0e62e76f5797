/*
 * Starts the stored Intent from the stored context when the button is clicked.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public final class IntentLaunchClickListener extends NoMultiClickListener {

    public final Context context;

    public final Intent intent;

    public IntentLaunchClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onNoMultiClick(View view) {
        // If the context is not an Activity, the intent must carry FLAG_ACTIVITY_NEW_TASK or
        // startActivity throws.
        context.startActivity(intent);
    }
}
