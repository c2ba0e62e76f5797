/*
 * Holds the constants shared across the fused ad code: the log tag, broadcast actions, network
 * source names, reported event names, the SDK's error codes and a settings key prefix.
 */
package com.zalrovik.advsdk.fuse;

/**
 * Names and codes shared by the fused ad SDK.
 */
public class FuseConstants {

    /**
     * The tag used for every log line that NetApi, ConfigDispatcher and FuseAdSdkManager write.
     */
    public static final String TAG = "ZQFuse";
    public static final String VERSION = "1.0.0";

    /** Broadcast that carries "type" and "data" to the H5 page of WebViewController. */
    public static final String ACTION = "com.zalrovik.advsdk.action.JS_CALLBACK";
    /** The page's function that gets (data, type) of each ACTION broadcast. */
    public static final String CALLBACK_JS = "javascript:zqCallback";
    /** Broadcast the launcher sends back when a pinned shortcut was added. */
    public static final String FEEDBACK_ACTION = "com.zalrovik.advsdk.action.SHORTCUT_FEEDBACK";

    /** Ad networks, as the slot config names them. */
    public static final String SOURCE_CSJ = "csj";
    /**
     * The source names are the keys that FuseAdSdkManager.appId passes to
     * SlotConfig.loadSourceSlots, so they must match the source names in the saved slot config.
     */
    public static final String SOURCE_GDT = "gdt";
    public static final String SOURCE_TUIA = "tuia";

    /** Events reported for a fused ad. */
    public static final String ACTION_PULL = "pull";
    public static final String ACTION_EXPOSURE = "exposure";
    public static final String ACTION_CLICK = "click";
    public static final String ACTION_CLOSE = "close";
    public static final String ACTION_SKIP = "skip";
    public static final String ACTION_REWARD_VERIFY = "reward_verify";
    public static final String ACTION_VIDEO_COMPLETE = "video_complete";

    /** Error codes of the SDK's own. */
    public static final int CODE_2000 = 2000;
    /**
     * The codes run from 2000 to 2006 with no gaps.
     */
    public static final int CODE_2001 = 2001;
    public static final int CODE_2002 = 2002;
    public static final int CODE_NO_AD = 2003;
    public static final int CODE_NO_DATA = 2004;
    public static final int CODE_STRATEGY_NO_AD = 2005;
    public static final int CODE_VIDEO_ERROR = 2006;

    /** Settings key of the day a native ad was last pulled, followed by the ad index. */
    public static final String LAST_DATE_KEY_PREFIX = "last_pull_date_";
}
