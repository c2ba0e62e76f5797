// SKELETON
package hall.app.core.ui.activity.detail;

public class OpenVipClickListener {
}
