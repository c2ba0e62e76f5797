/*
 * Stand-in for GSYVideoPlayer: the player's event callbacks (only those the app uses).
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onTouchScreenSeekPosition(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
