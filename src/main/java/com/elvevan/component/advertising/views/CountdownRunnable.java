/*
 * Updates the splash ad's remaining-time label while its video plays. Each run reads the player's
 * duration and position, stores the position on the view, shows the whole seconds left and asks
 * the view to report progress.
 */
package com.elvevan.component.advertising.views;

import com.elvevan.component.advertising.R;

/**
 * 开屏广告倒计时处理
 */
public class CountdownRunnable implements Runnable {
    public final CountdownTask task;

    public CountdownRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // When there is no player, or it is not playing, the run does nothing and the label keeps
        // its last value.
        if (SplashAdView.access$getMediaPlayer(task.adView) != null && SplashAdView.access$getMediaPlayer(task.adView).isPlaying()) {
            //视频总时长
            int maxTime = SplashAdView.access$getMediaPlayer(task.adView).getDuration();
            //视频当前播放时间
            SplashAdView.access$setVideoPosition(task.adView, SplashAdView.access$getMediaPlayer(task.adView).getCurrentPosition());
            //剩余时间
            int leaveTime = (maxTime - SplashAdView.access$getVideoPosition(task.adView)) / 1000;
            // Integer division truncates. For example, a 15000 ms video at 4300 ms leaves 10700
            // ms, which shows as 10.
            SplashAdView.access$getVideoTimerText(task.adView).setText(String.format(task.adView.getContext().getString(R.string.video_timer), leaveTime));
            SplashAdView.access$videoProgressReport(task.adView);
        }
    }
}
