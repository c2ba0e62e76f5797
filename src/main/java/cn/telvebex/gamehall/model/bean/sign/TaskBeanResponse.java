/*
 * Wraps a task list response whose payload Data holds an ArrayList of TaskBean; the list stays
 * null until set.
 */
package cn.telvebex.gamehall.model.bean.sign;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.ArrayList;

public final class TaskBeanResponse extends BaseRspBean<TaskBeanResponse.Data> {
    public static final class Data {
        public ArrayList<TaskBean> list;

        public final ArrayList<TaskBean> getList() {
            return this.list;
        }

        public final void setList(ArrayList<TaskBean> list) {
            this.list = list;
        }
    }
}
