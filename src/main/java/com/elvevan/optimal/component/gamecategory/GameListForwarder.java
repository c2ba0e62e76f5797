/*
 * Receives the game-category network callbacks and passes on only a loaded rank list, unchanged,
 * to the GameRecordSyncer given at construction. Every other callback is an empty method, so those
 * results are dropped.
 */
package com.elvevan.optimal.component.gamecategory;

import com.elvevan.optimal.component.gamecategory.net.api.GameCategoryCallback;
import com.elvevan.optimal.component.gamecategory.net.beans.GameDetailBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameListResponseBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameNodeBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameRankBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameRecommendBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameResponseBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameSummaryBean;
import com.elvevan.optimal.component.gamecategory.net.beans.GameTypeBean;

import java.util.List;

public class GameListForwarder implements GameCategoryCallback {

    /**
     * This is the target of the rank-list forward. It is never null-checked, so it must be
     * non-null by the time onRankListLoaded runs.
     */
    public final GameRecordSyncer delegate;

    public GameListForwarder(GameRecordSyncer delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdLoaded(GameSummaryBean summaryBean) {

    }

    @Override
    public void onDetailLoaded(GameRecommendBean bean) {

    }

    @Override
    public void onBriefListLoaded(List<GameTypeBean> list) {

    }

    @Override
    public void onAdListLoaded(List<GameSummaryBean> list) {

    }

    /**
     * This is the one callback with an effect. The list object goes straight to saveGameBeans with
     * no copying, filtering or empty check, so an empty list reaches the syncer as it is.
     */
    @Override
    public void onRankListLoaded(List<GameRankBean> list) {
        delegate.saveGameBeans(list);
    }

    @Override
    public void onRankLoaded(GameResponseBean bean) {

    }

    @Override
    public void onHomeLoaded(GameListResponseBean bean) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onCommentListLoaded(List<GameDetailBean> list) {

    }

    @Override
    public void onListLoaded(List<GameNodeBean> list) {

    }

    @Override
    public void onArrayLoaded(String[] array, int code) {

    }

    @Override
    public void onFlagChanged(boolean isFav) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onStringResult(String result, int code) {

    }
}
