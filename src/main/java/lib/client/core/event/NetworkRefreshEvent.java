// SKELETON
package lib.client.core.event;

public class NetworkRefreshEvent {
}
