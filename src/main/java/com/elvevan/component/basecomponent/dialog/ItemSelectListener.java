/*
 * Gets the zero-based index of the tapped list-dialog row.
 */
package com.elvevan.component.basecomponent.dialog;

public interface ItemSelectListener {
    void onItemSelected(int position);
}
