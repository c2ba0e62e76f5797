// SKELETON
package app.gamehall.core.ui.adapter.vip;

public class ItemClickListener {
}
