/*
 * Receives the new state whenever the dialog's checkbox changes.
 */
package com.elvevan.component.basecomponent.dialog;

public interface CheckedListener {
    void onChecked(boolean isChecked);
}
