/*
 * Holds process-wide switches and state for video playback, the member zone, network prompts and
 * cloud play. The single instance is built when the class loads, and its fields are read and
 * written directly. The defaults start playback muted with autoplay on.
 */
package lib.app.core.config;

/**
 * 大厅运行时开关与状态（进程内单例）
 */
public class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /**
     * 已启动（onStart 未 onStop）的页面数，0 表示应用在后台
     */
    public int activityCount;

    // 视频播放
    public boolean autoPlay = true;
    public boolean autoPlayEnabled = true;
    public boolean videoAutoPlay = true;
    public boolean wifiAutoPlay = true;
    public boolean isListenPlay;
    public boolean isMute = true;
    public boolean soundOff = true;
    public boolean hideVideoAd = true;
    public boolean videoPaused;
    public boolean videoPausedByUser;
    public boolean videoPlaying;
    public boolean videoPrepared;
    public boolean playRequested;
    public boolean playAllowed;
    public boolean keepPlaying;

    // 会员专区各栏目是否正处于可见/播放中
    public boolean active;
    public boolean exclusiveActive;
    public boolean hotActive;

    // 网络
    public boolean isMobileNetwork;
    public boolean isPlaying;
    public boolean needNetworkPrompt = true;
    public boolean mobileTipShown;
    public boolean biReportSent;

    // 云游戏
    public boolean hmcpInited;
    public boolean cloudLoginDone;
    public boolean canSwitchToArm;
    /**
     * isArmSupported starts true while canSwitchToArm starts false; the two are set separately.
     */
    public boolean isArmSupported = true;
    public boolean directLaunchEnabled;
    public boolean immersiveMode = true;
    public boolean landCircuitMode;
    public boolean showControlLayout;
    public boolean timerEnabled = true;
    /**
     * 云游戏设置面板的配置（JSON），服务端下发
     */
    public String settingConfig;
}
