/*
 * Holds process-wide values that pages read and write directly: time window settings, channel and
 * network info, help page addresses, event reporting extras, the game being launched, and timing
 * values. The single instance is created when the class loads, and its fields are plain public
 * fields with no locking.
 */
package lib.app.core.config;

import cn.telvebex.gamehall.model.bean.GameDetail;

/**
 * 大厅运行时配置与跨页面共享的值（进程内单例）
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 时间段配置：startTime / endTime 为 "HH:mm"，minimumTime 为秒，reportCycle 为上报周期（秒）
     */
    public static class GameConfig {
        public String startTime;
        public String endTime;
        public long minimumTime;
        public long reportCycle;
    }

    /**
     * gameConfig and timerConfig share the GameConfig shape and stay null until assigned.
     */
    public GameConfig gameConfig;
    public GameConfig timerConfig;

    public String phoneRegex;
    /**
     * Matches AppConstants.channelId by default but, unlike it, can be changed at runtime.
     */
    public String channelId = "gamehall";
    public String networkType;
    public boolean isVip;

    // 大厅服务端上的说明页
    public String vipProtocolUrl = "http://gamehall.example:8099/gamehall-ws/html/vip_protocol.html";
    public String commonProblemUrl = "http://gamehall.example:8099/gamehall-ws/html/common_problem.html";
    public String customerServiceUrl = "http://gamehall.example:8099/gamehall-ws/html/customer_service.html";

    // 打点附带值
    public String biSource;
    public String biReserve1;
    public String biRese1;
    public int biRese2;
    public String rese1Value;
    public int rese2Value;
    public String pageSource;
    public String traceId;

    // 当前游戏
    public GameDetail cachedGameDetail;
    public String gameId;
    public String gameIconUrl;
    public String gameState;
    public String portrait;
    public int playMode;
    public int launchMode;
    public String webGameStartInfo;
    public String h5Cid;
    public String mujiCid;
    public String latestCid;

    // 计时（毫秒）
    public long enterTime;
    public long gameStartTime;
    public long loadStartTime;
    public long playStartTime;
    public long elapsedTime;
    public long waitTime;
    public int runningGameTime;
    public int recordTotalTime;
    /**
     * x86 云游戏超时（秒），-1 表示不启用
     */
    public int timeoutMode = -1;
    /**
     * Defaults to 30, next to timeoutMode, which stays -1 until set.
     */
    public int x86Timeout = 30;
}
