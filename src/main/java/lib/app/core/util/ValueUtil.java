/*
 * Null-or-empty checks and integer parsing that never throws.
 */
package lib.app.core.util;

import android.text.TextUtils;

/**
 * 取值工具
 */
public class ValueUtil {

    /**
     * Null, or text that is empty.
     */
    public static boolean isEmpty(Object value) {
        // Only a CharSequence can be empty here: an empty list or the number 0 counts as a value.
        return value == null || (value instanceof CharSequence && TextUtils.isEmpty((CharSequence) value));
    }

    /**
     * The integer in text, or 0 when it is not one.
     */
    public static int toInt(String text) {
        try {
            // Trims first, so " 7" gives 7; null, "", "7.5" and values beyond the int range give
            // 0.
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
