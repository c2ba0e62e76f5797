// SKELETON
package core.app.common.ui.widget;

public class ExpandAnimationListener {
}
