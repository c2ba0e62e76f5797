/*
 * Turns numbers into report text and back without throwing: a null Integer becomes "", and text
 * that is not an integer becomes 0.
 */
package lib.app.core.util;

import android.text.TextUtils;

/**
 * 上报字段格式化
 */
public class NumberFormatter {

    /**
     * The number as text, or "" for null.
     */
    public static String format(Integer number) {
        return number == null ? "" : String.valueOf(number);
    }

    /**
     * The integer in text, or 0 when it is not one.
     */
    public static int toInt(String text) {
        try {
            // Surrounding spaces are trimmed, so " 42 " gives 42, while "4.2" or a value beyond
            // the int range gives 0.
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
