/*
 * Runs the app-list load only when storage write permission is held, using PermissionsDispatcher
 * helpers. startWithPermissionCheck loads at once if the permission is granted. Otherwise it
 * stores the work as a pending request and either shows the activity's rationale or asks the
 * system directly. The activity must forward permission results to onRequestPermissionsResult,
 * which runs the pending work on grant and then clears it. The pending request is one static
 * field, so a newer check replaces an older one.
 */
package com.elvevan.component.advertising;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.elvevan.component.advertising.net.bean.DownInfoBean;

import java.lang.ref.WeakReference;
import java.util.List;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

public final class RecommendInstallPermissionHelper {
    public static final String[] requiredPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Work waiting for the permission answer; cleared after every result with request code 0.
     */
    public static GrantableRequest pendingCallback;

    /**
     * 返回运行态所需权限列表
     */
    public static String[] getPermissions() {
        return requiredPermissions;
    }

    /**
     * 对需要所需权限的方法代入请求
     */
    public static void startWithPermissionCheck(RecommendInstallActivity target, List<DownInfoBean.AppListBean> app_list) {
        if (PermissionUtils.hasSelfPermissions(target, requiredPermissions)) {
            target.onAppListLoaded(app_list);
        } else {
            pendingCallback = new PendingInstallRequest(target, app_list);
            // When a rationale is due, the activity receives the pending request and can call
            // proceed to ask again.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, requiredPermissions)) {
                target.showRequestPermission(pendingCallback);
            } else {
                // Request code 0 must match the case handled in onRequestPermissionsResult and the
                // code used in proceed.
                ActivityCompat.requestPermissions(target, requiredPermissions, 0);
            }
        }
    }

    /**
     * 权限请求结果注册到目标类中
     */
    public static void onRequestPermissionsResult(RecommendInstallActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingCallback != null) {
                        pendingCallback.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, requiredPermissions)) {
                    target.showGrantSettingsToast();
                } else {
                    target.showDeniedPermissionResult();
                }
                pendingCallback = null;
                break;
            default:
                break;
        }
    }

    private static final class PendingInstallRequest implements GrantableRequest {
        /**
         * A weak reference, so a pending request does not keep a closed activity alive; grant and
         * proceed do nothing once it has been collected.
         */
        public final WeakReference<RecommendInstallActivity> activityRef;

        public final List<DownInfoBean.AppListBean> app_list;

        public PendingInstallRequest(RecommendInstallActivity target, List<DownInfoBean.AppListBean> app_list) {
            this.activityRef = new WeakReference<>(target);
            this.app_list = app_list;
        }

        @Override
        public void grant() {
            RecommendInstallActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            target.onAppListLoaded(app_list);
        }

        @Override
        public void proceed() {
            RecommendInstallActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, getPermissions(), 0);
        }
    }
}
