// SKELETON
package core.app.common.event;

public class RefreshEvent {
}
