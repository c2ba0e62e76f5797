/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves at a
 * support-library version: the one media player all player views share, on the platform's
 * android.media.MediaPlayer. Starting a video in one view releases the one playing in another.
 */
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public class GSYVideoManager {

    private static GSYVideoManager instance;

    private MediaPlayer player;
    /**
     * Held strongly here, so the owning view stays reachable until release, while GSYVideoPlayer
     * keeps this listener as a weak reference.
     */
    private GSYMediaPlayerListener listener;
    private GSYMediaPlayerListener lastListener;
    private boolean needMute;
    private boolean prepared;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /** Stops whatever plays and puts its view back to the normal state. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYMediaPlayerListener owner = manager.listener;
        manager.releaseMediaPlayer();
        if (owner != null) {
            owner.onCompletion();
        }
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (player != null) {
            float volume = needMute ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    /** Opens url for the given view; the view hears onPrepared / onError / onAutoCompletion. */
    public void prepare(String url, boolean looping, final GSYMediaPlayerListener owner) {
        // Here release, setDataSource and prepareAsync all run on the calling thread, while
        // GSYVideoPlayer posts them to its own worker thread.
        releaseMediaPlayer();
        listener = owner;
        prepared = false;
        player = new MediaPlayer();
        player.setLooping(looping);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            setNeedMute(needMute);
            if (listener == owner) {
                owner.onPrepared();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (listener == owner) {
                owner.onAutoCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (listener == owner) {
                owner.onError(what, extra);
            }
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            owner.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setDisplay(Surface surface) {
        if (player != null) {
            player.setSurface(surface);
        }
    }

    public void start() {
        if (player != null && prepared) {
            player.start();
        }
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void seekTo(long position) {
        if (player != null && prepared) {
            player.seekTo((int) position);
        }
    }

    public int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public void releaseMediaPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        listener = null;
    }
}
