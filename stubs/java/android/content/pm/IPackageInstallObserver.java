package android.content.pm;

import android.os.IInterface;

/**
 * Stand-in for the platform's hidden package-install observer (an AIDL interface that android.jar
 * does not export). The upgrade part's observers implement it and hand it to the hidden
 * installPackage API by reflection.
 */
public interface IPackageInstallObserver extends IInterface {
}
