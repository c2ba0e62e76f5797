// SKELETON
package hall.app.core.event;

public class CollectStateEvent {
}
