/*
 * Asks the hall server for a game's playable address. request sends the given url, the cid, the
 * vip flag and, when signed in, the user id, then hands the parsed DoudizhiResponse to the
 * GameDataCallback. A business failure and a network failure both reach the callback as null, so
 * callers only need to branch on null. Set cid and the callback before calling request.
 */
package lib.app.core.net.request;

import cn.telvebex.gamehall.model.bean.rsp.DoudizhiResponse;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;
import lib.app.core.util.user.UserManager;
import lib.app.core.util.game.GameDataCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * H5 游戏的实际地址：大厅服务端按游戏地址、本局 cid 与会员身份给出（斗地主等需要带账号的游戏）
 */
public class H5GameRequest {

    /**
     * Starts empty so the "cid" parameter is never null when request runs before cid is set.
     */
    public String cid = "";
    private final boolean isVip;
    /**
     * Read when the reply arrives, not when request is called, so a callback set in between still
     * receives the result; if it is null, the result is dropped.
     */
    private GameDataCallback callback;

    public H5GameRequest(boolean isVip) {
        this.isVip = isVip;
    }

    public void setCallback(GameDataCallback callback) {
        this.callback = callback;
    }

    public void request(String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        params.put("cid", cid);
        // The boolean is sent as 1 or 0.
        params.put("isVip", isVip ? 1 : 0);
        // Guests send no userId key at all.
        if (UserManager.getInstance().getUser() != null) {
            params.put("userId", UserManager.getInstance().getUser().getUserId());
        }
        ApiClient.getInstance().post("game/h5/v1.0.0/queryGameUrl", params, DoudizhiResponse.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                if (callback != null) {
                    callback.onDataResult(data);
                }
            }

            @Override
            public void fail(String code, String msg) {
                if (callback != null) {
                    callback.onDataResult(null);
                }
            }

            @Override
            public void connectFail(String code) {
                if (callback != null) {
                    callback.onDataResult(null);
                }
            }
        });
    }
}
