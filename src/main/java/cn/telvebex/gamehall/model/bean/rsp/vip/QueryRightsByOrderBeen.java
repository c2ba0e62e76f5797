/*
 * Response envelope whose only data is the rights expiry time, kept as a string with no parsing.
 */
package cn.telvebex.gamehall.model.bean.rsp.vip;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

/**
 * 按订单查询到的会员权益
 */
public class QueryRightsByOrderBeen extends BaseRspBean<QueryRightsByOrderBeen.ResultDataBean> {

    public static class ResultDataBean {
        /**
         * 权益到期时间
         */
        public String expireTime;
    }
}
