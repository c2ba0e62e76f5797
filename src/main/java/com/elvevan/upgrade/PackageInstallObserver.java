/*
 * Observer passed to the reflective installPackage call. It holds the manager and returns a null
 * binder from asBinder.
 */
package com.elvevan.upgrade;

import android.os.IBinder;

public class PackageInstallObserver implements android.content.pm.IPackageInstallObserver {
    public final AppUpgradeManager manager;
    public PackageInstallObserver(AppUpgradeManager manager){
        this.manager = manager;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
