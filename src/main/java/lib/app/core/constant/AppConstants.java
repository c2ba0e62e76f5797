/*
 * Holds fixed reporting intervals, the picture cache path and channel values, plus four mutable
 * static flags.
 */
package lib.app.core.constant;

/**
 * 大厅常量与少量全局标记
 */
public class AppConstants {

    /**
     * BI 定时上报周期（毫秒）
     */
    public static final long BI_INTERVAL = 60 * 1000L;
    /**
     * Same 60,000 ms period as BI_INTERVAL: 60 * 1000.
     */
    public static final long ALARM_INTERVAL = 60 * 1000L;
    /**
     * 图片磁盘缓存目录
     */
    public static final String CACHE_DIR = "/sdcard/Android/data/cn.telvebex.gamehall/cache/pic";

    public static final String appType = "android";
    public static final String channelId = "gamehall";

    /**
     * These statics are not final and start false.
     */
    public static boolean skipContextFill;
    public static boolean skipFullscreenContext;
    public static boolean fullVideoStarted;
    public static boolean videoStartClicked;
}
