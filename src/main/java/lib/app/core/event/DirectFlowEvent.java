/*
 * Immutable event carrying one pushed message as a string.
 */
package lib.app.core.event;

/**
 * EventBus：长连接下发的定向流量消息，data 为消息内容
 */
public class DirectFlowEvent {

    public final String data;

    public DirectFlowEvent(String data) {
        this.data = data;
    }
}
