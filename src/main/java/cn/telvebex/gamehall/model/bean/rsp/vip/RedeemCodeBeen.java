/*
 * Response envelope for a redeem-code lookup. All three result values are strings, and rightsName
 * sits alongside the other two.
 */
package cn.telvebex.gamehall.model.bean.rsp.vip;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

/**
 * 兑换码查询结果：兑换后的到期时间与用于开通权益的业务码
 */
public class RedeemCodeBeen extends BaseRspBean<RedeemCodeBeen.ResultDataBean> {

    public static class ResultDataBean {
        public String businessCode;
        public String rightsName;
        public String expireTime;
    }
}
