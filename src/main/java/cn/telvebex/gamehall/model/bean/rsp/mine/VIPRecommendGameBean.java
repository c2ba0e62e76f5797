/*
 * Response type whose payload type is the class itself. It holds a list of GameDetail records in
 * gameInfoResp with a plain getter and setter.
 */
package cn.telvebex.gamehall.model.bean.rsp.mine;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.List;

public class VIPRecommendGameBean extends BaseRspBean<VIPRecommendGameBean> {
    public List<GameDetail> gameInfoResp;

    public List<GameDetail> getGameInfoResp() {
        return gameInfoResp;
    }

    public void setGameInfoResp(List<GameDetail> gameInfoResp) {
        this.gameInfoResp = gameInfoResp;
    }
}
