package lib.app.core.event.game;

/**
 * EventBus：云游戏已退出，启动动画页关闭
 */
public class CloseGameEvent {
}
