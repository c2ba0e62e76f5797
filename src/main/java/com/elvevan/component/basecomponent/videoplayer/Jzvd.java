/*
 * Plays one URL with MediaPlayer into a TextureView, with a thumbnail and a play/pause button
 * stacked on top. A click moves the state from normal or completed to preparing, then prepared,
 * playing and paused; completion and errors end in their own states. While playing, a main-thread
 * task polls position every 300 ms and reports it through CallBack. The static CURRENT_JZVD tracks
 * the last started player, and starting another resets it first. setUp must come before
 * startVideo, and reset or releaseAllVideos frees the MediaPlayer and Surface.
 */
package com.elvevan.component.basecomponent.videoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 视频播放器：MediaPlayer播放，缩略图与播放按钮叠在画面上
 * <p>
 * One player plays at a time: starting one pauses nothing else but takes over CURRENT_JZVD, and
 * releaseAllVideos stops whichever player that is.
 */
public class Jzvd extends FrameLayout implements View.OnClickListener, TextureView.SurfaceTextureListener {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 3;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    /**
     * 当前正在使用的播放器
     */
    public static Jzvd CURRENT_JZVD;

    /**
     * 播放状态回调
     */
    public interface CallBack {
        void muteStateChanged(boolean isMute, String url);

        void playProgressChanged(long position, String url);

        void onVideoLoad();

        void onVideoStart();

        void onVideoPause();

        void onVideoError();

        void onVideoReplay();

        void onVideoEnd();

        void onVideoProgress(int percent, long position, long duration);
    }

