// SKELETON
package app.main.core.ui.adapter.vip;

public class PlayClickListener {
}
