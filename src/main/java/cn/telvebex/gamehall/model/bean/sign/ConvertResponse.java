/*
 * Wraps a response whose payload is a Data object holding an ArrayList of ConvertBean entries; the
 * list is null until set.
 */
package cn.telvebex.gamehall.model.bean.sign;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.ArrayList;

public final class ConvertResponse extends BaseRspBean<ConvertResponse.Data>{

    public static final class Data {
        public ArrayList<ConvertBean> list;

        public final ArrayList<ConvertBean> getList() {
            return this.list;
        }

        public final void setList(ArrayList<ConvertBean> list) {
            this.list = list;
        }
    }
}
