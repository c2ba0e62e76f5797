/*
 * Response bean for placing a third-party payment order: the response data carries the order id
 * and the charge id.
 */
package cn.telvebex.gamehall.model.pay;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

/**
 * 第三方支付下单结果
 */
public class WebPaySubscribeRspBean extends BaseRspBean<WebPaySubscribeRspBean.ResultDataBean> {

    public static class ResultDataBean {
        public String orderId;
        public String chargeId;
    }
}
