package cn.telvebex.gamehall.model.bean.rsp;

/**
 * 异常上报的返回，只有结果码
 */
public class ExceptionRspBean extends BaseRspBean<Object> {
}
