/*
 * AdModuleService that does nothing. Every factory and fetch method returns null, isAdEnabled is
 * always false, and the load and dialog methods never call their callbacks.
 */
package com.elvevan.component.basecomponent.emptyservice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.elvevan.component.basecomponent.bean.AdBean;
import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.component.basecomponent.service.AdModuleService;

import io.reactivex.Observable;

public class EmptyAdService implements AdModuleService {
    @Override
    public AdItemView createAdItemView(Context context) {
        // The view factories all return null, so any caller using the result must check for null
        // first.
        return null;
    }

    @Override
    public RankView2 createRankView(Context context) {
        return null;
    }

    @Override
    public VideoAdView createVideoAdView(Context context) {
        return null;
    }

    @Override
    public VideoPlayerView createVideoPlayerView(Context context) {
        return null;
    }

    @Override
    public boolean isAdEnabled(Context context) {
        // Reports ads as disabled for every context.
        return false;
    }

    @Override
    public Observable<AdBean> fetchVideoAd(Context context) {
        // Returns null, not an empty Observable, so subscribing to the result directly throws
        // NullPointerException.
        return null;
    }

    @Override
    public Observable<AdBean> fetchFeedAd(Context context) {
        return null;
    }

    @Override
    public Observable<GameRankSearchBean> fetchGameRankSearch(Context context) {
        return null;
    }

    @Override
    public void loadAds(Context context, int adType, AdListCallback callback) {

    }

    @Override
    public void loadAdsByPosition(Context context, int position, AdListCallback callback) {

    }

    @Override
    public void setupRecyclerAdapter(Context context, RecyclerView recyclerView, RecyclerClickListener listener) {

    }

    @Override
    public void loadSplashAd(Context context, int adType, int position, SplashAdCallback callback) {

    }

    @Override
    public void showDialog(Context context, DialogCallback callback) {

    }

    @Override
    public ModularView createModularView(Context context) {
        return null;
    }
}
