/*
 * Keeps one video item of a RecyclerView playing: when scrolling settles it picks a visible
 * VideoPlayable child, stops the previous choice and plays the new one. currentVideo and
 * currentVideoId are the shared state. The stored id lets a recycled view that is now bound to
 * another item count as a new video. updateCurrentVideo stores recyclerView, so it must run before
 * the helpers that read it.
 */
package com.elvevan.component.fastGame.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @description: 滚动视频播放
 */
public class OnVideoScrollListener extends RecyclerView.OnScrollListener {

    public VideoPlayable currentVideo;
    public int currentVideoId;
    public RecyclerView recyclerView;
    public float offset;

    public void updateCurrentVideo(RecyclerView recyclerView, boolean playVideo) {
        this.recyclerView = recyclerView;
        VideoPlayable video = findBestVideoItem();
        // A null result, a different view, or the same view with a new id counts as a switch; with
        // playVideo false the choice is only recorded.
        if (video == null || video != currentVideo || video.getItemId() != currentVideoId) {
            if (playVideo && currentVideo != null) {
                currentVideo.stopVideo();
            }

            if (video != null) {
                if (playVideo) video.play();
            }
            setCurrentVideo(video);
        } else if (playVideo) {
            currentVideo.play();
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateCurrentVideo(recyclerView, true);
        }
    }

    public final VideoPlayable findBestVideoItem() {
        // The current video is kept while it shows the same item and is at most a third hidden, so
        // it is not swapped for a nearer one.
        if (currentVideo != null && currentVideo.getItemId() == currentVideoId && !isPartiallyHidden(currentVideo.getVideoView())) {
            return currentVideo;
        }
        VideoPlayable videoPlayable = null;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return null;
        for (int i = 0, count = layoutManager.getChildCount(); i < count; i++) {
            View childView = layoutManager.getChildAt(i);
            if (childView instanceof VideoPlayable) {
                VideoPlayable videoView = (VideoPlayable) childView;
                if (!isPartiallyHidden(videoView.getVideoView())) {
                    // With no current video the first visible child in layout order wins;
                    // otherwise the visible child nearest the centre wins.
                    if (currentVideo == null) {
                        return videoView;
                    }
                    if (videoPlayable == null || getDistanceToCenter(videoView.getVideoView()) < getDistanceToCenter(videoPlayable.getVideoView())) {
                        videoPlayable = videoView;
                    }
                }
            }
        }

        return videoPlayable;
    }

    public final float getDistanceToCenter(View childView) {
        int[] parentViewPos = new int[2];
        recyclerView.getLocationOnScreen(parentViewPos);
        int[] childViewPos = new int[2];
        childView.getLocationOnScreen(childViewPos);

        // Measures from the centre of the area below offset: top 0, offset 200 and height 1000
        // give 600, so a child at 500 with height 200 scores 0.
        return Math.abs(parentViewPos[1] + offset + (recyclerView.getHeight() - offset) / 2.0F - (childViewPos[1] + childView.getHeight() / 2.0F));
    }

    public final boolean isPartiallyHidden(View childView) {
        // A child counts as hidden when more than a third of it lies above parentTop + offset or
        // below the list bottom: with height 300, parent top 100 and offset 0, a child top of -10
        // gives -110 < -100.
        int[] parentViewPos = new int[2];
        recyclerView.getLocationOnScreen(parentViewPos);
        int[] childViewPos = new int[2];
        childView.getLocationOnScreen(childViewPos);
        //顶部是否有超过三分之一被隐藏
        boolean isHiddenToTop = childViewPos[1] - (parentViewPos[1] + offset) < -childView.getHeight() / 3.0F;
        //底部是否有超过三分之一被隐藏
        boolean isHiddenToBottom = parentViewPos[1] + recyclerView.getHeight() - (childViewPos[1] + childView.getHeight()) < -childView.getHeight() / 3.0F;
        return isHiddenToTop || isHiddenToBottom;
    }

    public void playCurrentVideo() {
        if (currentVideo != null) {
            currentVideo.play();
        }
    }

    public void stopCurrentVideo() {
        if (currentVideo != null) {
            currentVideo.stopVideo();
        }
    }

    public interface VideoPlayable {

        View getVideoView();

        int getItemId();

        void play();

        void stopVideo();

    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void setCurrentVideo(VideoPlayable currentVideo) {
        this.currentVideo = currentVideo;
        // -1 marks that there is no current video.
        this.currentVideoId = currentVideo == null ? -1 : currentVideo.getItemId();
    }
}
