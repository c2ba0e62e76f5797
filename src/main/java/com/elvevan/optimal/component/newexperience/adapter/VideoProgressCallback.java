/*
 * Implements the video player's callback so that playback progress reaches the adapter's items;
 * every callback except playProgressChanged is left empty. On each progress report it scans the
 * adapter's packageItems in order. It writes the progress to the first item whose extra equals the
 * player's extra, or that carries ad data with material type 5.
 */
package com.elvevan.optimal.component.newexperience.adapter;

import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.elvevan.optimal.component.newexperience.model.ExperienceItem;

public class VideoProgressCallback implements Jzvd.CallBack {
    public final NewExperienceContentAdapter adapter;

    public VideoProgressCallback(NewExperienceContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onVideoProgress(int currentTime, long duration, long progress) {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoLoad() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoEnd() {
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onVideoReplay() {
    }

    @Override
    public void muteStateChanged(boolean isMute, String url) {
    }

    @Override
    public void playProgressChanged(long progress, String extra) {
        // A null or empty item list drops the report. An ad item of material type 5 matches
        // whatever extra is passed, so if it comes before the item with the matching extra, it
        // gets the progress instead.
        if (adapter.packageItems != null
                && adapter.packageItems.size() > 0) {
            // the first item matching the player's extra, or an ad of material type 5, gets the progress
            for (ExperienceItem videoItem : adapter.packageItems) {
                if ((videoItem.getExtra() != null && videoItem.getExtra().equals(extra))
                        || (videoItem.getAdData() != null && videoItem.getAdData().getMaterial_type()
                        == 5)) {
                    videoItem.setTimestamp(progress);
                    break;
                }
            }
        }
    }
}
