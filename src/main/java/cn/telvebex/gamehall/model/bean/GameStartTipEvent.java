package cn.telvebex.gamehall.model.bean;

/**
 * EventBus：启动提示已处理，排队页关闭
 */
public class GameStartTipEvent {
}
