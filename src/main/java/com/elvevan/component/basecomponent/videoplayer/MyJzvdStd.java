/*
 * Extends the base player by applying mute or full volume once the media is prepared, and by
 * reporting that mute state with the current URL to the callback.
 */
package com.elvevan.component.basecomponent.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

/**
 * 列表、详情页使用的播放器：可静音，样式由使用方设置
 */
public class MyJzvdStd extends Jzvd {

    public boolean mIsDetailStyle;
    public boolean mIsVideoType;
    public boolean mIsListStyle;
    public boolean mShowRoundCorner;
    /**
     * Defaults to true, so a player starts silent unless a caller clears it before preparing.
     */
    public boolean mIsMute = true;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMediaReady(MediaPlayer player) {
        // Volume 0 mutes and 1 is full, applied to both channels; changing mIsMute after preparing
        // has no effect until the next start.
        float volume = mIsMute ? 0f : 1f;
        player.setVolume(volume, volume);
        if (callBack != null) {
            Object url = jzDataSource == null ? null : jzDataSource.getCurrentUrl();
            callBack.muteStateChanged(mIsMute, url == null ? null : url.toString());
        }
    }
}
