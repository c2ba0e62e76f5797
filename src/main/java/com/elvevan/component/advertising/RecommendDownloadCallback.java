/*
 * Handles the package-info reply requested by the install button. Status 0 passes the returned app
 * list to the permission helper, which loads it once storage write permission is held. Any other
 * status, or a failure, shows a request-failed toast.
 */
package com.elvevan.component.advertising;

import android.widget.Toast;

import com.elvevan.component.advertising.net.ResultCallback;
import com.elvevan.component.advertising.net.bean.DownInfoBean;

public class RecommendDownloadCallback implements ResultCallback<DownInfoBean> {
    public final RecommendInstallClickListener owner;

    public RecommendDownloadCallback(RecommendInstallClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DownInfoBean result) {
        if (result.getStatus() == 0) {
            RecommendInstallPermissionHelper.startWithPermissionCheck(owner.activity, result.getApp_list());
        } else {
            // The previous toast is cancelled first so that repeated failures don't queue up
            // messages.
            if (owner.activity.toast != null) {
                owner.activity.toast.cancel();
            }
            owner.activity.toast = Toast.makeText(owner.activity, R.string.request_failed,
                    Toast.LENGTH_SHORT);
            owner.activity.toast.show();
        }
        // The loading dialog is closed on every path, whether or not the request succeeded.
        owner.activity.dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onFailure(String err) {
        if (owner.activity.toast != null) {
            owner.activity.toast.cancel();
        }
        owner.activity.toast = Toast.makeText(owner.activity, R.string.request_failed,
                Toast.LENGTH_SHORT);
        owner.activity.toast.show();
        owner.activity.dialog.dismissAllowingStateLoss();
    }
}
