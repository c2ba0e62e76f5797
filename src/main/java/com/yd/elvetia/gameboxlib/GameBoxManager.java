/*
 * Singleton that holds the game SDK's shared state and starts game launches. Callers must first
 * get the instance, then call init, which configures ApiConfig and SdkCore, prestarts executor
 * threads and only then sets the initialized flag; launchGame throws until that flag is set.
 * launchGame checks that the network is available and that any current session is ready, then
 * passes the device request to DeviceRequester with a GameLaunchCallback. That callback reads and
 * writes this manager's sessions and game cache through the static accessors below. As a
 * RankCallback, the manager turns result code 1007 into promoting the pending session to current
 * and code 1008 into discarding it.
 */
package com.yd.elvetia.gameboxlib;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import elvetia.gamebox.ApiConfig;
import elvetia.gamebox.Analytics;
import elvetia.gamebox.AppInfoApi;
import elvetia.gamebox.DeviceInfo2;
import elvetia.gamebox.DeviceRequester;
import elvetia.gamebox.GameInfo2;
import elvetia.gamebox.NetworkUtils2;
import elvetia.gamebox.SdkCore;

import com.elvevan.component.basecomponent.presenter.TaskExecutor;

/**
 * 游戏盒子管理器
 * <p>
 * 单例模式，负责管理 SDK 初始化及游戏启动。
 * </p>
 */
public class GameBoxManager implements RankCallback<QueueRankInfo> {
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile GameBoxManager instance;

    /**
     * Set only as the last step of init and read by checkInitialized; no shown code resets it to
     * false.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);
    public Context appContext;
    public DeviceRequester requester;

    public Map<Integer, GameInfo2> gameInstances;
    public SdkCore sdkCore = null;
    /**
     * Set by GameLaunchCallback.onDeviceReady; launchGame refuses to start while this is non-null
     * and not ready.
     */
    public SdkBridge currentSession;
    /**
     * Set by GameLaunchCallback.onDeviceChanged, then either promoted or cleared in onResult.
     */
    public SdkBridge pendingSession;


    public GameBoxManager(Context context) {
        appContext = context.getApplicationContext();
        // The requester gets the constructor's raw context, not the application context kept in
        // appContext.
        requester = new DeviceRequester(context);
        sdkCore = SdkCore.getInstance();
        // Cache of fetched games keyed by GameInfo.appId. Failed fetches are never stored, so they
        // are retried on the next lookup.
        gameInstances = new ConcurrentHashMap<>();
    }

    /**
     * Static accessors give GameLaunchCallback access to this manager's state; the setters return
     * the session they stored.
     */
    public static Context getContext(GameBoxManager manager) {
        return manager.appContext;
    }

    public static SdkBridge getCurrentSession(GameBoxManager manager) {
        return manager.currentSession;
    }

    public static SdkBridge getPendingSession(GameBoxManager manager) {
        return manager.pendingSession;
    }

    public static SdkBridge setCurrentSession(GameBoxManager manager, SdkBridge session) {
        manager.currentSession = session;
        return session;
    }

    public static SdkBridge setPendingSession(GameBoxManager manager, SdkBridge session) {
        manager.pendingSession = session;
        return session;
    }

    public static GameInfo2 findGameInstance(GameBoxManager manager, GameInfo gameInfo) {
        return manager.getGameInstance(gameInfo);
    }


    /**
     * Only the first call's context is used to build the instance; later calls return that same
     * instance and ignore their argument.
     */
    public static GameBoxManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GameBoxManager.class) {
                if (instance == null) {
                    instance = new GameBoxManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 初始化 SDK
     *
     * @param appKey    应用程序的标识符
     * @param secretKey 应用程序的密钥
     * @param channel   渠道 如果没有设置为："bdwm"
     */
    public void init(String appKey, String secretKey, String channel) {
        // A null or empty channel is replaced before ApiConfig.init and sendReport read it, so
        // both get the same value.
        if (TextUtils.isEmpty(channel)) channel = "bdwm";
        ApiConfig.init(appKey, secretKey, channel);
        ApiConfig.sendReport(channel);
        sdkCore.init(appContext);
        TaskExecutor.getInstance().prestartAllCoreThreads();
        // Set last, so if any earlier step throws, the manager stays uninitialized and launchGame
        // keeps throwing.
        initialized.set(true);
    }

    /**
     * 设置游戏代理
     *
     * @param channel 代理地址
     */
    public void setChannel(String channel) {
        // Despite the parameter name, the value is passed to ApiConfig.setProxyHost.
        ApiConfig.setProxyHost(channel);
    }

    /**
     * 请求空闲游戏设备
     *
     * @param gameInfo 要启动的游戏对象
     * @param callback 请求回调
     * @throws IllegalStateException 如果 SDK 未初始化
     */
    public void launchGame(@NonNull GameInfo gameInfo, boolean forceNew,@NonNull RankCallback<SdkBridge> callback) {
        // Throws IllegalStateException before the callback is ever invoked.
        checkInitialized();

        // 网络可用性预检查
        if (!NetworkUtils2.isNetworkAvailable(appContext)) {
            // A missing network is reported through the callback with null data rather than as an
            // exception.
            callback.onResult(null, -1002);
            return;
        }

        // 检查是否存在未准备好的当前会话
        if (currentSession != null && !currentSession.isReady()) {
            // A current session that is ready does not block a new launch; only one that exists
            // and is not ready does.
            callback.onResult(null, -1005);
            return;
        }

        // 记录用户启动游戏请求
        Analytics.trackEvent(appContext, "prpgp", gameInfo.gameName);
        // Passed to GameLaunchCallback so onDeviceReady can log how long device allocation took.
        long startTime = System.currentTimeMillis();

        // 委托给DeviceRequester处理设备请求，并传递回调
        requester.requestDevice(
                DeviceInfo2.DeviceType.GAME,
                String.valueOf(gameInfo.appId),
                forceNew,
                new GameLaunchCallback(this, gameInfo, callback, startTime)
        );
    }

    /**
     * 请求空闲游戏设备
     *
     * @param gameInfo 要启动的游戏对象
     * @param callback 请求回调
     * @throws IllegalStateException 如果 SDK 未初始化
     */
    public void launchGame(@NonNull GameInfo gameInfo,@NonNull RankCallback<SdkBridge> callback) {
        launchGame(gameInfo, false, callback);
    }

    @Nullable
    public final GameInfo2 getGameInstance(@NonNull GameInfo gameInfo) {
        // Example: the first lookup for appId 42 misses the cache, fetches the game and stores it,
        // and a second lookup returns the cached object. If the fetch returns null, null is
        // returned and GameLaunchCallback reports -1007.
        GameInfo2 game = gameInstances.get(gameInfo.appId);
        if (game == null) {
            game = AppInfoApi.fetchGameInfo(appContext, gameInfo.appId);
            if (game == null) {
                return null;
            }
            gameInstances.put(gameInfo.appId, game);
        }
        return game;
    }

    public final void checkInitialized() {
        if (!initialized.get()) {
            throw new IllegalStateException("SDK not initialized, please call 'init' method first");
        }
    }

    @Override
    public void onResult(QueueRankInfo queueRankInfo, int msgCode) {
        // Any other code is ignored, and queueRankInfo is never read.
        if (msgCode == 1007) {
            // 待处理会话成为当前会话
            currentSession = pendingSession;
            pendingSession = null;
        }else if (msgCode == 1008) {
            // 丢弃待处理会话
            pendingSession = null;
        }
    }
}
