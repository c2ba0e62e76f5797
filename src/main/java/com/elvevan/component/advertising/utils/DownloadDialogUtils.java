/*
 * Asks before downloading over a non-Wi-Fi connection. On Wi-Fi the callback gets true at once and
 * no dialog is shown; otherwise a dialog naming the app lets the user confirm or cancel.
 */
package com.elvevan.component.advertising.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvevan.component.advertising.R;
import com.elvevan.component.basecomponent.bean.AdBean.DataBean;
import com.elvevan.component.basecomponent.videoplayer.JZUtils;

/**
 * 下载应用的确认弹窗
 */
public class DownloadDialogUtils {


    public interface DownloadConfirmCallback {
        void onConfirmResult(boolean download);
    }

    public static void showDownloadConfirmDialog(Context context, DataBean bean, DownloadConfirmCallback callback) {
        // The callback may be null; then the Wi-Fi path does nothing and the dialog buttons only
        // close the dialog.
        boolean isWifiOn = JZUtils.isWifiConnected(context);
        if (isWifiOn) {
            if (callback != null) {
                callback.onConfirmResult(true);
            }
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // Back presses and outside taps cannot dismiss it, so the dialog closes only through its
        // two buttons, each of which reports its answer first.
        dialog.setCancelable(false);
        final View view = LayoutInflater.from(context).inflate(R.layout.download_confirm_dialog, null);
        TextView contentTV = view.findViewById(R.id.content_tv);
        TextView cancelTV = view.findViewById(R.id.cancel_tv);
        final TextView confirmTV = view.findViewById(R.id.confirm_tv);

        // The make_sure_to_download string is a format string that takes the app name as its
        // argument.
        contentTV.setText(String.format(context.getString(R.string.make_sure_to_download), bean.getApp().getApp_name()));
        cancelTV.setOnClickListener(new CancelDialogClickListener(callback, dialog));
        confirmTV.setOnClickListener(new ConfirmDialogClickListener(callback, dialog));

        dialog.setView(view);
        dialog.show();
    }
}
