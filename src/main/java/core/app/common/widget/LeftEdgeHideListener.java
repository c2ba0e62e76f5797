// SKELETON
package core.app.common.widget;

public class LeftEdgeHideListener {
}
