/*
 * Handles a click on a game's download button by reading the item's download status from the
 * download service and acting on it. Statuses 0, 2 and 4 bind the bar to download progress, 1 and
 * 6 start the download, and 3 and 5 launch the game and report an event. Each branch also sets the
 * bar's text and state code directly, and any other status does nothing.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.optimal.component.gamecategory.model.GameItem;

public final class DownloadButtonClickListener extends NoMultiClickListener {

    public final GameItem item;

    public final Context context;

    public final CustomProgressBar progressBar;

    public DownloadButtonClickListener(GameItem item, Context context, CustomProgressBar progressBar) {
        this.item = item;
        this.context = context;
        this.progressBar = progressBar;
    }

    @Override
    public void onNoMultiClick(View view) {
        // The status is looked up by the item's version and count, and the result picks the branch
        // below.
        int status = ComponentManager.getInstance().getDownloadService().getIntSetting(item.getVersion(), item.getCount());
        LogUtils.debug("setClickListener", "click..download status:" + status + " --name:" + item.getSummary());
        switch (status) {

            case 0:
                // The storage permission check runs only for a FragmentActivity context; if it
                // fails the click ends with no change, and any other context skips the check.
                if (context instanceof FragmentActivity) {
                    if (!SystemUtils.checkStoragePermission((FragmentActivity) context)) {
                        return;
                    }
                }
                GameUtils.bindDownloadProgress(context, progressBar, item);
                String text = context.getResources().getString(R.string.base_package_download);
                progressBar.setText(text);
                // State 105 is set only here; a later progress message in DownloadStateHandler can
                // replace it with 102.
                progressBar.setState(105);
                break;
            case 1:
            // Statuses 1 and 6 share one branch that starts the download directly, with no
            // permission check.
            case 6:
                GameUtils.downloadGame(item);
                String textFail = context.getResources().getString(R.string.base_package_download_continue);
                progressBar.setText(textFail);
                progressBar.setState(103);
                break;
            case 2:
                if (context instanceof FragmentActivity) {
                    if (!SystemUtils.checkStoragePermission((FragmentActivity) context)) {
                        return;
                    }
                }
                // Status 2 binds progress like status 0 but leaves the bar's current text as it
                // is.
                GameUtils.bindDownloadProgress(context, progressBar, item);
                progressBar.setState(105);
                break;
            case 3:
                String installText = context.getResources().getString(R.string.base_package_install);
                progressBar.setText(installText);
                progressBar.setState(104);
                // The bar shows the install text and state 104 before the launch, and the event is
                // reported afterwards with the value install.
                GameUtils.launchInstalledGame(context, item);
                GameUtils.reportEvent("100011", "用户下载游戏类别APP", new String[]{"install"}, item.getSummary(), item.getName());
                break;
            case 4:
                if (context instanceof FragmentActivity) {
                    if (!SystemUtils.checkStoragePermission((FragmentActivity) context)) {
                        return;
                    }
                }
                // Status 4 follows the status 0 path but shows the update text.
                GameUtils.bindDownloadProgress(context, progressBar, item);
                String textUpdate = context.getResources().getString(R.string.base_package_update);
                progressBar.setText(textUpdate);
                progressBar.setState(105);
                break;
            case 5:
                String openText = context.getResources().getString(R.string.base_package_open);
                progressBar.setText(openText);
                progressBar.setState(106);
                // The same event id is reported here with secondplay in place of install.
                GameUtils.launchPackageGame(context, item);
                GameUtils.reportEvent("100011", "用户下载游戏类别APP", new String[]{"secondplay"}, item.getSummary(), item.getName());
                break;
            default:
                break;
        }
    }
}
