package lib.app.core.event.game;

/**
 * EventBus：游戏结束，排队、线路与时长用完页关闭
 */
public class GameFinishEvent {
}
