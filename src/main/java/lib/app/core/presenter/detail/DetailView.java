/*
 * Callbacks the game detail page receives. The detail and member info arrive through separate
 * methods, and onComplete marks the end of a request whatever its outcome.
 */
package lib.app.core.presenter.detail;

import cn.telvebex.gamehall.model.bean.rsp.gamedetail.GameBaseInfo;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;

/**
 * 游戏详情页
 */
public interface DetailView {
    /**
     * The detail, or null when the request failed.
     */
    void onDetailLoaded(GameBaseInfo info);

    void onVipInfoLoaded(UserVipInfoBeen vip);

    /**
     * The server has no detail for this game.
     */
    void onEmpty();

    /**
     * A request (successful or not) has finished.
     */
    void onComplete();
}
