/*
 * Lists the games stored in local history and tracks which ones are selected for deletion. The
 * constructor registers changeObserver with the DbManager singleton and starts an asynchronous
 * query that answers through queryCallback. parseCursor turns cursor rows into GameItems, and
 * setItems installs a list and reports emptiness or a changed first entry to the listener.
 * Selection is kept in selectedItems and shown when selectMode is on; deleteSelected removes the
 * chosen rows by game_id. unregister detaches the database listener and must be called when the
 * owner goes away.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvevan.component.basecomponent.db.DbManager;
import com.elvevan.optimal.component.gamecategory.model.GameItem;
import com.elvevan.optimal.component.gamecategory.views.HistoryDetailItemView;

import java.util.ArrayList;

/**
 * 游戏历史记录列表
 */
public class GameHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<GameItem> items;
    /**
     * Holds references to entries of items, and membership is tested through ArrayList.contains,
     * so GameItem.equals decides it.
     */
    public ArrayList<GameItem> selectedItems = new ArrayList<>();
    public Context context;
    /**
     * Passed to each row view's setSelMode on bind, and changed only through setSelectMode, which
     * rebinds every row.
     */
    public boolean selectMode;
    public boolean allSelected;
    public GameHistoryActivity.HistoryActionListener listener;
    public SelectionListener selectionListener = new ItemSelectionListener(this);
    public DbManager.QueryCallback queryCallback = new HistoryCursorCallback(this);
    public DbManager.DataChangeListener changeObserver = new HistoryRefreshCallback(this);

    public GameHistoryAdapter(Context context1) {
        context = context1;

        // unregister must remove this same observer instance for the registration to be undone.
        DbManager.getInstance(context.getApplicationContext())
                .addListener(changeObserver);

        // The query starts at once. items stays null, and getItemCount returns 0, until a list is
        // set.
        loadHistory();
    }

    public static ArrayList getSelectedItems(GameHistoryAdapter adapter) {
        return adapter.selectedItems;
    }

    public static GameHistoryActivity.HistoryActionListener getListener(GameHistoryAdapter adapter) {
        return adapter.listener;
    }

    public static boolean isAllSelected(GameHistoryAdapter adapter) {
        return adapter.allSelected;
    }

    public static ArrayList getItems(GameHistoryAdapter adapter) {
        return adapter.items;
    }

    public static void callLoadHistory(GameHistoryAdapter adapter) {
        adapter.loadHistory();
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            View itemView = ((ItemViewHolder) holder).getItemView();
            if (itemView instanceof HistoryDetailItemView) {
                HistoryDetailItemView historyItemView = (HistoryDetailItemView)itemView;
                // Mode and listener are set on every bind because a recycled view may have been
                // bound in a different mode.
                historyItemView.setSelMode(selectMode);
                historyItemView.setSelectedChangeCallback(selectionListener);
                //检查item的选中状态
                if (selectedItems.contains(items.get(position))) {
                    historyItemView.setChecked(true);
                } else {
                    historyItemView.setChecked(false);
                }
                historyItemView.setData(items.get(position));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is not used.
        View itemView = new HistoryDetailItemView(context);
        ItemViewHolder holder = new ItemViewHolder(itemView);
        return holder;
    }

    public static boolean setAllSelectedFlag(GameHistoryAdapter adapter, boolean isSelected) {
        adapter.allSelected = isSelected;
        return isSelected;
    }

    /**
     * 是否进入删除可选择模式
     */
    public void setSelectMode (boolean isSelectMode) {
        // Rows are rebound only when the mode actually changes.
        if (selectMode != isSelectMode) {
            selectMode = isSelectMode;
            notifyDataSetChanged();
        }
    }

    /**
     * 释放
     */
    public void unregister() {
        DbManager.getInstance(context.getApplicationContext())
                .removeListener(changeObserver);
    }

    public static ArrayList callParseCursor(GameHistoryAdapter adapter, Cursor cursor) {
        return adapter.parseCursor(cursor);
    }

    public void setItems(ArrayList<GameItem> datas) {
        // Example: if the current first item's name is "x" and the new list starts with "y",
        // onDataRefreshed(true) fires before the swap. A null first name, or a null or empty list
        // on either side, skips it.
        if (datas != null && items != null
                && datas.size() > 0 && items.size() > 0
                && datas.get(0).getName() != null && !datas.get(0).getName().equals(items.get(0).getName())) {
            if (listener != null) {
                listener.onDataRefreshed(true);
            }
        }
        items = datas;
        notifyDataSetChanged();

        // Emptiness is reported after the swap, including when datas is null.
        if ((items == null || items.size() == 0) && listener != null) {
            listener.onHistoryEmpty();
        }
    }

    /**
     * 加载游戏记录
     */
    public final void loadHistory () {
        // The status filter and the "time DESC" ordering are passed as SQL fragments, and the
        // resulting cursor goes to queryCallback.
        DbManager.getInstance(context.getApplicationContext())
                .queryAsync(null, "status = '2'", null, "game_id", null, "time DESC", queryCallback);
    }

    public void setAllSelected (boolean isSelected) {
        // Selecting all copies every current item into selectedItems, so items must already be
        // loaded. Deselecting clears them all. Nothing happens if the flag is unchanged.
        if (allSelected != isSelected) {
            allSelected = isSelected;

            if (allSelected) {
                selectedItems.clear();
                selectedItems.addAll(items);
            } else {
                selectedItems.clear();
            }
            notifyDataSetChanged();
        }
    }

    public void setListener (GameHistoryActivity.HistoryActionListener l) {
        listener = l;
    }

    public void deleteSelected () {
        // With nothing selected, no database call is made.
        if (selectedItems.size() == 0) {
            return;
        }

        // Builds a placeholder IN clause keyed by each item's name. For example, two selected
        // items named "a" and "b" give "game_id in (?, ?)" with args ["a", "b"].
        StringBuilder sb = new StringBuilder();
        sb.append("game_id in (");
        String[] args = new String[selectedItems.size()];
        //删除游戏
        for (int i=0; i<selectedItems.size(); i++ ) {
            GameItem item = selectedItems.get(i);
            sb.append("?");
            args[i] = String.valueOf(item.getName());
            if (i != selectedItems.size() -1) {
                sb.append(", ");
            }
        }
        sb.append(")");

        // The selection is emptied before the delete is issued. items is not changed here, and the
        // null callback is cast only to pick the deleteAsync overload.
        selectedItems.clear();

        DbManager.getInstance(context.getApplicationContext())
                .deleteAsync(sb.toString(), args, (DbManager.QueryCallback) null);
    }

    /**
     * 将数据库游标读取数据填充至列表
     */
    public final ArrayList<GameItem> parseCursor (Cursor cursor) {
        ArrayList<GameItem> lists = new ArrayList<>();
        // A null or empty cursor gives an empty list; getColumnIndexOrThrow throws if a named
        // column is missing.
        if (cursor != null && cursor.getCount() > 0) {

            while (cursor.moveToNext()) {
                GameItem item = new GameItem();
                // game_id becomes the item's name, which deleteSelected uses as its delete key and
                // setItems compares.
                item.setName(cursor.getString(cursor.getColumnIndexOrThrow("game_id")));
                item.setSize(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                item.setTag(cursor.getString(cursor.getColumnIndexOrThrow("detail_url")));
                item.setIconUrl(cursor.getString(cursor.getColumnIndexOrThrow("icon_url")));
                item.setSummary(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                item.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
                item.setRating(cursor.getFloat(cursor.getColumnIndexOrThrow("score")));
                item.setBadge(cursor.getString(cursor.getColumnIndexOrThrow("status")));
                item.setLabel(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                item.setVersion(cursor.getString(cursor.getColumnIndexOrThrow("pkg")));
                item.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("cloud_id")));
                lists.add(item);
            }
        }

        return lists;
    }

    /**
     * 选择状态变化时的回调监听
     */
    public interface SelectionListener {
        /**
         * selectionListener, an ItemSelectionListener built with this adapter, is the instance
         * handed to each row view.
         */
        void onItemSelectedChanged(GameItem item, boolean isSelected);
    }

    /**
     * Keeps its own reference to the row view, which onBindViewHolder checks for
     * HistoryDetailItemView.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public View getItemView() {
            return itemView;
        }
    }
}
