/*
 * Wraps a response whose payload Data holds an ArrayList of TreasureBoxBean entries; the same Data
 * type is also the payload of PunchCardResponse.
 */
package cn.telvebex.gamehall.model.bean.sign;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.ArrayList;

public final class TreasureBoxResponse extends BaseRspBean<TreasureBoxResponse.Data>{
    public static final class Data {
        public ArrayList<TreasureBoxBean> list;

        public final ArrayList<TreasureBoxBean> getList() {
            return this.list;
        }

        public final void setList(ArrayList<TreasureBoxBean> list) {
            this.list = list;
        }
    }
}
