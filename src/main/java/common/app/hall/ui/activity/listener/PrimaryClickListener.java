// SKELETON
package common.app.hall.ui.activity.listener;

public class PrimaryClickListener {
}
