// SKELETON
package lib.app.core.event;

public class DirectFlowEvent {
}
