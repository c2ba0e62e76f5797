/*
 * Reports whether the default SIM is ready. A missing TelephonyManager or any other SIM state,
 * such as absent, locked or unknown, gives false.
 */
package com.elvevan.uc.usercenter.network;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM卡信息检查
 */
public class SimInfoChecker {

    /** 设备中是否有可用的SIM卡 */
    public static boolean hasDeviceIdentity(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
