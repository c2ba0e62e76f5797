/*
 * Handles DeviceRequester's outcome for one launchGame call and reports it on the caller's
 * RankCallback as a session plus a result code. When a device is ready, it gets the game through
 * the manager's cache, logs the time since launch and stores a new PlayController as the current
 * session. When a device is changed, it stores a new controller as the pending session, but only
 * if none is pending. Errors are logged and mapped to negative codes. All access to manager state
 * goes through GameBoxManager's static accessors.
 */
package com.yd.elvetia.gameboxlib;

import elvetia.gamebox.Analytics;
import elvetia.gamebox.DeviceInfo2;
import elvetia.gamebox.DeviceRequester;
import elvetia.gamebox.GameInfo2;
import elvetia.gamebox.PlayController;

/**
 * 设备请求回调实现类
 *
 * <p>处理 GameBoxManager 发起的设备请求的各种结果，
 * 包括设备分配成功/失败、设备切换等场景。</p>
 */
public class GameLaunchCallback implements DeviceRequester.DeviceListener {
    /**
     * 外部回调接口
     */
    public final RankCallback callback;

    /**
     * 开始时间戳
     */
    public final long startTime;

    /**
     * 目标游戏信息
     */
    public final GameInfo gameInfo;

    /**
     * The manager whose sessions and game cache this callback writes.
     */
    public final GameBoxManager manager;

    public GameLaunchCallback(GameBoxManager manager, GameInfo gameInfo, RankCallback callback, long startTime) {
        this.manager = manager;
        this.gameInfo = gameInfo;
        this.callback = callback;
        this.startTime = startTime;
    }

    /**
     * 设备分配成功时调用
     *
     * @param device 分配到的设备信息
     */
    @Override
    public void onDeviceReady(DeviceInfo2 device) {
        // 获取或加载游戏实例
        GameInfo2 game = GameBoxManager.findGameInstance(manager, gameInfo);
        // A missing game ends the launch with -1007, sets no session and skips the duration log.
        if (game == null) {
            callback.onResult(null, -1007);
            return;
        }

        // 记录设备分配时间
        Analytics.trackDuration(GameBoxManager.getContext(manager), "gadt", gameInfo.gameName, System.currentTimeMillis() - startTime);

        PlayController mSession = new PlayController(GameBoxManager.getContext(manager), game, device, false);
        // Overwrites whatever current session the manager held.
        GameBoxManager.setCurrentSession(manager, mSession);

        // 分配成功后通知外部
        callback.onResult(GameBoxManager.getCurrentSession(manager), 1000);
    }

    /**
     * 分配到待切换设备时调用
     *
     * @param device 新分配的设备信息
     */
    @Override
    public void onDeviceChanged(DeviceInfo2 device) {
        // 已有待处理会话时不再创建
        if (GameBoxManager.getPendingSession(manager) != null) {
            // A pending session that already exists is kept, and the new device gets no session.
            callback.onResult(null, -1009);
            return;
        }

        // 获取游戏实例，创建新会话
        GameInfo2 game = GameBoxManager.findGameInstance(manager, gameInfo);
        if (game == null) {
            callback.onResult(null, -1007);
            return;
        }
        // The true flag marks this as a switch session; onDeviceReady passes false.
        SdkBridge mSession = new PlayController(GameBoxManager.getContext(manager), game, device, true);
        // Stays pending until manager.onResult receives 1007, which promotes it, or 1008, which
        // discards it.
        GameBoxManager.setPendingSession(manager, mSession);

        // 设置待处理会话，并通知外部
        callback.onResult(GameBoxManager.getPendingSession(manager), 1003);
    }

    /**
     * 设备分配出错时调用
     *
     * @param code 错误码
     */
    @Override
    public void onError(int code) {
        // 记录错误信息
        Analytics.trackEventWithCode(GameBoxManager.getContext(manager), "game", "prpgpf", gameInfo.gameName, code);

        // 根据错误码映射到对外错误码
        switch (code) {
            // Example: requester code 3 becomes -1003; any code other than 1 or 3, such as 2,
            // becomes -1004.
            case 1:
                callback.onResult(null, -1001);
                break;
            case 3:
                callback.onResult(null, -1003);
                break;
            default:
                callback.onResult(null, -1004);
        }
    }
}
