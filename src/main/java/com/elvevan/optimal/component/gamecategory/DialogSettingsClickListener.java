/*
 * Closes a dialog and then opens the app's system settings screen through SystemUtils, so a dialog
 * button can send the user to settings.
 */
package com.elvevan.optimal.component.gamecategory;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.elvevan.component.basecomponent.utils.SystemUtils;

public final class DialogSettingsClickListener implements View.OnClickListener {
  public final Dialog dialog;
  public final Context context;

  public DialogSettingsClickListener(Dialog dialog, Context context) {
    this.dialog = dialog;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    // The dialog is dismissed first, so it is no longer showing when the user comes back from
    // settings.
    dialog.dismiss();
    SystemUtils.openAppSettings(context);
  }
}
