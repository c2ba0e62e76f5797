/*
 * Starts the stored intent from the stored context on click, with the click delivered through the
 * NoMultiClickListener base.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public final class IntentLaunchClickListener2 extends NoMultiClickListener {
  public final Context context;
  public final Intent intent;

  public IntentLaunchClickListener2(Context context, Intent intent) {
    this.context = context;
    this.intent = intent;
  }

  @Override
  public void onNoMultiClick(View v) {
    context.startActivity(intent);
  }
}
