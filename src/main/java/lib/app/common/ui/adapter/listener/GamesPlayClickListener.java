// SKELETON
package lib.app.common.ui.adapter.listener;

public class GamesPlayClickListener {
}
