// SKELETON
package mobile.app.common.widget.stream;

public class StreamStateManager {
}
