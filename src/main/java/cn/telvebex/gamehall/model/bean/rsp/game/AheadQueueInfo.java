/*
 * Response type for a queue check. Its payload reports, as a string, whether play is allowed, plus
 * a flag for a full queue and a prompt text.
 */
package cn.telvebex.gamehall.model.bean.rsp.game;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

public class AheadQueueInfo extends BaseRspBean<AheadQueueInfo.ResultDataBean> {

    public static class ResultDataBean {
        /**
         * 是否能玩
         */
        public String canPlay;
        /**
         * 队列已满：true，队列未满：false
         */
        public boolean instanceOverFlowed;
        /**
         * 提示文本
         */
        public String queueUpReason;
    }
}
