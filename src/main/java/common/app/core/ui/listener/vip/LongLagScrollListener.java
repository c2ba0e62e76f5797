// SKELETON
package common.app.core.ui.listener.vip;

public class LongLagScrollListener {
}
