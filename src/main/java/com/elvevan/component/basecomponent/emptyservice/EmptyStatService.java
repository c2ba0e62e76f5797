/*
 * PlayerService that does nothing. The prepare, play, attach and report calls are ignored,
 * settings reads return fixed empty values, and removeSetting does nothing.
 */
package com.elvevan.component.basecomponent.emptyservice;

import android.view.ViewGroup;

import com.elvevan.component.basecomponent.service.PlayerService;

public class EmptyStatService implements PlayerService {
    
    @Override
    public void prepareVideo(String resId, PlayerListener listener) {
    }
    
    @Override
    public void playVideo(String resId) {
    }
    
    @Override
    public void attachToContainer(ViewGroup parent) {
    }
    
    @Override
    public void removeSetting(String key) {
    }

    @Override
    public void reportPlayEvent(String source, String resId, String contId, String startTime) {
    }

    @Override
    public void reportPlayProgress(String source, String resId, String contId, String endTime, long duration,
                                   int totalCount, PlayerListener myPlayerListener, String reason, String startTime) {
    }

    @Override
    public void reportPlayCompletion(String source, String resId, String contId, String endTime, long duration,
                                     int totalCount, String reason, String startTime, String event, String networkType,
                                     PlayerListener myPlayerListener) {
    }

    @Override
    public int getIntSetting(String key, int def) {
        // Returns 0 instead of the def argument, so a caller never gets back its own fallback
        // value.
        return 0;
    }
    
    @Override
    public String getStringSetting(String key) {
        // Returns null for every key.
        return null;
    }
}
