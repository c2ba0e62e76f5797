package lib.app.core.event.record;

/**
 * EventBus：游戏时长计时结束，计时相关的页面关闭
 */
public class FinishRecordTimeEvent {
}
