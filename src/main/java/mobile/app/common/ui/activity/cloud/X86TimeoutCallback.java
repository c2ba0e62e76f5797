// SKELETON
package mobile.app.common.ui.activity.cloud;

public class X86TimeoutCallback {
}
