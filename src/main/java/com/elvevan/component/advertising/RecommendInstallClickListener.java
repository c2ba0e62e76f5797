/*
 * Install button handler. With no apps checked, it starts the main-activity action and finishes.
 * Otherwise it shows a loading dialog and requests package info for the checked apps.
 * RecommendDownloadCallback handles the reply and closes the dialog.
 */
package com.elvevan.component.advertising;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvevan.component.advertising.net.AdApiClient;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.dialog.CmdcDialog;
import com.elvevan.component.basecomponent.utils.SystemUtils;

import java.util.List;

public class RecommendInstallClickListener extends NoMultiClickListener {
    public final RecommendInstallActivity activity;

    public RecommendInstallClickListener(RecommendInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoMultiClick(View v) {
        List<String> select = activity.adapter.getCheckedPackages();
        // A null or empty selection is treated as a skip, with the same outcome as
        // RecommendSkipListener.
        if (select == null || select.isEmpty()) {
            activity.startActivity(new Intent("android.intent.action.MainActivity"));
            activity.finish();
            return;
        }
        View loading = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
        TextView tips = loading.findViewById(R.id.loading_tips_tv);
        tips.setText(R.string.requesting);
        // The dialog is stored on the activity because RecommendDownloadCallback dismisses it from
        // there later.
        activity.dialog = new CmdcDialog();
        RecommendInstallClickListener.this.activity.dialog.setCustomViewWithSize(loading,
                SystemUtils.dpToPx(178), SystemUtils.dpToPx(178));
        // Not cancelable, so the user can't close it before the request answers.
        RecommendInstallClickListener.this.activity.dialog.setCancelable(false);
        RecommendInstallClickListener.this.activity.dialog.show(activity.getSupportFragmentManager(), "RecInstallActivity");
        AdApiClient.getInstance().requestPackageInfo(activity, select, new RecommendDownloadCallback(this));
    }
}
