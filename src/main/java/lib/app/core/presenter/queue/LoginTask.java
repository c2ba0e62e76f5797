/*
 * Runs the cloud game queue against four server endpoints and reports each step to a
 * QueueCallback. A check posts PATH_CHECK and sorts the state it gets back. State 0 ends the queue
 * at once through onQueueTimeout(false), state 3 goes to onGameOverheat, and any other state goes
 * to onQueryResult. When the caller asks for polling, startQuery asks for the queue place. While
 * the polling flag stays on, it posts the shared poll Runnable back onto the handler every
 * POLL_INTERVAL ms, until the place is "0" and onQueueTimeout(true) fires. setPolling(true) must
 * come before the first query for the loop to repeat. setPolling(false) or cancelQueue stops it by
 * clearing the flag and removing the pending Runnable.
 */
package lib.app.core.presenter.queue;

import android.content.Context;
import android.os.Handler;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;
import cn.telvebex.gamehall.model.bean.rsp.vip.ClassifyBeen;
import cn.telvebex.gamehall.model.bean.rsp.vip.QueryGameQueueUpInfoBeen;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;
import lib.app.core.util.LoadingUtil;
import lib.app.core.util.user.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 云游戏排队：查询是否需要排队，排队中按间隔查询位次，轮到时通知启动；可退出排队与获取无需排队的推荐游戏。
 * <p>
 * 服务端的排队状态：0 无需排队，1 普通排队，3 爆满，4 会员排队。
 */
public class LoginTask {

    /**
     * All four paths are posted with the map built by params(). Only PATH_QUERY is sent with the
     * constructor's gameId; the other three use the id the caller passes.
     */
    public static final String PATH_CHECK = "game/queue/v1.0.0/checkQueue";
    public static final String PATH_QUERY = "game/queue/v1.0.0/queryQueue";
    public static final String PATH_CANCEL = "game/queue/v1.0.0/cancelQueue";
    public static final String PATH_RECOMMEND = "game/queue/v1.0.0/recommendGames";

    /**
     * Only these two states get their own branch. Every other state, such as 1 or 4, is passed on
     * unchanged through onQueryResult.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_FULL = 3;

    /**
     * 排队位次查询间隔（毫秒）
     */
    public static final long POLL_INTERVAL = 3000;

    /**
     * 排队页面
     */
    public interface QueueCallback {
        void onQueryResult(int state);

        void onQueueInfo(QueryGameQueueUpInfoBeen queueInfo);

        /**
         * The queue is over: normal when the turn came, not normal when there was no queue.
         */
        void onQueueTimeout(boolean normal);

        void onGameOverheat(boolean direct);

        void onNetworkError();

        void onRecommendLoaded(ArrayList<GameDetail> games);
    }

    /**
     * 游戏中切换线路时的排队结果
     */
    public interface QueueStateCallback {
        void onQueueState(int state);
    }

    /**
     * A null resultData is read as STATE_NONE, so an empty answer ends the queue instead of
     * starting one.
     */
    public static class CheckRsp extends BaseRspBean<CheckRsp.Data> {
        public static class Data {
            public int queueState;
        }
    }

    /**
     * The id that startQuery always polls, whatever id the check or cancel calls were given.
     */
    private final String gameId;
    private final Handler handler;
    private final QueueCallback callback;
    private final int gameType;
    private final boolean member;
    /**
     * Read only by checkQueue. While it is null, that method's state result is dropped, but
     * polling can still start.
     */
    private QueueStateCallback stateCallback;
    /**
     * Set by setPolling and cleared when the place reaches "0". startQuery posts the next poll
     * only while this is true.
     */
    private boolean polling;
    /**
     * True from the moment a place request is sent until any one of its three callbacks runs.
     */
    private boolean querying;

    /**
     * A single Runnable instance, so removeCallbacks in setPolling can find and cancel the post
     * that is waiting.
     */
    private final Runnable poll = this::startQuery;

    public LoginTask(Context context, String gameId, Handler handler, QueueCallback callback, int gameType, boolean member) {
        this.gameId = gameId;
        this.handler = handler;
        this.callback = callback;
        this.gameType = gameType;
        this.member = member;
    }

    /**
     * userId is added only when a user is logged in. deviceId and the constructor's gameType and
     * member flag go into every request.
     */
    private Map<String, Object> params(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("gameId", id);
        params.put("gameType", gameType);
        params.put("member", member);
        params.put("deviceId", LoadingUtil.getDeviceId());
        if (UserManager.getInstance().getUser() != null) {
            params.put("userId", UserManager.getInstance().getUser().getUserId());
        }
        return params;
    }

    /**
     * Turning polling on starts nothing by itself. Turning it off removes the waiting post, and a
     * request already in flight sees the cleared flag in its success callback, so it does not post
     * again.
     */
    public void setPolling(boolean polling) {
        this.polling = polling;
        if (!polling && handler != null) {
            handler.removeCallbacks(poll);
        }
    }

