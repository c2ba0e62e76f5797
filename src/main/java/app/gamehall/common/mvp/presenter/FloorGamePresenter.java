/*
 * Fetches one page of a game-library floor's games by posting floorId, pageNumber and pageSize to
 * the queryFloorGames endpoint. It reports to the attached view: true with the response's
 * resultData on success, or false with null on a server rejection or a connection failure. A view
 * must be attached first, or results are dropped.
 */
package app.gamehall.common.mvp.presenter;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏库楼层里的游戏，按页
 */
public class FloorGamePresenter {

    public interface FloorGameView {
        void onFloorGamesLoaded(boolean isSuccess, List<GameDetail> floorGames);
    }

    public static class FloorGamesRsp extends BaseRspBean<List<GameDetail>> {
    }

    /**
     * Null until attachView is called. Each callback checks it, so results that arrive with no
     * view are discarded.
     */
    private FloorGameView view;

    public void attachView(FloorGameView view) {
        this.view = view;
    }

    /**
     * @param refresh true when the list starts over
     */
    public void requestFloorGames(boolean refresh, String floorId, String pageNumber, String pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("floorId", floorId);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        ApiClient.getInstance().post("game/floor/v1.0.0/queryFloorGames", params, FloorGamesRsp.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                if (view != null) {
                    // The cast relies on FloorGamesRsp.class being passed as the response type in
                    // the post call.
                    view.onFloorGamesLoaded(true, ((FloorGamesRsp) data).resultData);
                }
            }

            @Override
            public void fail(String code, String msg) {
                if (view != null) {
                    view.onFloorGamesLoaded(false, null);
                }
            }

            @Override
            public void connectFail(String code) {
                if (view != null) {
                    view.onFloorGamesLoaded(false, null);
                }
            }
        });
    }
}
