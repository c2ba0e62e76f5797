/*
 * Click handler bound to one action-sheet row: it reports that row's index to the item listener,
 * then dismisses the dialog.
 */
package com.zalrovik.advsdk.fuse.view;

import android.view.View;

public class ActionSheetItemClickListener implements View.OnClickListener {
    public final ActionSheetDialog dialog;
    public final ActionSheetDialog.OnItemClickListener itemListener;
    public final int index;

    public ActionSheetItemClickListener(final ActionSheetDialog dialog, final ActionSheetDialog.OnItemClickListener itemListener, final int index) {
        this.dialog = dialog;
        this.itemListener = itemListener;
        this.index = index;
    }

    @Override
    public void onClick(final View view) {
        // The item listener runs before the dialog is dismissed, and it must be non-null because
        // nothing checks it.
        this.itemListener.onItemClick(this.index);
        ActionSheetDialog.dialogOf(this.dialog).dismiss();
    }
}
