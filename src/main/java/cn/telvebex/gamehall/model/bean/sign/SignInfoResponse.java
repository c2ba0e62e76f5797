/*
 * Wraps a response whose payload Data carries an ArrayList of SignInfo day entries plus an Integer
 * signDays count, each null until set.
 */
package cn.telvebex.gamehall.model.bean.sign;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.ArrayList;

public final class SignInfoResponse extends BaseRspBean<SignInfoResponse.Data> {
    public static final class Data {
        public ArrayList<SignInfo> list;
        /**
         * Boxed Integer, so unboxing it before it is set throws NullPointerException.
         */
        public Integer signDays;

        public final ArrayList<SignInfo> getList() {
            return this.list;
        }

        public final Integer getSignDays() {
            return this.signDays;
        }

        public final void setList(ArrayList<SignInfo> list) {
            this.list = list;
        }

        public final void setSignDays(Integer signDays) {
            this.signDays = signDays;
        }
    }
}
