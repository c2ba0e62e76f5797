/*
 * Loads the game-library lists: one page of featured subjects, of a console classify's games, or
 * of a classify's games. Each request starts from a map holding the current user's id when logged
 * in, adds its paging fields and posts to its endpoint. A Callback subclass then routes the
 * outcome. Success goes to the matching loaded method, a server rejection goes to onLoadFailed
 * with its type code, and a connection failure goes to onRequestFailed.
 */
package app.gamehall.common.mvp.presenter;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.gamelibrary.SelectSubjectsBean;
import cn.telvebex.gamehall.model.bean.rsp.vip.ClassifyBeen;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;
import lib.app.core.util.user.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏库列表：精选专题、主机游戏、游戏分类中的游戏。
 * <p>
 * 服务端拒绝时回调 {@link GameListView#onLoadFailed(int)}，码：11 精选专题，13 主机游戏，14 游戏分类中的游戏；
 * 网络失败回调 {@link GameListView#onRequestFailed()}。
 */
public class GameListPresenter {

    public static final int FAIL_SUBJECTS = 11;
    public static final int FAIL_HOST_GAMES = 13;
    public static final int FAIL_CLASSIFY_GAMES = 14;

    /**
     * Page size for the two classify requests; requestSubjects takes its own size from the caller.
     */
    public static final int PAGE_SIZE = 10;

    public interface GameListView {
        void onSubjectsLoaded(List<SelectSubjectsBean> subjects);

        void onHostGamesLoaded(ClassifyBeen classifyBeen);

        void onClassifyGamesLoaded(ClassifyBeen classifyBeen);

        void onGameListLoaded(List<GameDetail> gameList);

        void onLoadFailed(int type);

        void onRequestFailed();
    }

    /**
     * Set once in the constructor and called with no null check, so it must be non-null.
     */
    private final GameListView view;

    public GameListPresenter(GameListView view) {
        this.view = view;
    }

    /**
     * Builds a fresh map on each call, so requests never share parameters. userId is added only
     * when UserManager has a user, so logged-out requests omit it.
     */
    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        if (UserManager.getInstance().getUser() != null) {
            params.put("userId", UserManager.getInstance().getUser().getUserId());
        }
        return params;
    }

    /**
     * Gives every request the same failure routing, so each subclass only supplies success.
     * failType picks the code passed to onLoadFailed, for example 13 for console games. It is an
     * inner class so it can reach the presenter's view.
     */
    private abstract class Callback implements ResponseCallback {
        private final int failType;

        Callback(int failType) {
            this.failType = failType;
        }

        @Override
        public void fail(String code, String msg) {
            view.onLoadFailed(failType);
        }

        @Override
        public void connectFail(String code) {
            view.onRequestFailed();
        }
    }

    /**
     * One page of featured topics.
     */
    public void requestSubjects(int pageNumber, int pageSize, int type) {
        Map<String, Object> params = params();
        params.put("pageNumber", pageNumber);
        // Here pageSize comes from the caller, unlike the other two requests, which use PAGE_SIZE.
        params.put("pageSize", pageSize);
        params.put("type", type);
        ApiClient.getInstance().post("game/subject/v1.0.0/querySubjects", params, SelectSubjectsBean.class, new Callback(FAIL_SUBJECTS) {
            @Override
            public void success(Object data) {
                view.onSubjectsLoaded(((SelectSubjectsBean) data).resultData);
            }
        });
    }

    /**
     * One page of a console classify's games; queryTime pins the list the first page came from.
     */
    public void requestHostGames(int classifyId, int pageNumber, int hostFlag, String queryTime) {
        Map<String, Object> params = params();
        params.put("classifyId", classifyId);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", PAGE_SIZE);
        params.put("hostFlag", hostFlag);
        // Page 1 never sends queryTime, even when one is given. For example, page 3 with a time
        // sends it, while page 1 with the same time does not.
        if (queryTime != null && pageNumber > 1) {
            params.put("queryTime", queryTime);
        }
        ApiClient.getInstance().post("game/gameClassify/v1.0.0/queryHostGames", params, ClassifyBeen.class, new Callback(FAIL_HOST_GAMES) {
            @Override
            public void success(Object data) {
                view.onHostGamesLoaded((ClassifyBeen) data);
            }
        });
    }

    /**
     * One page of a classify's games.
     */
    public void requestClassifyGames(int classifyId, int pageNumber) {
        Map<String, Object> params = params();
        params.put("classifyId", classifyId);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", PAGE_SIZE);
        // memberAreaFlag is always 0 from this method; callers cannot change it.
        params.put("memberAreaFlag", 0);
        ApiClient.getInstance().post("game/gameClassify/v1.0.0.9/queryClassifyGamesOfGenuine", params, ClassifyBeen.class, new Callback(FAIL_CLASSIFY_GAMES) {
            @Override
            public void success(Object data) {
                view.onClassifyGamesLoaded((ClassifyBeen) data);
            }
        });
    }
}
