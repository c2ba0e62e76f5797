/*
 * Sends three server requests for a game and routes their results. queryGameDetail hands the
 * detail to the QueryCallback, load hands member rights to a MemberRightsCallback, and
 * requestLaunch reports to the DetailDataListener. All requests share the params map of game id,
 * device id and, when signed in, user id. The listener comes from the Context when it implements
 * DetailDataListener and can be replaced with setListener; every listener call is skipped while it
 * is null.
 */
package lib.app.core.util.game;

import android.content.Context;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;
import cn.telvebex.gamehall.model.bean.rsp.gamedetail.GameBaseInfo;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.ToastUtil;
import lib.app.core.util.user.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏详情与启动资格：查询详情，查询当前账号的会员权益，向服务端申请启动云游戏。
 * 申请结果交给 {@link DetailDataListener}：可以启动时给出本次会话的会员信息（含试玩剩余时长），
 * 不能启动时给出弹窗类型（服务端返回码）。
 */
public class GameDetailLoader {

    public static final String PATH_DETAIL = "game/gameDetail/v1.0.0/queryGameDetail";
    public static final String PATH_VIP_INFO = "member/memberQuery/v9.0.0/queryUserVipInfo";
    public static final String PATH_APPLY_START = "game/cloudGame/v1.0.0/applyStart";

    /**
     * 详情查询结果
     */
    public interface QueryCallback {
        void onQuery(GameDetail detail);
    }

    /**
     * 会员权益查询结果
     */
    public interface MemberRightsCallback {
        void onMemberRights(UserVipInfoBeen.ResultDataBean rights);
    }

    public static class DetailRsp extends BaseRspBean<GameBaseInfo> {
    }

    private final Context context;
    /**
     * Null unless the context implements DetailDataListener or setListener was called; while null,
     * launch results and detail failures are dropped.
     */
    private DetailDataListener listener;
    private QueryCallback queryCallback;

    public GameDetailLoader(Context context) {
        this.context = context;
        if (context instanceof DetailDataListener) {
            listener = (DetailDataListener) context;
        }
    }

    public void setListener(DetailDataListener listener) {
        this.listener = listener;
    }

    public void setQueryCallback(QueryCallback queryCallback) {
        this.queryCallback = queryCallback;
    }

    /**
     * userId is added only when a user object exists, so guest requests carry just gameId and
     * deviceId; a null gameId is put as is.
     */
    private static Map<String, Object> params(String gameId) {
        Map<String, Object> params = new HashMap<>();
        params.put("gameId", gameId);
        params.put("deviceId", LoadingUtil.getDeviceId());
        if (UserManager.getInstance().getUser() != null) {
            params.put("userId", UserManager.getInstance().getUser().getUserId());
        }
        return params;
    }

    public void queryGameDetail(String gameId) {
        ApiClient.getInstance().post(PATH_DETAIL, params(gameId), DetailRsp.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                // A response without resultData still reaches the callback, as a null detail.
                GameBaseInfo info = ((DetailRsp) data).resultData;
                if (queryCallback != null) {
                    queryCallback.onQuery(info == null ? null : info.gameInfoResp);
                }
            }

            @Override
            public void fail(String code, String msg) {
                // Both a server error and a connection failure ask the listener to retry; the
                // QueryCallback is not called on failure.
                if (listener != null) {
                    listener.retryQuery();
                }
            }

            @Override
            public void connectFail(String code) {
                if (listener != null) {
                    listener.retryQuery();
                }
            }
        });
    }

    /**
     * Asks the server whether the game may start now for this account. A game that is not on the
     * shelf is refused here.
     */
    public void requestLaunch(UserVipInfoBeen.ResultDataBean vipInfo, final GameDetail detail, int gameType) {
        if (detail == null) {
            return;
        }
        // A null detail is ignored silently. putawayStatus "0" gets the NOT_ON_SHELF popup (11)
        // and no request is sent.
        if ("0".equals(detail.putawayStatus)) {
            if (listener != null) {
                listener.showErrorPopup(PopupType.NOT_ON_SHELF);
            }
            return;
        }
        Map<String, Object> params = params(detail.gameId);
        params.put("gameType", gameType);
        ApiClient.getInstance().post(PATH_APPLY_START, params, UserVipInfoBeen.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                if (listener != null) {
                    // stopRocketAnim runs first, so the waiting animation has ended before
                    // onGameDetailLoaded handles this session's rights.
                    listener.stopRocketAnim();
                    listener.onGameDetailLoaded(detail, ((UserVipInfoBeen) data).resultData);
                }
            }

            @Override
            public void fail(String code, String msg) {
                if (listener != null) {
                    // The server code becomes the popup type: "403" gives 403, and a non-numeric
                    // or null code gives DEFAULT (10).
                    listener.showErrorPopup(PopupType.parse(code));
                }
            }

            @Override
            public void connectFail(String code) {
                if (listener != null) {
                    // A connection failure passes no popup type at all, an empty varargs array.
                    listener.showErrorPopup();
                }
            }
        });
    }

    /**
     * A restart of the same game (another line, play again) goes through the same check.
     */
    public void launchGame(GameDetail detail, boolean redirect) {
        // A null detail gives game type 0, but requestLaunch then returns at once.
        requestLaunch(null, detail, detail == null ? 0 : detail.cloudGameType);
    }

    /**
     * Loads the member rights of the signed-in account; a guest gets empty rights.
     */
    public void load(GameDetail detail, boolean showToast, final MemberRightsCallback callback, boolean fresh) {
        // A guest gets a ResultDataBean with an empty MemberRightsBean and no request is sent, so
        // callers can read memberRights without a null check.
        if (!UserManager.getInstance().isLogin()) {
            UserVipInfoBeen.ResultDataBean guest = new UserVipInfoBeen.ResultDataBean();
            guest.memberRights = new UserVipInfoBeen.ResultDataBean.MemberRightsBean();
            callback.onMemberRights(guest);
            return;
        }
        ApiClient.getInstance().post(PATH_VIP_INFO, params(detail == null ? null : detail.gameId), UserVipInfoBeen.class,
                new ResponseCallback() {
                    @Override
                    public void success(Object data) {
                        callback.onMemberRights(((UserVipInfoBeen) data).resultData);
                    }

                    // On failure the callback is never invoked; showToast only decides whether the
                    // user sees the message.
                    @Override
                    public void fail(String code, String msg) {
                        if (showToast) {
                            ToastUtil.show(msg);
                        }
                    }

                    @Override
                    public void connectFail(String code) {
                        if (showToast) {
                            ToastUtil.show("网络异常，请检查网络");
                        }
                    }
                });
    }

    /**
     * 启动失败时的弹窗类型
     */
    public static class PopupType {
        /**
         * Popup types share one int space with the server's result codes, which parse passes
         * through unchanged.
         */
        public static final int DEFAULT = 10;
        public static final int NOT_ON_SHELF = 11;

        /**
         * The server's result code as the popup type; anything not a number is the default.
         */
        public static int parse(String code) {
            try {
                return Integer.parseInt(code);
            } catch (Exception e) {
                return DEFAULT;
            }
        }
    }
}
