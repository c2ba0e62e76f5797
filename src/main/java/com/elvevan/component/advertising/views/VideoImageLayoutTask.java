/*
 * Resizes the video ad's action layout so that its height keeps the loaded image's aspect ratio at
 * the layout's current width.
 */
package com.elvevan.component.advertising.views;

import android.view.ViewGroup;

public class VideoImageLayoutTask implements Runnable {
    public final float imageWidth;
    public final float imageHeight;
    public final VideoThumbTarget holder;

    public VideoImageLayoutTask(VideoThumbTarget holder, float height, float width) {
        this.holder = holder;
        imageHeight = height;
        imageWidth = width;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = holder.videoView.actionLayout.getLayoutParams();
        // A 1280x720 image in a 984 px wide layout gives 720 / 1280 * 984 = 553.5, which is
        // truncated to 553.
        params.height = (int) (imageHeight / imageWidth * holder.videoView.actionLayout.getWidth());
        holder.videoView.actionLayout.setLayoutParams(params);
    }
}
