package common.app.core.util;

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

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
