/*
 * Handles a row tap in CmdcDialog's list layout by reporting the zero-based position to the item
 * listener and then dismissing the dialog.
 */
package com.elvevan.component.basecomponent.dialog;

import android.view.View;
import android.widget.AdapterView;

public class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final CmdcDialog dialog;
    public final CmdcDialog.DialogParams params;

    public DialogItemClickListener(CmdcDialog dialog, CmdcDialog.DialogParams params) {
        this.dialog = dialog;
        this.params = params;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The caller's code runs before dismiss is called.
        params.itemListener.onItemSelected(position);
        dialog.dismiss();
    }
}
