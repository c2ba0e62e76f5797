// SKELETON
package mobile.app.common.ui.activity.cloud;

public class NetRetryRunnable {
}
