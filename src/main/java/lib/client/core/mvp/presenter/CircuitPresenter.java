/*
 * Requests a launch of one GameDetail through a GameDetailLoader and retries on error. Each
 * startCircuit call counts one attempt. An error schedules another call on the main looper after
 * RETRY_DELAY_MS while fewer than MAX_ATTEMPTS were made. A success resets the count and hands
 * detail and rights to the callback; after the last failed attempt a toast is shown and the
 * callback goes back.
 */
package lib.client.core.mvp.presenter;

import android.content.Context;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;

import lib.app.core.util.ToastUtil;
import lib.app.core.util.game.DetailDataListener;
import lib.app.core.util.game.GameDetailLoader;

/**
 * 切换线路：向大厅服务端重新申请在另一条线路上启动本局游戏。申请不到时隔 3 秒再试，最多 3 次，仍不行则提示后返回。
 */
public class CircuitPresenter implements DetailDataListener {

    /**
     * 选线页
     */
    public interface CircuitCallback {
        /**
         * The game may start on the new line with these rights.
         */
        void onGameDetailLoaded(GameDetail gameDetail, UserVipInfoBeen.ResultDataBean rights);

        /**
         * The switch failed; the page goes back.
         */
        void onBackTransition();
    }

    public static final int MAX_ATTEMPTS = 3;
    public static final int RETRY_DELAY_MS = 3000;

    private final GameDetail gameDetail;
    private final Context context;
    private final CircuitCallback callback;
    private final GameDetailLoader loader;
    /**
     * Attempts made since the last success; showErrorPopup reads it to choose between retrying and
     * giving up.
     */
    private int attempts;

    public CircuitPresenter(GameDetail gameDetail, Context context, CircuitCallback callback) {
        this.gameDetail = gameDetail;
        this.context = context;
        this.callback = callback;
        this.loader = new GameDetailLoader(context);
        this.loader.setListener(this);
    }

    public void startCircuit() {
        // Counting before the request means the first failure sees 1. Failures at 1 and 2 retry
        // and the one at 3 gives up, so at most three requests are sent per round.
        attempts++;
        loader.requestLaunch(null, gameDetail, gameDetail.cloudGameType);
    }

    @Override
    public void onGameDetailLoaded(GameDetail detail, UserVipInfoBeen.ResultDataBean rights) {
        // Reset so a later switch through the same presenter gets three attempts again.
        attempts = 0;
        callback.onGameDetailLoaded(detail, rights);
    }

    @Override
    public void showErrorPopup(int... type) {
        if (attempts < MAX_ATTEMPTS) {
            // Posted to the main looper, so the retry runs on the UI thread 3 s later even if the
            // error arrived on another thread.
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(this::startCircuit, RETRY_DELAY_MS);
            return;
        }
        ToastUtil.show("线路切换失败，请稍后再试");
        callback.onBackTransition();
    }
}
