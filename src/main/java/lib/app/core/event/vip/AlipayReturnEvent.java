package lib.app.core.event.vip;

/**
 * EventBus：从支付宝支付页返回了应用
 */
public class AlipayReturnEvent {
}
