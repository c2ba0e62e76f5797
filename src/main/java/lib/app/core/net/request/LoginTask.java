/*
 * Reloads one game's detail from the same endpoint the detail page uses and reduces the reply to
 * its GameDetail. request builds the parameters from the game id, device id, member-area flag and
 * signed-in user. The callback then receives gameInfoResp, or null for a business failure, a
 * network failure or a reply without resultData. Set the callback before the reply arrives, or the
 * result is dropped.
 */
package lib.app.core.net.request;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.gamedetail.GameBaseInfo;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.user.UserManager;
import lib.app.core.util.game.GameDetailLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 重新取一局游戏的详情（切换线路前拿到各线路的地址）
 */
public class LoginTask {

    public interface Callback {
        /**
         * @param detail the game, or null when it could not be loaded
         */
        void onResult(GameDetail detail);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void request(String gameId, boolean memberArea) {
        Map<String, Object> params = new HashMap<>();
        params.put("gameId", gameId);
        params.put("deviceId", LoadingUtil.getDeviceId());
        // Sent as 1 or 0, the same convention as the other hall requests.
        params.put("memberAreaFlag", memberArea ? 1 : 0);
        if (UserManager.getInstance().getUser() != null) {
            params.put("userId", UserManager.getInstance().getUser().getUserId());
        }
        ApiClient.getInstance().post(GameDetailLoader.PATH_DETAIL, params, GameDetailLoader.DetailRsp.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                // ApiClient routes a null parse result to connectFail, so data here is a non-null
                // DetailRsp; resultData itself may still be null.
                GameBaseInfo info = ((GameDetailLoader.DetailRsp) data).resultData;
                if (callback != null) {
                    // A reply without resultData collapses into the same null that failures give,
                    // so callers cannot tell them apart.
                    callback.onResult(info == null ? null : info.gameInfoResp);
                }
            }

            @Override
            public void fail(String code, String msg) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void connectFail(String code) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }
}
