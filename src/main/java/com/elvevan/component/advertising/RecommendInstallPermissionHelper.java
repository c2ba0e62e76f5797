package com.elvevan.component.advertising;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import com.elvevan.component.advertising.net.bean.DownInfoBean;

import java.lang.ref.WeakReference;
import java.util.List;

public final class RecommendInstallPermissionHelper {
    public static final String[] requiredPermissions = {""};

    public static permissions.dispatcher.a pendingCallback;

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
        if (permissions.dispatcher.c.a((Context) target, requiredPermissions)) {
            target.onAppListLoaded(app_list);
        } else {
            pendingCallback = new PendingInstallRequest(target, app_list);
            if (permissions.dispatcher.c.a(target, requiredPermissions)) {
                target.onPermissionProceed(pendingCallback);
            } else {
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
                if (permissions.dispatcher.c.a(grantResults)) {
                    if (pendingCallback != null) {
                        pendingCallback.a();
                    }
                } else if (!permissions.dispatcher.c.a(target, requiredPermissions)) {
                    target.showGrantSettingsToast();
                } else {
                    target.showDeniedToast();
                }
                pendingCallback = null;
                break;
            default:
                break;
        }
    }

    private static final class PendingInstallRequest implements permissions.dispatcher.a {
        public final WeakReference<RecommendInstallActivity> activityRef;

        public final List<DownInfoBean.AppListBean> app_list;

        public PendingInstallRequest(RecommendInstallActivity target, List<DownInfoBean.AppListBean> app_list) {
            this.activityRef = new WeakReference<>(target);
            this.app_list = app_list;
        }

        @Override
        public void a() {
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
