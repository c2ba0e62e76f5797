// SKELETON
package lib.app.core.ui.activity.cloud;

public class ResolutionTipClickListener {
}
