package lib.app.core.event;

/**
 * EventBus：游戏预约状态变了
 */
public class SubscribeStateEvent {
}
