/*
 * Static entry points that hand out the native info, splash and reward-video holders, each
 * delegating straight to the matching HolderFactory method.
 */
package com.zalrovik.advsdk.fuse.view.holder;

import com.zalrovik.advsdk.fuse.view.hodler.impl.HolderFactory;

public class ZQNativeAdHelper {


    /**
     * 获取信息流管理对象
     * @return 数据管理器
     */
    public static ZQNativeInfoHolder getNativeInfoHolder(){
        return HolderFactory.createNativeInfoHolder(); //获取数据管理类
    }


    /**
     * 获取闪屏管理对象。
     * @return 闪屏广告管理器。
     */
    public static ZQNativeSplashHolder getNativeSplashHolder(){
        return HolderFactory.createNativeSplashHolder(); //闪屏管理器
    }

    /**
     * 获取激励管理Holder
     * @return 激励广告管理器。
     */
    public static ZQRewardVideoHolder getRewardVideoHolder(){
        return HolderFactory.createRewardVideoHolder(); //激励广告管理器
    }
}
