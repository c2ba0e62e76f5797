/*
 * Immutable event; false for isMobile means the switch was not to mobile.
 */
package lib.app.core.event;

/**
 * EventBus：网络类型切换，isMobile 为切到移动网络
 */
public class NetworkChangeEvent {

    public final boolean isMobile;

    public NetworkChangeEvent(boolean isMobile) {
        this.isMobile = isMobile;
    }
}
