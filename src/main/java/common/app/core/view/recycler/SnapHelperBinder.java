// SKELETON
package common.app.core.view.recycler;

public class SnapHelperBinder {
}
