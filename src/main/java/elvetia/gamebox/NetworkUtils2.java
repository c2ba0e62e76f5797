/*
 * Reads the active network from ConnectivityManager and maps it to the SDK's integer state and to
 * a display name; resolveHost is a blocking DNS lookup helper. Every query goes through
 * activeNetwork, so a missing service and no active network both count as no network.
 */
package elvetia.gamebox;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;

/**
 * Network state for the play SDK. States: 0 wifi, 1 mobile, 2 other, 177 no network.
 */
public class NetworkUtils2 {

    public static final int NO_NETWORK = 177;

    public static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnecting(Context context) {
        NetworkInfo info = activeNetwork(context);
        // True only in the window after connecting has started and before the connection is made.
        return info != null && info.isConnectedOrConnecting() && !info.isConnected();
    }

    public static int getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NO_NETWORK;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 0;
        }
        // Any other connected type, ethernet for instance, gives 2, which getNetworkName shows as
        // Unknown.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 1 : 2;
    }

    public static String getNetworkName(Context context) {
        switch (getNetworkState(context)) {
            case NO_NETWORK:
                return "No network";
            case 0:
                return "WIFI";
            case 1:
                return "MOBILE";
            default:
                return "Unknown";
        }
    }

    /** The address of a control host, or "Failed" when it does not resolve. */
    public static String resolveHost(String host) {
        try {
            // Blocks the calling thread during the lookup; any exception gives Failed.
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return "Failed";
        }
    }
}
