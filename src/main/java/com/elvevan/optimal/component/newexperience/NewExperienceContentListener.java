/*
 * Forwards the content adapter's refresh callback to the fragment, so each content refresh re-runs
 * video auto-play selection for the rows now bound.
 */
package com.elvevan.optimal.component.newexperience;

import com.elvevan.optimal.component.newexperience.adapter.NewExperienceContentAdapter;

public class NewExperienceContentListener implements NewExperienceContentAdapter.ContentCallback {
    public final NewExperienceFragment fragment;

    public NewExperienceContentListener(NewExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContentRefresh() {
        fragment.autoPlayVideo();
    }
}
