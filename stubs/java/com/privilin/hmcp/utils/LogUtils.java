// SKELETON
package com.privilin.hmcp.utils;

public class LogUtils {
}
