/*
 * Runs the fragment's video auto-play selection each time scrolling comes to rest, so playback is
 * chosen for the settled set of visible rows rather than on every scroll frame.
 */
package com.elvevan.optimal.component.newexperience;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

public class NewExperienceScrollListener extends RecyclerView.OnScrollListener {
    public final NewExperienceFragment fragment;

    public NewExperienceScrollListener(NewExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 滚动停止
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.autoPlayVideo();
        }
    }
}
