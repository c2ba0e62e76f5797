// SKELETON
package lib.core.app.widget.handler;

public class DelayedTaskHandler {
}
