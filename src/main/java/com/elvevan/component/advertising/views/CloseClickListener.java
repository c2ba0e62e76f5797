/*
 * Closes the insert-screen ad dialog on click, cancelling it first and then reporting the close
 * through InsertScreenAdDialog.reportClose.
 */
package com.elvevan.component.advertising.views;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final InsertScreenAdDialog owner;

    public CloseClickListener(InsertScreenAdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.cancel();
        InsertScreenAdDialog.reportClose(owner);
    }
}
