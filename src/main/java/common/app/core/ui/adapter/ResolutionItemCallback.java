/*
 * A single callback with no arguments, so the listener learns that an item was clicked but not
 * which one.
 */
package common.app.core.ui.adapter;

/**
 * 画质列表中点了某一项
 */
public interface ResolutionItemCallback {
    void onItemClicked();
}
