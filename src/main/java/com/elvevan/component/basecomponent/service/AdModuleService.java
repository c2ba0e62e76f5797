/*
 * Contract for an ad module that other components call through. Asynchronous loads report to
 * callback interfaces, and rank and ad data come back as RxJava Observables. Factory methods build
 * view contracts that take ad or rank beans through setData.
 */
package com.elvevan.component.basecomponent.service;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.elvevan.component.basecomponent.videoplayer.MyJzvdStd;

import java.util.List;

/**
 * 广告模块服务接口
 */
public interface AdModuleService {
    
    // 广告加载回调接口
    interface AdListCallback {
        /**
         * Takes the DataBean entries of an AdBean, the same element type the ad item and video
         * views receive.
         */
        void onAdsLoaded(List<AdBean.DataBean> adList);
    }
    
    // 开屏广告接口
    interface SplashAd {
        void prepare();
        void show();
        void start();
        void pause();
        void destroy();
        /**
         * Finish and jump report through separate single-method listeners, so each outcome can
         * have its own handler.
         */
        void setOnSplashAdFinishListener(OnSplashAdFinishListener listener);
        void setOnSplashAdJumpListener(OnSplashAdJumpListener listener);
    }
    
    // 开屏广告回调接口
    interface SplashAdCallback {
        /**
         * Delivers a ready SplashAd; failures arrive as a plain string in onSplashAdError.
         */
        void onSplashAdReady(SplashAd splashAd);
        void onSplashAdError(String error);
    }
    
    // 开屏广告加载接口
    void loadSplashAd(Context context, int width, int height, SplashAdCallback callback);
    
    // 广告数据加载接口
    void loadAds(Context context, int page, AdListCallback callback);
    
    // 根据广告位类型加载广告数据接口
    void loadAdsByPosition(Context context, int adPosition, AdListCallback callback);
    
    // 检查广告模块是否开启接口
    boolean isAdEnabled(Context context);
    
    // 开屏广告监听接口
    interface OnSplashAdFinishListener {
        void onFinish();
    }
    
    interface OnSplashAdJumpListener {
        void onJump();
    }
    
    // 排行榜View接口
    interface RankView2 {
        /**
         * Takes the whole GameRankSearchBean, whereas ModularView takes one of its ModularListBean
         * entries.
         */
        void setData(GameRankSearchBean data);
    }
    
    // 排行榜数据接口
    io.reactivex.Observable<GameRankSearchBean> fetchGameRankSearch(Context context);
    
    // 广告数据接口
    io.reactivex.Observable<AdBean> fetchFeedAd(Context context);
    
    // 广告数据接口
    io.reactivex.Observable<AdBean> fetchVideoAd(Context context);
    
    // 广告项View接口
    interface AdItemView {
        void setData(AdBean.DataBean data);
    }
    
    // 视频播放View接口
    interface VideoPlayerView {
        void setData(AdBean.DataBean data);
        void setVideoViewCallBack(Jzvd.CallBack callBack);
        /**
         * Exposes the underlying MyJzvdStd player so callers can control it directly.
         */
        MyJzvdStd getVideoView();
        boolean isVideoPlaying();
    }
    
    // 视频广告View接口
    interface VideoAdView {
        /**
         * Matches VideoPlayerView, except that it reports readiness through isVideoReady instead
         * of whether it is playing.
         */
        void setData(AdBean.DataBean data);
        void setVideoViewCallBack(Jzvd.CallBack callBack);
        MyJzvdStd getVideoView();
        boolean isVideoReady();
    }
    
    // 对话框回调接口
    interface DialogCallback {
        /**
         * Receives the created Dialog, or an error string instead.
         */
        void onDialogCreated(Dialog dialog);
        void onDialogError(String error);
    }
    
    // 显示对话框接口
    void showDialog(Context context, DialogCallback callback);
    
    // 排行榜相关回调接口
    interface ModularView {
        void setData(GameRankSearchBean.ModularListBean data);
    }
    
    // RecyclerView适配器设置接口
    void setupRecyclerAdapter(Context context, RecyclerView recyclerView, RecyclerClickListener clickListener);
    
    // RecyclerView点击事件监听接口
    interface RecyclerClickListener {
        /**
         * Click events pass the tapped View; selections pass only a string id.
         */
        void onItemClick(View view);
        void onItemSelected(String id);
    }
    
    // 视图创建接口
    AdItemView createAdItemView(Context context);
    /**
     * Each factory returns one of the view contracts above for the given Context, and callers
     * supply data through its setData.
     */
    VideoPlayerView createVideoPlayerView(Context context);
    VideoAdView createVideoAdView(Context context);
    ModularView createModularView(Context context);
    RankView2 createRankView(Context context);
}
