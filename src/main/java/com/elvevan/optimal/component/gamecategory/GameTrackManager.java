/*
 * Logs analytics events off the calling thread: track packs the event id, name and parameter map
 * into one object and runs it through an AsyncTask, which hands it to EventUtils.
 */
package com.elvevan.optimal.component.gamecategory;

import android.os.AsyncTask;

import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.LogUtils;

import java.util.Map;

public class GameTrackManager {

    private static class TrackParams {
        public String eventId;
        public String eventName;
        public Map params;
    }

    private static class TrackTask extends AsyncTask<TrackParams, Void, Void> {

        @Override
        public Void doInBackground(TrackParams... voids) {
            TrackParams trackParams = voids[0];
            // An exception thrown while logging is caught and printed here, so a failed event
            // never reaches the caller of track.
            try {
                if (trackParams != null) {
                    EventUtils.logEventWithParams(trackParams.eventId, trackParams.eventName, trackParams.params);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error("GameTrackManager...MyTrackTask has exception!");
            }
            return null;
        }
    }

    public static void track(String eventId, String eventName, Map params) {

        TrackParams trackParams = new TrackParams();
        trackParams.eventId = eventId;
        trackParams.eventName = eventName;
        trackParams.params = params;

        // Each call creates a new task, because an AsyncTask instance can be executed only once.
        new TrackTask().execute(trackParams);
    }

}
