package lib.app.core.event;

/**
 * EventBus：应用被外部链接唤起，正在进行的游戏页关闭
 */
public class SchemeEvent {
}
