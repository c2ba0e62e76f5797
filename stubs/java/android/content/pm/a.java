package android.content.pm;

import android.os.IInterface;

/**
 * Stand-in for the platform's hidden package-install observer (IPackageInstallObserver, an AIDL
 * interface that android.jar does not export; the code names it under its minified name). The
 * upgrade part's observers implement it and hand it to the hidden installPackage API by reflection.
 */
public interface a extends IInterface {
}
