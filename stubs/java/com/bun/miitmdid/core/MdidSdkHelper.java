/*
 * Stand-in for the MSA OAID SDK (device identifier service), which no registry serves: only the
 * members the app calls. It answers as a device without an identifier provider.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {

    /** The result code of a device that offers no identifier provider. */
    public static final int DEVICE_NOT_SUPPORTED = 1008612;

    /** Answers that the device has no identifier provider; the listener is not called. */
    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        return DEVICE_NOT_SUPPORTED;
    }

    private MdidSdkHelper() {
    }
}
