package lib.app.core.event.pay;

/**
 * EventBus：会员订购或兑换成功，各页面刷新或关闭
 */
public class PaySuccessEvent {
}
