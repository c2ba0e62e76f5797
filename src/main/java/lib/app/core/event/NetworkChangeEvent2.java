package lib.app.core.event;

/**
 * EventBus：网络连上或断开（云游戏页据此重连或提示）
 */
public class NetworkChangeEvent2 {
}
