// SKELETON
package mobile.app.common.event;

public class LongConnectEvent {
}
