/*
 * Observer passed to the reflective installPackage call. It holds a reference to the service, and
 * asBinder returns null.
 */
package com.elvevan.upgrade.service;

import android.os.IBinder;

public class InstallObserver implements android.content.pm.IPackageInstallObserver {

    public final InstallApkService service;

    public InstallObserver(InstallApkService service) {
        this.service = service;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
