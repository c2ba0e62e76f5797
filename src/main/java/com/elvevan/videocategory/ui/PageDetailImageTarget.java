/*
 * Receives the cover image that Glide loads for the detail page. It sizes the top container to
 * screen width at the image's aspect ratio. It then either gives the image to the inline video
 * player as its thumbnail and sets up the play link, or shows it as a static backdrop with a play
 * button. The player path is taken only when the page has a non-empty play link that is not an
 * HTML file and the activity has a video player.
 */
package com.elvevan.videocategory.ui;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.videocategory.VideoLayout;

public class PageDetailImageTarget extends SimpleTarget<Drawable> {
    public final PageDetailActivity activity;

    public PageDetailImageTarget(PageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        int imageWidth = resource.getIntrinsicWidth();
        int imageHeight = resource.getIntrinsicHeight();

        // 计算高度并设置封面的宽高
        PageDetailActivity.getTopContainer(activity).getLayoutParams().width = VideoLayout.screenWidth;
        // A zero width falls back to VideoLayout.coverHeight instead of dividing by zero.
        // Otherwise the aspect ratio is kept in integer math, e.g. screen width 1080 and a 640x360
        // image give 1080*360/640 = 607.
        if (imageWidth == 0) {
            PageDetailActivity.getTopContainer(activity).getLayoutParams().height = VideoLayout.coverHeight;
        } else {
            PageDetailActivity.getTopContainer(activity).getLayoutParams().height = PageDetailActivity.getTopContainer(activity).getLayoutParams().width * imageHeight / imageWidth;
        }
        // Passing the params back asks the container to lay out again at the new size.
        PageDetailActivity.getTopContainer(activity).setLayoutParams(PageDetailActivity.getTopContainer(activity).getLayoutParams());

        if (!TextUtils.isEmpty(PageDetailActivity.getPageDetail(activity).getData().getPlayLink())
                && !SystemUtils.isHtmlFile(PageDetailActivity.getPageDetail(activity).getData().getPlayLink()) && PageDetailActivity.getVideoPlayer(activity) != null) {

            // Backdrop and play button are hidden so only the player shows the cover.
            PageDetailActivity.getBackdrop(activity).setVisibility(View.GONE);
            PageDetailActivity.getScreenPlayButton(activity).setVisibility(View.GONE);

            PageDetailActivity.getVideoPlayer(activity).setVisibility(View.VISIBLE);
            PageDetailActivity.getVideoPlayer(activity).thumbImageView.setBackground(resource);
            PageDetailActivity.getVideoPlayer(activity).setUp(PageDetailActivity.getPageDetail(activity).getData().getPlayLink(), "");
            PageDetailActivity.getVideoPlayer(activity).jzDataSource.objects =
                    new String[]{"video", PageDetailActivity.getPageDetail(activity).getData().getId()};
        } else {
            // The player can be null here, so it is hidden only when it exists.
            if (PageDetailActivity.getVideoPlayer(activity) != null) {
                PageDetailActivity.getVideoPlayer(activity).setVisibility(View.GONE);
            }
            PageDetailActivity.getBackdrop(activity).setVisibility(View.VISIBLE);
            PageDetailActivity.getScreenPlayButton(activity).setVisibility(View.VISIBLE);

            PageDetailActivity.getBackdrop(activity).setBackground(resource);
        }
    }
}
