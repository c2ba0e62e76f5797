package lib.app.core.event.game;

/**
 * EventBus：在设置里重启了游戏
 */
public class SettingsRestartEvent {
}
