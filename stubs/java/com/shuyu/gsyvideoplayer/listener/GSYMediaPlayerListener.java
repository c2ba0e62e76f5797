/*
 * Stand-in for GSYVideoPlayer: what the shared media player reports to the view that owns it.
 */
package com.shuyu.gsyvideoplayer.listener;

/**
 * GSYVideoPlayer's interface also has buffering, seek, size and info callbacks, which this one
 * lacks.
 */
public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    /** The shared player was released: the view goes back to its normal state. */
    void onCompletion();

    void onError(int what, int extra);
}
