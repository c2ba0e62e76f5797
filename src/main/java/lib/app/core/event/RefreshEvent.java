package lib.app.core.event;

/**
 * 会员专区需要重新加载（如登录状态变化）
 */
public class RefreshEvent {
}
