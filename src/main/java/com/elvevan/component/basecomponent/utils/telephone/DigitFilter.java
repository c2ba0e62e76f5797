/*
 * Checks whether a string, after trimming, is one or more ASCII digits 0-9. Both filter methods
 * return the untrimmed input when it passes and "" otherwise, so null never comes back. For
 * example, " 123 " passes and is returned with its spaces.
 */
package com.elvevan.component.basecomponent.utils.telephone;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DigitFilter {

    /**
     * 如果为数字，返回之，否则返回空字符串
     *
     * @param str
     * @return
     */
    public static String filterDigits(String str) {

        if (isDigits(str)) {
            return str;
        }

        return "";
    }

    /**
     * 如果为数字，返回之，否则返回空字符串
     *
     * @param str
     * @return
     */
    public static String normalizeDigits(String str) {

        if (isDigits(str)) {
            return str;
        }

        return "";
    }

    /**
     * Null, empty and whitespace-only input return false before the regex runs. The pattern is
     * compiled on every call.
     */
    public static boolean isDigits(String str) {

        if (str == null || str.trim().equals("")) {
            return false;
        }

        String pattern = "^\\d+$";

        // 创建Pattern实例
        Pattern r = Pattern.compile(pattern);

        Matcher m = r.matcher(str.trim());

        return m.matches();
    }
}
