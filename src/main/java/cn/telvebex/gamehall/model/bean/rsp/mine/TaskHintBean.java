/*
 * Response type whose payload holds one task hint: its text, its id string and a red-dot state.
 */
package cn.telvebex.gamehall.model.bean.rsp.mine;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

/**
 * 任务提示
 *
 */
public class TaskHintBean extends BaseRspBean<TaskHintBean.ResultDataBean> {

    public static class ResultDataBean {
        /**
         * 任务提示
         */
        public String reminder;
        /**
         * 任务提示ID
         */
        public String reminderId;
        /**
         * 小红点 0-不显示 1-显示 -1 默认表示不请求
         */
        public int redPoint = -1;

        /**
         * Returns -1 until setRedPoint stores another value, which lets callers tell the unset
         * state apart from 0 and 1.
         */
        public int getRedPoint() {
            return redPoint;
        }

        public String getReminder() {
            return reminder;
        }

        public String getReminderId() {
            return reminderId;
        }

        /**
         * Accepts any int; nothing here limits the value to -1, 0 or 1.
         */
        public void setRedPoint(int redPoint) {
            this.redPoint = redPoint;
        }

        public void setReminder(String reminder) {
            this.reminder = reminder;
        }

        public void setReminderId(String reminderId) {
            this.reminderId = reminderId;
        }
    }
}
