package cn.telvebex.gamehall.model.pay;

import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

/**
 * 第三方支付下单结果
 */
public class WebPaySubscribeRspBean extends BaseRspBean<WebPaySubscribeRspBean.ResultDataBean> {

    public static class ResultDataBean {
        public String orderId;
        public String chargeId;
        /**
         * 拉起支付所需的参数（微信 / 支付宝）
         */
        public String payInfo;
        public String thirdBusinessCode;
    }
}
