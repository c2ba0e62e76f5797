/*
 * Response envelope whose resultData is a DoudizhuBean; isSuccess comes from BaseRspBean.
 */
package cn.telvebex.gamehall.model.bean.rsp;

import cn.telvebex.gamehall.model.bean.DoudizhuBean;

public class DoudizhiResponse extends BaseRspBean<DoudizhuBean> {
}
