/*
 * Sends analytics events off the calling thread. trackEvent packs its arguments into a TrackParams
 * holder and starts a new AsyncTask, whose background step passes them to
 * EventUtils.logEventWithParams. An exception thrown there is printed and logged, so it does not
 * reach the caller.
 */
package com.elvevan.optimal.component.newexperience;

import android.os.AsyncTask;

import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.LogUtils;

import java.util.Map;

/**
 * 处理新体验相关的数据打点上报
 */
public class ExperienceTracker {

    public static void trackEvent(String eventId, String eventName, Map params) {
        TrackParams trackParams = new TrackParams();
        trackParams.eventId = eventId;
        trackParams.eventName = eventName;
        trackParams.params = params;
        // A fresh task is created for each call because an AsyncTask instance can be executed only
        // once.
        new TrackTask().execute(trackParams);
    }

    private static class TrackTask extends AsyncTask<TrackParams, Void, Void> {
        @Override
        public Void doInBackground(TrackParams... params) {
            TrackParams trackParams = params[0];
            if (trackParams != null) {
                try {
                    EventUtils.logEventWithParams(trackParams.eventId, trackParams.eventName, trackParams.params);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.error("NewExperienceTrackManager...MyTrackTask has exception!");
                }
            }
            return null;
        }
    }

    private static class TrackParams {
        public String eventId;
        public String eventName;
        public Map params;
    }
}
