/*
 * Keeps the adapter's selected-item list in step with checkbox changes, then recomputes the
 * all-selected flag and passes it with the selected count to the adapter's listener.
 */
package com.elvevan.optimal.component.gamecategory;

import com.elvevan.optimal.component.gamecategory.model.GameItem;

/**
 * 列表项选中状态变化监听器
 * 处理列表项的勾选状态变化，并通知外部监听器
 */
public class ItemSelectionListener implements GameHistoryAdapter.SelectionListener {
    public final GameHistoryAdapter adapter;

    public ItemSelectionListener(GameHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelectedChanged(GameItem item, boolean selected) {
        if (item != null) {
            // The contains checks stop an item reported as selected twice from being added twice,
            // and make deselecting an item that is not in the list a no-op.
            if (selected && !GameHistoryAdapter.getSelectedItems(adapter).contains(item)) {
                GameHistoryAdapter.getSelectedItems(adapter).add(item);
            } else if (!selected && GameHistoryAdapter.getSelectedItems(adapter).contains(item)) {
                GameHistoryAdapter.getSelectedItems(adapter).remove(item);
            }
        }
        if (GameHistoryAdapter.getListener(adapter) != null) {
            // All-selected is a size comparison: 3 selected of 3 items gives true, 2 of 3 gives
            // false, and 0 of 0 also gives true. The flag is only recomputed when a listener is
            // set.
            adapter.setAllSelected(GameHistoryAdapter.getSelectedItems(adapter).size() == GameHistoryAdapter.getItems(adapter).size());
            GameHistoryAdapter.getListener(adapter).onSelectionChanged(GameHistoryAdapter.isAllSelected(adapter), GameHistoryAdapter.getSelectedItems(adapter).size());
        }
    }
}
