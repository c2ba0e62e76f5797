/*
 * Orders queue entries by weight, highest first, and puts preferred entries ahead when the weights
 * tie.
 */
package elvetia.gamebox;

import java.util.Comparator;

public class QueueEntryComparator implements Comparator {
    public final DeviceIdProvider queue;

    public QueueEntryComparator(DeviceIdProvider queue) {
        this.queue = queue;
    }

    public int compareEntries(DeviceIdProvider.QueueEntry a, DeviceIdProvider.QueueEntry b) {
        // E.g. weights 5 and 3 give 3-5 = -2, so a sorts first; equal weights with only b
        // preferred return 1.
        int value = b.weight - a.weight;
        if (value == 0) {
            if (a.preferred && b.preferred) {
                return 0;
            }
            if (a.preferred) {
                return -1;
            }
            if (b.preferred) {
                return 1;
            }
        }
        return value;
    }

    @Override
    public int compare(Object a, Object b) {
        // Casts both arguments, so anything but a QueueEntry throws ClassCastException.
        return compareEntries((DeviceIdProvider.QueueEntry) a, (DeviceIdProvider.QueueEntry) b);
    }
}
