/*
 * Builds "os=...&os_ver=...&model=..." in this fixed order, with each pair passed through
 * HttpRequestHelper.encodeParam; String.valueOf turns a null MODEL into "null".
 */
package elvetia.gamebox;

import android.content.Context;
import android.os.Build;

/**
 * The device fields every signed request carries.
 */
public class DeviceParams {

    public static String getQuery(Context context) {
        return HttpRequestHelper.encodeParam("os", "android")
                + "&" + HttpRequestHelper.encodeParam("os_ver", String.valueOf(Build.VERSION.SDK_INT))
                + "&" + HttpRequestHelper.encodeParam("model", String.valueOf(Build.MODEL));
    }
}
