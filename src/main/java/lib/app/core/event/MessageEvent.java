package lib.app.core.event;

/**
 * 页面间的通用消息事件（基类页面订阅，子类按需处理）
 */
public class MessageEvent {
}