    public int state = STATE_NORMAL;
    public boolean isForeground;
    /**
     * Position in milliseconds to seek to once prepared; onMediaPrepared clears it after use, so
     * it applies to one start only.
     */
    public long seekToInAdvance;
    public JZDataSource jzDataSource;
    public FrameLayout textureViewContainer;
    public ImageView thumbImageView;
    public ImageView startButton;
    public MediaPlayer mediaPlayer;
    public CallBack callBack;
    /**
     * Wraps the TextureView's SurfaceTexture; created in onSurfaceTextureAvailable and released
     * with the player.
     */
    private Surface surface;
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The task stops rescheduling itself as soon as the state leaves PLAYING, so a pause
            // or end also ends polling.
            if (state == STATE_PLAYING) {
                onProgress();
                progressHandler.postDelayed(this, 300);
            }
        }
    };

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Add order sets drawing order: video container at the bottom, thumbnail over it, button on
     * top, so the thumbnail hides the video until resumeVideo hides it.
     */
    public void init(Context context) {
        textureViewContainer = new FrameLayout(context);
        addView(textureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setContentDescription("播放");
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setUp(String url, String title) {
        // Setting up on a player that has started first resets it, so an old MediaPlayer never
        // plays under a new source.
        if (state != STATE_NORMAL) {
            reset();
        }
        jzDataSource = new JZDataSource(url, title);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 播放按钮：未播放时开始，播放中暂停，暂停时继续
     */
    @Override
    public void onClick(View v) {
        if (state == STATE_PLAYING) {
            pauseVideo();
        } else if (state == STATE_PAUSE) {
            resumeVideo();
        } else if (state != STATE_PREPARING && state != STATE_PREPARED) {
            if (state == STATE_AUTO_COMPLETE && callBack != null) {
                callBack.onVideoReplay();
            }
            startVideo();
        }
    }

    public void startVideo() {
        Object url = jzDataSource == null ? null : jzDataSource.getCurrentUrl();
        if (url == null) {
            return;
        }
        // Only the last started player keeps playing: any other current player is reset before
        // this one takes over.
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.reset();
        }
        CURRENT_JZVD = this;
        // Frees any earlier MediaPlayer of this view before building a new one.
        releasePlayer();
        state = STATE_PREPARING;
        if (callBack != null) {
            callBack.onVideoLoad();
        }
        // A fresh TextureView per start means onSurfaceTextureAvailable fires again and attaches
        // the new player's surface.
        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        textureViewContainer.removeAllViews();
        textureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url.toString());
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    onMediaPrepared();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    onAutoCompletion();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    onMediaError();
                    return true;
                }
            });
            // Preparation is asynchronous; a failure in setDataSource or the listeners goes to
            // onMediaError through the catch.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onMediaError();
        }
    }

    public void onMediaPrepared() {
        state = STATE_PREPARED;
        // The seek is issued before start, so playback begins at the saved position.
        if (seekToInAdvance > 0) {
            mediaPlayer.seekTo((int) seekToInAdvance);
            seekToInAdvance = 0;
        }
        // Subclasses adjust the player here, before resumeVideo starts it.
        onMediaReady(mediaPlayer);
        resumeVideo();
    }

    /**
     * 准备完成、开始播放前调用，子类可设置音量等
     */
    protected void onMediaReady(MediaPlayer player) {
    }

    /**
     * Used both as first start after preparing and as resume from pause; it only needs a player,
     * not a particular state.
     */
    public void resumeVideo() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.start();
        state = STATE_PLAYING;
        thumbImageView.setVisibility(GONE);
        startButton.setImageResource(android.R.drawable.ic_media_pause);
        if (callBack != null) {
            callBack.onVideoStart();
        }
        // Removing first keeps a single progress loop even when resume is called twice.
        progressHandler.removeCallbacks(progressTask);
        progressHandler.post(progressTask);
    }

    public void pauseVideo() {
        // Pausing is ignored unless actually playing, so the pause callback fires once per pause.
        if (state != STATE_PLAYING || mediaPlayer == null) {
            return;
        }
        mediaPlayer.pause();
        state = STATE_PAUSE;
        startButton.setImageResource(android.R.drawable.ic_media_play);
        progressHandler.removeCallbacks(progressTask);
        if (callBack != null) {
            callBack.onVideoPause();
        }
    }

    /**
     * The player is kept, not released, so a later click starts a new player through startVideo.
     */
    public void onAutoCompletion() {
        progressHandler.removeCallbacks(progressTask);
        state = STATE_AUTO_COMPLETE;
        thumbImageView.setVisibility(VISIBLE);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        if (callBack != null) {
            // Reports a final 100% before the end callback, since polling may stop short of the
            // last position.
            callBack.onVideoProgress(100, getDuration(), getDuration());
            callBack.onVideoEnd();
        }
    }

    public void onMediaError() {
        progressHandler.removeCallbacks(progressTask);
        releasePlayer();
        state = STATE_ERROR;
        thumbImageView.setVisibility(VISIBLE);
        if (callBack != null) {
            callBack.onVideoError();
        }
    }

    private void onProgress() {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        if (callBack != null) {
            // Percent is position times 100 over duration, for example 4500 of 9000 ms gives 50; a
            // zero duration gives 0 rather than dividing by zero.
            callBack.onVideoProgress(duration > 0 ? (int) (position * 100 / duration) : 0, position, duration);
            Object url = jzDataSource == null ? null : jzDataSource.getCurrentUrl();
            callBack.playProgressChanged(position, url == null ? null : url.toString());
        }
    }

    public long getCurrentPositionWhenPlaying() {
        // Position is read only while playing or paused; other states report 0.
        if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        // Duration is not asked for while preparing or after an error; those report 0.
        if (mediaPlayer != null && state != STATE_PREPARING && state != STATE_ERROR) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * 停止播放并回到初始状态
     */
    public void reset() {
        // Order matters: polling stops before the player is released, so the task never reads a
        // released player.
        progressHandler.removeCallbacks(progressTask);
        releasePlayer();
        textureViewContainer.removeAllViews();
        thumbImageView.setVisibility(VISIBLE);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        state = STATE_NORMAL;
        // Clears the static reference only if it points here, leaving another current player
        // alone.
        if (CURRENT_JZVD == this) {
            CURRENT_JZVD = null;
        }
    }

    /**
     * Sets both fields to null, so repeated calls are harmless.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    /**
     * 释放当前播放器
     */
    public static void releaseAllVideos() {
        // Does nothing when no player is current.
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
        }
    }

    /**
     * 播放器不进入全屏，返回键不由它处理
     */
    public static boolean backPress() {
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // If the player is already released, no Surface is created for the texture.
        if (mediaPlayer != null) {
            surface = new Surface(texture);
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Returning true lets the TextureView release its SurfaceTexture itself; the Surface
        // wrapper is released in releasePlayer.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
