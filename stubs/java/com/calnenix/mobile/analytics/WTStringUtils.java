package com.calnenix.mobile.analytics;

/**
 * Stand-in for the Calnenix analytics SDK's string helper (no registry serves the SDK).
 */
public class WTStringUtils {

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
