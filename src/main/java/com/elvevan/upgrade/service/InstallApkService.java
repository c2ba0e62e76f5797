/*
 * Installs a downloaded APK on the IntentService worker thread. onHandleIntent reads the file path
 * and a fallback Uri, and installApk picks a route by SDK level. Android P and later use a
 * PackageInstaller session: create it, copy the file in, then commit with a broadcast to
 * InstallResultReceiver. M and earlier call PackageManager.installPackage by reflection, and the
 * versions in between call installPackageAsUser through ActivityThread. The reflective routes fall
 * back to the visible installer with installUri when they throw.
 */
package com.elvevan.upgrade.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.support.v4.graphics.TypefaceCompatUtil;

import com.elvevan.upgrade.UpgradeApi;
import com.elvevan.upgrade.receiver.InstallResultReceiver;
import com.elvevan.upgrade.util.UpgradeLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;

/**
 * 后台安装
 */
public class InstallApkService extends IntentService {
    /**
     * Set from the "uri_from_down_id" extra in each onHandleIntent and used only for the
     * visible-installer fallback.
     */
    public Uri installUri;

    public InstallApkService() {
        super("InstallApkService");
    }

    /**
     * 安装APK
     *
     * @param filePath APK文件路径
     */
    public final void installApk(String filePath) {
        // SDK 24 to 27 (N to O_MR1) take the ActivityThread route in the last branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            installBySession(filePath);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {// android 6.0及以下静默安装
            installByPackageManager(filePath);

        } else {
            UpgradeLogger.logDebug("3" + Build.VERSION.SDK_INT);
            installViaActivityThread(filePath);
        }
    }

    public final void installByPackageManager(String filePath) {
        File file = new File(filePath);
        PackageManager packageManager = getPackageManager();
        // Parameter list matching the reflective installPackage(Uri, IPackageInstallObserver, int,
        // String) lookup.
        Class<?>[] types = new Class[]{Uri.class, android.content.pm.IPackageInstallObserver.class, int.class, String.class};
        try {
            Method method = packageManager.getClass().getMethod("installPackage", types);
            method.invoke(packageManager, Uri.fromFile(file), new InstallObserver(this), 64, getPackageName());
        } catch (Exception e) {
            // Any failure, including a missing method or denied permission, opens the system
            // installer with installUri.
            launchInstaller(installUri);
            e.printStackTrace();
        }
    }

    public final void installViaActivityThread(String filePath) {
        try {
            final Class<?> activityThread = Class.forName("android.app.ActivityThread");
            // The exact signature is found at run time: findParameterTypes takes the parameter
            // types of the last public method with that name.
            Class<?>[] getPkgParamTypes = findParameterTypes(activityThread, "getPackageManager");
            Method getPkgManager = activityThread.getMethod("getPackageManager", getPkgParamTypes);
            // getPackageManager is static, so the target passed to invoke is ignored; the returned
            // object is the package manager binder proxy.
            Object currentActivityThread = getPkgManager.invoke(activityThread);
            Class<?> IPackageManager = currentActivityThread.getClass();
            Class<?>[] installPkgParamTypes = findParameterTypes(IPackageManager, "installPackageAsUser");
            Method installPackage = IPackageManager.getMethod("installPackageAsUser", installPkgParamTypes);
            // The user id is derived from the calling uid through getUserId.
            installPackage.invoke(currentActivityThread, filePath, null, 64, getPackageName(), getUserId(Binder.getCallingUid()));
        } catch (Exception e) {
            UpgradeLogger.logDebug("installPackageAsUser exception!");
            e.printStackTrace();
            // 静默安装失败启动安装界面
            launchInstaller(installUri);
        }
    }

    /**
     * 静默安装
     *
     * @param filePath APK路径
     */
    public void installBySession(String filePath) {
        // If the session cannot be created (-1) or the copy fails, this returns without committing
        // and without opening the installer.
        UpgradeLogger.logError("installPackageSession apkFilePath:" + filePath);
        final File apkSource = new File(filePath);
        final PackageInstaller packageInstaller = getPackageManager().getPackageInstaller();
        final PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        // Declares the total APK size before any bytes are written.
        sessionParams.setSize(apkSource.length());
        int sessionId = createInstallSession(packageInstaller, sessionParams);
        if (sessionId != -1) {
            boolean copySuccess = copyApkToSession(packageInstaller, sessionId, filePath);
            if (copySuccess) {
                commitSession(packageInstaller, sessionId);
            }
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        UpgradeLogger.logDebug("onHandleIntent");
        String path = intent.getStringExtra("apk_path");
        UpgradeLogger.logDebug("onHandleIntent" + path);
        installUri = Uri.parse(intent.getStringExtra("uri_from_down_id"));
        installApk(path);
    }

    /**
     * Scans every public method and returns the parameter types of the last one named name.
     * Returns null when none matches, which getMethod then treats as a no-argument lookup.
     */
    public final Class<?>[] findParameterTypes(Class<?> clz, String name) {
        Class<?>[] paramTypes = null;
        Method[] methods = clz.getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(name)) {
                paramTypes = methods[i].getParameterTypes();
            }
        }
        return paramTypes;
    }

    public final int getUserId(int uid) {
        // Divides by the per-user uid range; for example uid 1010123 gives user 10, and any uid
        // below 100000 gives 0.
        return uid / 100000;
    }


    public final void launchInstaller(Uri uri) {
        UpgradeApi.installApk(this, uri);
    }

    /**
     * 创建一个安装Session
     *
     * @param packageInstaller PackageInstaller
     * @param sessionParams    SessionParams
     * @return Session Id
     */
    public final int createInstallSession(PackageInstaller packageInstaller, PackageInstaller.SessionParams sessionParams) {
        // -1 tells installBySession that no session exists.
        int sessionId = -1;
        try {
            sessionId = packageInstaller.createSession(sessionParams);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sessionId;
    }

    /**
     * 将apk文件复制到session中
     *
     * @param packageInstaller PackageInstaller
     * @param sessionId        session id
     * @param apkPath          apk文件路径
     * @return 是否复制成功
     */
    @SuppressLint("RestrictedApi")
    public final boolean copyApkToSession(PackageInstaller packageInstaller, int sessionId, String apkPath) {
        PackageInstaller.Session session = null;
        OutputStream destination = null;
        FileInputStream source = null;
        boolean sessionSuccess = false;
        try {
            File file = new File(apkPath);
            session = packageInstaller.openSession(sessionId);
            // The APK is written into the session as "base.apk" from offset 0, with its full
            // length declared.
            destination = session.openWrite("base.apk", 0, file.length());
            source = new FileInputStream(file);
            // Copies in 64 KB chunks until read returns -1.
            byte[] buffer = new byte[65536];
            int byteCount;
            while ((byteCount = source.read(buffer)) != -1) {
                destination.write(buffer, 0, byteCount);
            }
            // fsync persists the written bytes before the stream is closed and the session
            // committed.
            session.fsync(destination);
            // Set only after the full copy and fsync succeed, so any IOException leaves it false.
            sessionSuccess = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each close tolerates null, so a failure at any step still releases whatever was
            // opened.
            TypefaceCompatUtil.closeQuietly(destination);
            TypefaceCompatUtil.closeQuietly(source);
            TypefaceCompatUtil.closeQuietly(session);
        }
        UpgradeLogger.logDebug("copyInstallFile : " + sessionSuccess);
        return sessionSuccess;
    }

    /**
     * 提交Session
     *
     * @param packageInstaller PackageInstaller
     * @param sessionId        Session id
     */
    @SuppressLint("RestrictedApi")
    public final void commitSession(PackageInstaller packageInstaller, int sessionId) {
        //开始安装已写入的内容
        PackageInstaller.Session session = null;
        try {
            UpgradeLogger.logDebug("execInstallCommand");
            session = packageInstaller.openSession(sessionId);
            Intent intent = new Intent(InstallApkService.this, InstallResultReceiver.class);
            // The install result goes as a broadcast to InstallResultReceiver. Request code 1 with
            // FLAG_UPDATE_CURRENT reuses one PendingIntent across installs.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            session.commit(pendingIntent.getIntentSender());
            UpgradeLogger.logDebug("execInstallCommand end!");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes this session handle after commit; the commit itself continues in the system
            // installer.
            TypefaceCompatUtil.closeQuietly(session);
        }

    }
}
