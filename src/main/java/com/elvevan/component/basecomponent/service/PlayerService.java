/*
 * Contract for a video player service. It plays or prepares a URL, attaches output to a ViewGroup,
 * and reads and removes int and string settings by key. It also reports play start, progress and
 * completion with video and page identifiers.
 */
package com.elvevan.component.basecomponent.service;

import android.view.ViewGroup;

public interface PlayerService {
    
    /**
     * Progress and completion reports also take one of these listeners, which hears int states,
     * float progress, long durations and error strings.
     */
    interface PlayerListener {
        void onStateChanged(int state);
        void onProgress(float progress);
        void onPositionChanged(long totalDuration);
        void onError(String error);
    }
    
    void playVideo(String url);
    void prepareVideo(String url, PlayerListener listener);
    void attachToContainer(ViewGroup container);
    int getIntSetting(String key, int defaultValue);
    void removeSetting(String key);
    String getStringSetting(String key);
    
    void reportPlayEvent(String videoId, String videoTitle, String videoSource, String albumType);
    void reportPlayProgress(String videoId, String videoTitle, String videoSource, String albumType, 
                           long duration, int cacheTime, PlayerListener listener, String pageId, String columnId);
    void reportPlayCompletion(String videoId, String videoTitle, String videoSource, String albumType, 
                             long duration, int cacheTime, String pageId, String columnId, 
                             String pageName, String columnName, PlayerListener listener);
}
