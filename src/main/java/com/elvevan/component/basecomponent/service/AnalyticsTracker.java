/*
 * Contract for recording positions with action codes, labelled events and events with a parameter
 * map, plus a flush.
 */
package com.elvevan.component.basecomponent.service;

import java.util.Map;

public interface AnalyticsTracker {
    
    void recordPosition(int position, int action);
    void recordEvent(String eventId, String eventLabel);
    void recordEventWithParams(String source, String info, Map<String, Object> params);
    void flush();
}
