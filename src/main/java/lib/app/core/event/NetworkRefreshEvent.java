package lib.app.core.event;

/**
 * EventBus：收到网络变化广播
 */
public class NetworkRefreshEvent {
}
