/*
 * Response type whose payload type is the class itself. It holds gameList, a list of entries that
 * each pair a gameIcon string with a gameId string.
 */
package cn.telvebex.gamehall.model.bean.rsp.mine;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.List;

public class GameDynamicIconBean extends BaseRspBean<GameDynamicIconBean> {
    public List<DataBean> gameList;


    /**
     * DataBean is an inner, non-static class, so creating one with new needs an enclosing
     * GameDynamicIconBean.
     */
    public class DataBean {
        public String getGameIcon() {
            return gameIcon;
        }

        public void setGameIcon(String gameIcon) {
            this.gameIcon = gameIcon;
        }

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String gameIcon;
        public String gameId;
    }
}
