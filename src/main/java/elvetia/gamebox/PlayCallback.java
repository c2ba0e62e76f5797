package elvetia.gamebox;

/**
 * 播放SDK初始化后的回调事件.
 *
 */

public interface PlayCallback {

    /**
     * 播放SDK初始化结束之后回调
     */

    void onInitComplete();

    /**
     * 播放SDK初始化失败之后回调
     */

    void onPlayError(int errorCode, String errorInfo);

}