    public boolean isQuerying() {
        return querying;
    }

    public void setQueueStateCallback(QueueStateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    /**
     * Joins the queue of the game, or learns that none is needed.
     */
    public void checkGameQueue(GameDetail detail, boolean poll, boolean vip, boolean redirect) {
        // Checks detail.gameId, while the polling that may follow asks about the constructor's
        // gameId.
        ApiClient.getInstance().post(PATH_CHECK, params(detail.gameId), CheckRsp.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                CheckRsp.Data result = ((CheckRsp) data).resultData;
                int state = result == null ? STATE_NONE : result.queueState;
                // With state 0 nothing is polled, even when poll is true.
                if (state == STATE_NONE) {
                    callback.onQueueTimeout(false);
                    return;
                }
                // An overheated game still starts the place queries when poll is true. Only state
                // 0 returns early.
                if (state == STATE_FULL) {
                    callback.onGameOverheat(false);
                } else {
                    callback.onQueryResult(state);
                }
                // This is the boolean argument, not the Runnable field of the same name.
                if (poll) {
                    startQuery();
                }
            }

            @Override
            public void fail(String code, String msg) {
                // Both a server error and a connection failure come to the caller as the same
                // onNetworkError.
                callback.onNetworkError();
            }

            @Override
            public void connectFail(String code) {
                callback.onNetworkError();
            }
        });
    }

    /**
     * The same check for a switch during play; the answer goes to the state callback.
     */
    public void checkQueue(String id, boolean poll) {
        // Same request and same state rule as checkGameQueue, but state 0 is handed to the state
        // callback like any other state.
        ApiClient.getInstance().post(PATH_CHECK, params(id), CheckRsp.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                CheckRsp.Data result = ((CheckRsp) data).resultData;
                int state = result == null ? STATE_NONE : result.queueState;
                if (stateCallback != null) {
                    stateCallback.onQueueState(state);
                }
                // Polling starts only for a real queue state and only when the caller asked for
                // it.
                if (state != STATE_NONE && poll) {
                    startQuery();
                }
            }

            @Override
            public void fail(String code, String msg) {
                // Errors still go to the main QueueCallback, not to the state callback.
                callback.onNetworkError();
            }

            @Override
            public void connectFail(String code) {
                callback.onNetworkError();
            }
        });
    }

    /**
     * Asks for the current place; place "0" ends the queue, otherwise it asks again after
     * POLL_INTERVAL while polling is on.
     */
    public void startQuery() {
        querying = true;
        ApiClient.getInstance().post(PATH_QUERY, params(gameId), QueryGameQueueUpInfoBeen.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                querying = false;
                QueryGameQueueUpInfoBeen info = (QueryGameQueueUpInfoBeen) data;
                callback.onQueueInfo(info);
                // A missing resultData counts as place "0", so an empty answer ends the queue. A
                // null queuePosition does not equal "0", so polling goes on. For example, place
                // "5" with polling on posts the next query 3000 ms later.
                String position = info.resultData == null ? "0" : info.resultData.queuePosition;
                if ("0".equals(position)) {
                    // The flag is cleared before the callback, so nothing done inside
                    // onQueueTimeout can set off another post from this request.
                    polling = false;
                    callback.onQueueTimeout(true);
                } else if (polling && handler != null) {
                    // Without a handler, startQuery asks only once.
                    handler.postDelayed(poll, POLL_INTERVAL);
                }
            }

            @Override
            public void fail(String code, String msg) {
                // Failures post nothing further, so after any error the loop stays stopped until
                // startQuery is called again.
                querying = false;
                callback.onNetworkError();
            }

            @Override
            public void connectFail(String code) {
                querying = false;
                callback.onNetworkError();
            }
        });
    }

    public void cancelQueue(String id) {
        // Polling stops locally first, so no further place query goes out after the cancel
        // request.
        setPolling(false);
        // No callback is passed, so the outcome of the cancel is never looked at.
        ApiClient.getInstance().post(PATH_CANCEL, params(id), BaseRspBean.class, null);
    }

    public void queryRecommendGames(String id) {
        ApiClient.getInstance().post(PATH_RECOMMEND, params(id), ClassifyBeen.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                ClassifyBeen been = (ClassifyBeen) data;
                // A missing resultData or game list sends no callback at all. Failures below are
                // ignored the same way.
                if (been.resultData != null && been.resultData.gameList != null) {
                    // The caller gets its own ArrayList copy of the server's list.
                    callback.onRecommendLoaded(new ArrayList<>(been.resultData.gameList));
                }
            }

            @Override
            public void fail(String code, String msg) {
            }

            @Override
            public void connectFail(String code) {
            }
        });
    }
}
