package com.elvevan.videocategory.searchview;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevan.videocategory.R;

/**
 * Cursor adapter for search history rows read from the column "name". While collapsed it shows at
 * most maxCollapsedCount rows.
 */
public class SearchHistoryAdapter extends CursorAdapter {

    public Context context = null; // Context passed to the constructor
    public LayoutInflater inflater; // LayoutInflater for the item views
    public boolean collapsed = true; // Whether only the first records are shown
    public final int maxCollapsedCount = 2; // Number of records shown while collapsed
    public OnHistoryClickListener listener; // Listener notified when an item's delete button is clicked
    public Cursor cursor;

    public interface OnHistoryClickListener {
        void onHistoryClick(String keyword);
    }

    /**
     * Constructor of SearchHistoryAdapter
     * @param context Context
     * @param cursor Cursor
     */
    public SearchHistoryAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        this.context = context;
        this.cursor = cursor;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Render TextView for the list with newViews method
     * @param context Context
     * @param cursor Cursor
     * @param parent ViewGroup
     * @return The inflated layout of search_textview
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(R.layout.search_textview, parent, false);
    }

    /**
     * Render TextView for the list with bindViews method
     * @param view View of item search_textview
     * @param context Context
     * @param cursor Cursor
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The cursor must have a "name" column.
        String keyword = cursor.getString(cursor.getColumnIndex("name"));
        TextView nameView = (TextView) view.findViewById(R.id.search_list_name);
        ImageView deleteView = (ImageView) view.findViewById(R.id.search_list_del);

        if (keyword != null) {
            nameView.setText(keyword);
            // A new listener is made on every bind so the delete button always carries this row's
            // keyword, because row views are reused.
            deleteView.setOnClickListener(new DeleteClickListener(keyword));
        }
    }

    /**
     * Count the items of the adapter with current cursor, with considering whether the list
     * should be expanded.
     * @return Count records
     */
    @Override
    public int getCount() {
        // Collapsed shows the smaller of the record count and maxCollapsedCount. With 5 records
        // that is 2 while collapsed and 5 when expanded; 1 record gives 1 either way.
        if (getCursor() != null) {
            int cursorCount;
            if (getCursor().getCount() > maxCollapsedCount)
                cursorCount = maxCollapsedCount;
            else
                cursorCount = getCursor().getCount();
            if (getCursor()!= null)
                return isCollapsed() ? cursorCount : getCursor().getCount();
            else
                return 0;
        }
        // With no cursor the base class count is used.
        return super.getCount();
    }

    /**
     * Set whether the list is collapsed and refresh the state of the adapter with
     * notifyDataSetChanged
     * @param collapsed Flag
     */
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        // notifyDataSetChanged makes the list ask getCount again, so the new limit shows at once.
        notifyDataSetChanged();
    }

    /**
     * Get whether the list is collapsed
     * @return The collapsed flag
     */
    public boolean isCollapsed() {
        return this.collapsed;
    }

    /**
     * OnClick listener inner class
     */
    private class DeleteClickListener implements View.OnClickListener {
        public String text = null; // Keyword of corresponding item
        public boolean flagged = false;

        public DeleteClickListener(String text) {
            this.text = text;
        }

        /**
         * Notify the listener with the keyword of this item
         * @param v The view to be listened
         */
        @Override
        public void onClick(View v) {
            // Clicks do nothing until a listener is set.
            if (listener != null)
                listener.onHistoryClick(text);
        }
    }

    /**
     * Set listener for SearchHistoryAdapter
     * @param listener OnHistoryClickListener
     */
    public void setListener(SearchHistoryAdapter.OnHistoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Get listener of SearchHistoryAdapter
     * @param adapter SearchHistoryAdapter
     * @return Listener of SearchHistoryAdapter
     */
    public static OnHistoryClickListener getListener(SearchHistoryAdapter adapter) {
        return adapter.listener;
    }
}
