/*
 * Response type whose payload is a list of reminder entries. Each entry has reminder text, a url,
 * a task id and type, and a red-dot flag.
 */
package cn.telvebex.gamehall.model.bean.rsp.mine;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import java.util.List;

/**
 * 获取消息提醒
 *
 */
public class ReminderInfoBean extends BaseRspBean<List<ReminderInfoBean.ResultData>> {

    /**
     * ResultData is an inner, non-static class, so creating one with new needs an enclosing
     * ReminderInfoBean instance.
     */
    public class ResultData {
        public String reminder;
        public String url;
        public int shareId;//消息任务id
        public int reminderType;//消息任务类型
        public int redPoint = 1;//小红点 0-不显示 1-显示

        /**
         * An entry made with new reports 1 here until setRedPoint changes it, so its dot counts as
         * shown by default.
         */
        public int getRedPoint() {
            return redPoint;
        }

        public String getReminder() {
            return reminder;
        }

        public int getReminderType() {
            return reminderType;
        }

        public int getShareId() {
            return shareId;
        }

        public String getUrl() {
            return url;
        }

        public void setRedPoint(int redPoint) {
            this.redPoint = redPoint;
        }

        public void setReminder(String reminder) {
            this.reminder = reminder;
        }

        public void setReminderType(int reminderType) {
            this.reminderType = reminderType;
        }

        public void setShareId(int shareId) {
            this.shareId = shareId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
