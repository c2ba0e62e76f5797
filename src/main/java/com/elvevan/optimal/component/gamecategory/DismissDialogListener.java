/*
 * Click listener that closes the dialog it was built with; the clicked view itself is ignored.
 */
package com.elvevan.optimal.component.gamecategory;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
  public final Dialog dialog;

  public DismissDialogListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
