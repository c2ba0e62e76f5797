/*
 * Starts the stored intent from the stored context when a view is clicked, with the click
 * delivered through the NoMultiClickListener base's onNoMultiClick.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public final class ActivityLaunchClickListener extends NoMultiClickListener {
  public final Context context;
  public final Intent intent;

  public ActivityLaunchClickListener(Context context, Intent intent) {
    this.context = context;
    this.intent = intent;
  }

  @Override
  public void onNoMultiClick(View v) {
    context.startActivity(intent);
  }
}
