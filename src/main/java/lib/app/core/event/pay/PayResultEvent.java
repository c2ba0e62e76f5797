/*
 * Mutable event; both flags start false until the sender sets them.
 */
package lib.app.core.event.pay;

/**
 * EventBus：从订购相关页面离开时的支付结果，及玩游戏时长是否已用完
 */
public class PayResultEvent {

    public boolean isPaySuccess;
    public boolean isTimeOut;
}
