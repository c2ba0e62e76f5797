/*
 * Replaces any error from the game-rank fetch with a new empty GameRankSearchBean, so
 * fetchGameRankSearch subscribers get a value instead of an error.
 */
package com.elvevan.component.advertising;

import com.elvevan.component.basecomponent.bean.GameRankSearchBean;

import io.reactivex.functions.Function;

public class GameRankErrorFallback implements Function<Throwable, GameRankSearchBean> {
    public final AdManager adManager;

    public GameRankErrorFallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public GameRankSearchBean apply(Throwable throwable) throws Exception {
        return new GameRankSearchBean();
    }
}
