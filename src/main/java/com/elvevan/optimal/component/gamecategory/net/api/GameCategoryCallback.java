/*
 * Lists the callbacks a game category screen can receive from a request: typed results for ads,
 * lists, home, rank, detail and comments, raw string or array results paired with a code, error
 * codes, and lifecycle signals such as completion, cancel, empty and retry.
 */
package com.elvevan.optimal.component.gamecategory.net.api;

import com.elvevan.optimal.component.gamecategory.net.beans.GameDetailBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameListResponseBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameNodeBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameRankBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameRecommendBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameResponseBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameSummaryBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameTypeBean;

import java.util.List;

public interface GameCategoryCallback {
    void onAdListLoaded(List<GameSummaryBean> data);
    void onAdLoaded(GameSummaryBean data);
    void onListLoaded(List<GameNodeBean> data);
    /**
     * GameListResponseBean is the type HomeDataZipper builds from the carousel response and video
     * ad.
     */
    void onHomeLoaded(GameListResponseBean data);
    void onRankListLoaded(List<GameRankBean> data);
    /**
     * Receives the GameResponseBean type that both RankDataZipper and DetailDataZipper build.
     */
    void onRankLoaded(GameResponseBean data);
    void onBriefListLoaded(List<GameTypeBean> data);
    void onDetailLoaded(GameRecommendBean recommendBean);
    void onCommentListLoaded(List<GameDetailBean> data);
    void onErrorCode(int code);
    void onStringResult(String result, int code);
    void onArrayLoaded(String[] data, int code);
    void onFlagChanged(boolean isCollected);
    void onComplete();
    void onFinish();
    void onCancel();
    void onEmpty();
    void onRetry();
}
