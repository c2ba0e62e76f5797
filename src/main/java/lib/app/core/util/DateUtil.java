/*
 * Formats the current local time as a compact seventeen-digit text with milliseconds, for use as a
 * session id.
 */
package lib.app.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * The current local time as "yyyyMMddHHmmssSSS", which also serves as a session id.
     */
    public static String now() {
        // A new formatter is built on each call, so no formatter instance is ever shared between
        // threads.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }
}
