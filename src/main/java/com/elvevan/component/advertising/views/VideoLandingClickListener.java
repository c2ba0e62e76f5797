/*
 * Handles a landing click on the video stream ad. It first tries the deep link through the view.
 * When that returns false, it opens the landing URL in the web screen. The click is reported
 * either way.
 */
package com.elvevan.component.advertising.views;

import android.content.Intent;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;

public class VideoLandingClickListener extends NoMultiClickListener {
    public final VideoInfoStreamAdView view;

    public VideoLandingClickListener(VideoInfoStreamAdView view) {
        this.view = view;
    }

    @Override
    public void onNoMultiClick(View v) {

        if (!view.reportOpenAppByDeepLink()) {
            Intent intent = new Intent("android.intent.action.WEB_SHOW");//WEB_SHOW
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("web_name", view.data.getTitle());
            // Only landing_url is passed here; landing_html is not checked on this path.
            intent.putExtra("web_url", view.data.getLanding_url());
            intent.putExtra("web_show_share", 0);
            view.getContext().startActivity(intent);
        }
        view.reportClick();
    }
}
