/*
 * Receives the loaded image for the video ad and posts a task that sizes the action layout to the
 * image's aspect ratio. It then fills in the ad's visual. For material type 5 that is a video
 * player set up with its cover and source; for any other type it is the image itself, used as the
 * cover.
 */
package com.elvevan.component.advertising.views;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class VideoThumbTarget extends SimpleTarget<Drawable> {
    public final VideoInfoStreamAdView videoView;

    public VideoThumbTarget(VideoInfoStreamAdView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        final float imageWidth = resource.getIntrinsicWidth();
        final float imageHeight = resource.getIntrinsicHeight();
        videoView.actionLayout.post(new VideoImageLayoutTask(this, imageHeight, imageWidth));

        // Material type 5 is a video ad: load its cover and set up the player
        if (videoView.data.getMaterial_type() == 5) {
            // Here the loaded drawable is used only for sizing. The player's thumbnail comes from
            // a separate load of the video's cover URL.
            Glide.with(videoView.getContext()).load(videoView.data.getVideo().getCover_url()).into(videoView.videoView.thumbImageView);
            videoView.videoView.setUp(videoView.data.getVideo().getSrc(), "");
        } else {
            videoView.coverImage.setImageDrawable(resource);
        }

    }
}
