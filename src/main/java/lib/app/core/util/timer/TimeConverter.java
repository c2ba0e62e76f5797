/*
 * Turns a clock time written as hours and minutes into minutes since midnight, and reports
 * unreadable text as -1.
 */
package lib.app.core.util.timer;

/**
 * 时刻换算
 */
public class TimeConverter {

    /**
     * "HH:mm" as minutes since midnight, e.g. "08:30" gives 510; text that is not a time gives -1.
     */
    public static int toMinutes(String time) {
        if (time == null) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        try {
            // Without a colon only the hours count, so "9" gives 540. Empty text fails to parse
            // and yields -1.
            return Integer.parseInt(parts[0]) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
