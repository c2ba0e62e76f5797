/*
 * Reads the cuid from the private "gamebox_device" preferences. When it is absent, a random UUID
 * with its dashes removed, 32 hex characters, is stored and returned. The method is synchronized
 * so two first calls in one process cannot create two ids.
 */
package elvetia.gamebox;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The cuid this installation identifies itself with to the cloud-game server: made once and kept.
 */
public class DeviceIdProvider {

    public static synchronized String getCuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("gamebox_device", Context.MODE_PRIVATE);
        String cuid = prefs.getString("cuid", null);
        if (cuid == null) {
            cuid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cuid", cuid).apply();
        }
        return cuid;
    }

    /** A candidate of a queue, ordered by QueueEntryComparator. */
    public static class QueueEntry {
        public int weight;
        public boolean preferred;
    }
}
