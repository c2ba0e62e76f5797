/*
 * Handles a click on the insert-screen ad dialog by acting on the ad's act_type. It can open the
 * landing page in WebViewController, show the app's detail screen, open the installed app by
 * package name or deep link, or ask to download the app. Every branch reads the ad through
 * InsertScreenAdDialog.getAdData(owner). Once an action succeeds, the branch calls
 * InsertScreenAdDialog.reportClick and then cancels the dialog. When a download prompt is shown
 * instead, the dialog stays open, and DialogConfirmCallback or DialogCancelCallback finishes the
 * click after the user answers.
 */
package com.elvevan.component.advertising.views;

import android.content.Intent;
import android.view.View;

import com.elvevan.component.advertising.utils.DownloadDialogUtils;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.zalrovik.advsdk.fuse.view.WebViewController;

public class ActionClickListener extends NoMultiClickListener {
    /**
     * The dialog whose ad is acted on. The download callbacks reach it as owner.owner.
     */
    public final InsertScreenAdDialog owner;

    public ActionClickListener(InsertScreenAdDialog owner) {
        this.owner = owner;
    }

    /**
     * Maps act_type to a branch index first, then acts on that index. Any type other than the four
     * listed gives -1, which matches no case, so the click does nothing: nothing is reported and
     * the dialog stays open. A null act_type makes the String switch throw NullPointerException.
     */
    @Override
    public void onNoMultiClick(View view) {
        int branch;
        switch (InsertScreenAdDialog.getAdData(owner).getAct_type()) {
            case "WEB":
                branch = 0;
                break;
            case "APP":
                branch = 1;
                break;
            case "DEEPLINK1":
                branch = 2;
                break;
            case "DEEPLINK2":
                branch = 3;
                break;
            default:
                branch = -1;
                break;
        }

        switch (branch) {
            case 0:
                Intent intent = new Intent(owner.getContext(), WebViewController.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the dialog's context is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", InsertScreenAdDialog.getAdData(owner).getLanding_url());
                intent.putExtra("title", InsertScreenAdDialog.getAdData(owner).getTitle());
                intent.putExtra("game", false);
                owner.getContext().startActivity(intent);
                InsertScreenAdDialog.reportClick(owner);
                owner.cancel();
                break;
            case 1:
                // When enter_detail is 1, the detail screen is started through an implicit action
                // string. Any other value falls through to opening the app and then to the
                // download prompt. getApp() must be non-null here.
                if (InsertScreenAdDialog.getAdData(owner).getApp().getEnter_detail() == 1) {
                    Intent detailIntent = new Intent("android.intent.action.PackageDetailActivity");
                    detailIntent.putExtra("is_ad", true);
                    detailIntent.putExtra("ad_id", InsertScreenAdDialog.getAdData(owner).getAd_id());
                    // The optional ids are put only when non-null, because intValue() is called on
                    // them; otherwise the detail screen receives no such extra.
                    if (InsertScreenAdDialog.getAdData(owner).getModularId() != null) {
                        detailIntent.putExtra("modular_id", InsertScreenAdDialog.getAdData(owner).getModularId().intValue());
                    }
                    if (InsertScreenAdDialog.getAdData(owner).getAppId() != null) {
                        detailIntent.putExtra("item_id", InsertScreenAdDialog.getAdData(owner).getAppId().intValue());
                    }
                    detailIntent.putExtra("detail_id", InsertScreenAdDialog.getAdData(owner).getApp().getApp_package());
                    detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    owner.getContext().startActivity(detailIntent);
                    InsertScreenAdDialog.reportClick(owner);
                    owner.cancel();
                    return;
                }

                // A true result means the app was opened by package name, so the click is counted
                // and the dialog closed. Otherwise the prompt is shown and the dialog stays open
                // until the user answers.
                if (InsertScreenAdDialog.reportOpenAppByPkgName(owner)) {
                    InsertScreenAdDialog.reportClick(owner);
                    owner.cancel();
                    return;
                }
                DownloadDialogUtils.showDownloadConfirmDialog(owner.getContext(), InsertScreenAdDialog.getAdData(owner), new DialogConfirmCallback(this));
                break;
            case 2:
                // DEEPLINK1 falls back to the landing page when the deep link can't be opened, so
                // the click is reported and the dialog closed either way.
                boolean opened = InsertScreenAdDialog.reportOpenAppByDeepLink(owner);
                if (!opened) {
                    intent = new Intent(owner.getContext(), WebViewController.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", InsertScreenAdDialog.getAdData(owner).getLanding_url());
                    intent.putExtra("title", InsertScreenAdDialog.getAdData(owner).getTitle());
                    intent.putExtra("game", false);
                    owner.getContext().startActivity(intent);
                }
                InsertScreenAdDialog.reportClick(owner);
                owner.cancel();
                break;
            case 3:
                // DEEPLINK2 follows the APP order (detail screen, then open, then download prompt)
                // but tries the deep link instead of the package name.
                if (InsertScreenAdDialog.getAdData(owner).getApp().getEnter_detail() == 1) {
                    Intent detailIntent = new Intent("android.intent.action.PackageDetailActivity");
                    detailIntent.putExtra("is_ad", true);
                    detailIntent.putExtra("ad_id", InsertScreenAdDialog.getAdData(owner).getAd_id());
                    if (InsertScreenAdDialog.getAdData(owner).getModularId() != null) {
                        detailIntent.putExtra("modular_id", InsertScreenAdDialog.getAdData(owner).getModularId().intValue());
                    }
                    if (InsertScreenAdDialog.getAdData(owner).getAppId() != null) {
                        detailIntent.putExtra("item_id", InsertScreenAdDialog.getAdData(owner).getAppId().intValue());
                    }
                    detailIntent.putExtra("detail_id", InsertScreenAdDialog.getAdData(owner).getApp().getApp_package());
                    detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    owner.getContext().startActivity(detailIntent);
                    InsertScreenAdDialog.reportClick(owner);
                    owner.cancel();
                    return;
                }
                if (InsertScreenAdDialog.reportOpenAppByDeepLink(owner)) {
                    InsertScreenAdDialog.reportClick(owner);
                    owner.cancel();
                    return;
                }
                // On confirm, DialogCancelCallback runs the same steps as DialogConfirmCallback in
                // the APP branch.
                DownloadDialogUtils.showDownloadConfirmDialog(owner.getContext(), InsertScreenAdDialog.getAdData(owner), new DialogCancelCallback(this));
                break;
        }

    }
}
