// SKELETON
package com.privilin.hmcp.utils;

public class TimeUtil {

    public static class StreamUrl {
    }
}
