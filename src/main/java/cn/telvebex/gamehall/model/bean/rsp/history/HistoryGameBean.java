/*
 * Response type whose payload is a list of entries, each grouping a title, an integer type and a
 * list of GameDetail records.
 */
package cn.telvebex.gamehall.model.bean.rsp.history;

import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.ArrayList;

public class HistoryGameBean extends BaseRspBean<ArrayList<HistoryGameBean.ResultDataEntity>> {
    /**
     * ResultDataEntity is an inner, non-static class, so creating one with new needs an enclosing
     * HistoryGameBean instance.
     */
    public class ResultDataEntity{
        public ArrayList<GameDetail> history;
        public String title;
        public int type;

        public ArrayList<GameDetail> getHistory() {
            return history;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setHistory(ArrayList<GameDetail> history) {
            this.history = history;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
