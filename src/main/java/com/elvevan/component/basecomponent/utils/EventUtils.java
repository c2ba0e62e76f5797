/*
 * Static forwarding layer for analytics. Each logging, flushing and page-duration method fetches
 * the analytics object from the ComponentManager singleton on every call and passes its arguments
 * through unchanged. uploadParams goes to the separate H5 analytics object instead. setupTracking
 * has an empty body, so nothing needs to be called before the other methods.
 */
package com.elvevan.component.basecomponent.utils;

import android.content.Context;

import com.elvevan.component.basecomponent.ComponentManager;

import java.util.Map;

/**
 * 数据分析相关工具方法
 */
public class EventUtils {
    public static void setupTracking(Context applicationContext, String... channel) {
        // 不做任何处理
    }

    public static void logEvent(String controlId, String controlName) {
        ComponentManager.getInstance().getAnalytics().recordEvent(controlId, controlName);
    }

    public static void logEventWithParams(String controlId, String controlName, Map<String, Object> params) {
        ComponentManager.getInstance().getAnalytics().recordEventWithParams(controlId, controlName, params);
    }

    public static void flushEvents() {
        ComponentManager.getInstance().getAnalytics().flush();
    }

    public static void logPageDuration(int activityId, int time) {
        ComponentManager.getInstance().getAnalytics().recordPosition(activityId, time);
    }

    public static void uploadParams(Map<String, String> params) {
        ComponentManager.getInstance().getH5Analytics().handleParams(params);
    }
}
