/*
 * Response envelope for queue information. The position is a string, so callers compare it as text
 * or parse it.
 */
package cn.telvebex.gamehall.model.bean.rsp.vip;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

/**
 * 云游戏排队信息
 */
public class QueryGameQueueUpInfoBeen extends BaseRspBean<QueryGameQueueUpInfoBeen.ResultDataBean> {

    public static class ResultDataBean {
        /**
         * 当前排队位置，"0" 表示无需排队
         */
        public String queuePosition;
    }
}
