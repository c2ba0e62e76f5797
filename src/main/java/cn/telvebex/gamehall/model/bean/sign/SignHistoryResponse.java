/*
 * Wraps a history response whose payload Data pairs an ArrayList of SignHistoryBean with a Long
 * queryTime; both start null until set.
 */
package cn.telvebex.gamehall.model.bean.sign;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.ArrayList;

public final class SignHistoryResponse extends BaseRspBean<SignHistoryResponse.Data> {
    public static final class Data {
        public ArrayList<SignHistoryBean> list;
        /**
         * Boxed, so a payload that never sets it leaves null rather than 0.
         */
        public Long queryTime;

        public final ArrayList<SignHistoryBean> getList() {
            return this.list;
        }

        public final Long getQueryTime() {
            return this.queryTime;
        }

        public final void setList(ArrayList<SignHistoryBean> list) {
            this.list = list;
        }

        public final void setQueryTime(Long queryTime) {
            this.queryTime = queryTime;
        }
    }
}
