/*
 * Application base that, in every process, gives each WebView its own data directory and starts
 * network monitoring, but runs the business modules, optional modules and event tracking only in
 * the process whose name equals the fixed literal. It finds its own process name by matching the
 * current pid against the running-process list. Subclasses supply the module setup through the two
 * abstract hooks, which are called in that order with the application itself.
 */
package com.elvevan.component.basecomponent;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.elvevan.component.basecomponent.monitor.NetworkMonitor;
import com.elvevan.component.basecomponent.utils.EventUtils;

import java.util.List;

/**
 * desc:应用包的Application抽象类
 */


public abstract class BaseApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // 解决Android 9.0 以及以上WebView 多进程问题
        String appname = getProcessName(this, android.os.Process.myPid());

        // From API 28 a WebView data directory cannot be shared between processes, so every
        // process other than the named one gets a suffix equal to its own name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!"com.elvevan.optimal".equals(appname)) {
                WebView.setDataDirectorySuffix(appname);
            }
        }

        if (!TextUtils.isEmpty(appname) && "com.elvevan.optimal" .equals(appname)) {
            initBusinessModules(this);
            initOptionalModules(this);
            EventUtils.setupTracking(this, new String[]{getPackageName()});
        }
        NetworkMonitor.getInstance().init(this);
    }

    /**
     * Returns null when the system gives no process list or no entry has the given pid.
     */
    private final String getProcessName(Context ctx, int pid) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }



    /**
     * 初始化业务模块接口
     */
    public abstract void initBusinessModules(Application application);

    /**
     * 初始化可选模块接口
     */
    public abstract void initOptionalModules(Application application);
}
