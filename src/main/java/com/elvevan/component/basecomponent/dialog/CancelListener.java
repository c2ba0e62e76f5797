/*
 * Called by CmdcDialog when the user cancels the dialog.
 */
package com.elvevan.component.basecomponent.dialog;

/**
 * @Description: 取消对话框的回调
 */
public interface CancelListener {

    void onCancel();
}
