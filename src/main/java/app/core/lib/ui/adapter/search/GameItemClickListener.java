// SKELETON
package app.core.lib.ui.adapter.search;

public class GameItemClickListener {
}
