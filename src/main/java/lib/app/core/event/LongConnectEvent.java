package lib.app.core.event;

/**
 * EventBus：长连接通知串流已开始
 */
public class LongConnectEvent {
}
