// SKELETON
package lib.core.app.event;

public class NetworkChangeEvent {
}
