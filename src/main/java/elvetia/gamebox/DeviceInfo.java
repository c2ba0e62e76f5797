/*
 * Process.is64Bit needs API level 23 or higher.
 */
package elvetia.gamebox;

import android.os.Process;

/**
 * Which build of the player library this device takes: true for a 64-bit process.
 */
public class DeviceInfo {

    public static boolean getDeviceInfo() {
        return Process.is64Bit();
    }
}
