/*
 * Starts a prebuilt Intent on each onNoMultiClick. NavigationUtils.openWebPage builds that Intent
 * with FLAG_ACTIVITY_NEW_TASK, so the stored Context need not be an Activity.
 */
package com.elvevan.component.advertising.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public final class WebIntentClickListener extends NoMultiClickListener {
    public final Context context;
    public final Intent intent;

    public WebIntentClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onNoMultiClick(View view) {
        context.startActivity(intent);
    }
}
