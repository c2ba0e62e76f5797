// SKELETON
package mobile.app.common.util.timer;

public class ClockUtil {
}
