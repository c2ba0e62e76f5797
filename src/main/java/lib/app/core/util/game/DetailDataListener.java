/*
 * Receives the outcome of a GameDetailLoader launch: rights when the start is allowed, a popup
 * type otherwise; the default methods are optional hooks.
 */
package lib.app.core.util.game;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;

/**
 * GameDetailLoader 的结果：游戏可以启动（附会员信息），或启动失败（附弹窗类型）
 */
public interface DetailDataListener {

    void onGameDetailLoaded(GameDetail gameDetail, UserVipInfoBeen.ResultDataBean vipInfo);

    void showErrorPopup(int... type);

    /**
     * 查询游戏详情失败
     */
    default void retryQuery() {
    }

    /**
     * 启动请求已发出，可以停止等待动画
     */
    default void stopRocketAnim() {
    }
}
