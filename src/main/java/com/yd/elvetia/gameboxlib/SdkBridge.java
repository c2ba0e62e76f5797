package com.yd.elvetia.gameboxlib;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;

import elvetia.gamebox.SdkCore;

/**
 * SDK 桥接抽象类
 * <p>
 * 核心功能：
 * 1. 管理游戏会话生命周期（{@link #release()}）
 * 2. 控制游戏界面显示（{@link #openPage(Activity, int, RankCallback)}、{@link #setFloatingVisible(boolean)}）
 *
 * <p>
 * 生命周期说明：
 * - 创建后需通过 {@link #openPage(Activity, int, RankCallback)} 打开游戏界面
 * - 使用 {@link #release()} 释放资源
 */
public abstract class SdkBridge implements SdkCore.SdkListener {

    /**
     * 当前游戏会话 Token
     */
    public String token;

    /**
     * 构造函数
     *
     * @param token 游戏会话Token
     */
    public SdkBridge(String token) {
        // Only the base constructor stores the token. Later updates depend on each subclass's
        // setToken.
        this.token = token;
    }

    /**
     * 设置当前游戏会话Token
     *
     * @param token 游戏会话Token
     */
    public abstract void setToken(String token) ;
    /**
     * 释放资源
     */
    public abstract void release();

    /**
     * 判断当前会话是否就绪
     *
     * @return true-就绪，false-未就绪
     */
    public abstract boolean isReady();


    /**
     * 设置浮标是否可见
     */
    public abstract void setFloatingVisible(boolean isFloatingVisible);

    /**
     * 在指定容器中打开游戏界面
     *
     * @param activity      宿主 Activity
     * @param containerId   容器 ID
     * @param openGameCallback 回调
     */
    public abstract void openPage(@NonNull Activity activity, @IdRes int containerId, @NonNull RankCallback<String> openGameCallback);

    /**
     * 结果回调接口
     */
    public interface ResultCallback {
        /**
         * The code is passed through unchanged. This interface gives it no meaning of its own.
         */
        void onCode(int reqcode);
    }

    /**
     * 进度监听器
     */
    public interface ProgressListener {
        void onProgress(int url, long pos);

        void onStatus(int status);
    }
}
