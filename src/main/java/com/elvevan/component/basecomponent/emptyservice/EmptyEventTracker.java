/*
 * AnalyticsTracker that drops every position and event it is given, with or without params, and
 * has nothing to flush.
 */
package com.elvevan.component.basecomponent.emptyservice;

import java.util.Map;

import com.elvevan.component.basecomponent.service.AnalyticsTracker;

public class EmptyEventTracker implements AnalyticsTracker {

    @Override
    public void recordPosition(int position, int contentId) {
    }

    @Override
    public void recordEvent(String name, String label) {
    }

    @Override
    public void recordEventWithParams(String name, String label, Map<String, Object> params) {
    }

    @Override
    public void flush() {

    }
}
