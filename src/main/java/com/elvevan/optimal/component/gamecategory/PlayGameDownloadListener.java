/*
 * Sends downloads started in the game page to an external viewer as a browsable VIEW intent. The
 * shared loadingEnabled flag skips one such download after PlayGameWebViewClient has opened a
 * non-web link.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public class PlayGameDownloadListener implements DownloadListener {

    public final PlayGameActivity activity;

    public PlayGameDownloadListener(PlayGameActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

        if (activity.loadingEnabled) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(uri);
            activity.startActivity(intent);
        }
        // Resetting the flag after every callback means only the first download after such a link
        // is skipped.
        activity.loadingEnabled = true;
    }
}
