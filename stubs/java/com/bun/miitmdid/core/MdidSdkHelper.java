/*
 * Always answers "not supported" with an empty OAID and returns 1, whatever the device; the real
 * SDK queries the device.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Stand-in for the MSA device-identifier (OAID) SDK, which no registry serves: this machine's
 * device offers no OAID, so the listener hears "not supported" with an empty identifier.
 */
public class MdidSdkHelper {

    /** Returns 0 when the identifier was delivered, 1 when the device does not support it. */
    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, new IdSupplier() {
                @Override
                public String getOAID() {
                    return "";
                }
            });
        }
        return 1;
    }
}
