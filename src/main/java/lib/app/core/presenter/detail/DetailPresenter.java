/*
 * Loads a game's detail-page data and then, when the detail is usable and a user is signed in,
 * requests that user's member rights. Both requests share parameters carrying the device id and
 * user id. On success the view gets onDetailLoaded then onComplete; when the detail is missing it
 * gets onEmpty then onComplete; on failure it gets onDetailLoaded(null) then onComplete.
 * detachView nulls the view, so replies that arrive after leaving the page are dropped.
 */
package lib.app.core.presenter.detail;

import cn.telvebex.gamehall.model.bean.rsp.gamedetail.GameBaseInfo;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.user.UserManager;
import lib.app.core.util.game.GameDetailLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏详情页数据：详情（游戏信息、图集、荣誉、商店），登录后再取会员信息
 */
public class DetailPresenter {

    private DetailView view;

    public void attachView(DetailView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * A new map on each call, because loadDetail adds gameId to it; guests send no userId.
     */
    private static Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", LoadingUtil.getDeviceId());
        if (UserManager.getInstance().getUser() != null) {
            params.put("userId", UserManager.getInstance().getUser().getUserId());
        }
        return params;
    }

    public void loadDetail(String gameId) {
        Map<String, Object> params = params();
        params.put("gameId", gameId);
        ApiClient.getInstance().post(GameDetailLoader.PATH_DETAIL, params, GameDetailLoader.DetailRsp.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                // The view is checked when the reply arrives, so a detach made while the request
                // was in flight drops the result.
                if (view == null) {
                    return;
                }
                GameBaseInfo info = ((GameDetailLoader.DetailRsp) data).resultData;
                // A missing resultData or gameInfoResp counts as empty rather than failed, and
                // stops the chain: no member request is made.
                if (info == null || info.gameInfoResp == null) {
                    view.onEmpty();
                    view.onComplete();
                    return;
                }
                view.onDetailLoaded(info);
                view.onComplete();
                // Member rights are requested only after a usable detail, and after onComplete has
                // already run.
                loadVipInfo();
            }

            @Override
            public void fail(String code, String msg) {
                if (view != null) {
                    // Failures pass null to onDetailLoaded instead of calling onEmpty, which lets
                    // the view tell an error from an empty game.
                    view.onDetailLoaded(null);
                    view.onComplete();
                }
            }

            @Override
            public void connectFail(String code) {
                if (view != null) {
                    view.onDetailLoaded(null);
                    view.onComplete();
                }
            }
        });
    }

    /**
     * The signed-in account's member rights; nothing for a guest.
     */
    public void loadVipInfo() {
        // Guests return at once, so onVipInfoLoaded is never called for them.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        ApiClient.getInstance().post(GameDetailLoader.PATH_VIP_INFO, params(), UserVipInfoBeen.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                if (view != null) {
                    view.onVipInfoLoaded((UserVipInfoBeen) data);
                }
            }

            // Failures are ignored, and the view keeps whatever member state it already showed.
            @Override
            public void fail(String code, String msg) {
            }

            @Override
            public void connectFail(String code) {
            }
        });
    }
}
