package lib.app.core.event.game;

/**
 * EventBus（粘性）：云游戏画面已出现，排队与线路页关闭
 */
public class GameStartEvent {
}
