// SKELETON
package shared.app.core.ui.activity.vip;

public class BackClickListener {
}
