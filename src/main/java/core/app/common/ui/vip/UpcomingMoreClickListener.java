// SKELETON
package core.app.common.ui.vip;

public class UpcomingMoreClickListener {
}
