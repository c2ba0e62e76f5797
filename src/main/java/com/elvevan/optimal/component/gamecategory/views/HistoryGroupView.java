/*
 * Shows a horizontal strip of recently played games read through DbManager, and refreshes it when
 * the database reports a change. The constructor inflates the layout, then bindViews collapses the
 * group, wires the RecyclerView to a HistoryAdapter, registers changeListener and starts
 * loadHistory. Query results go to queryCallback, parseCursor turns rows into GameItem objects,
 * and setGames hands a list to the adapter. The adapter binds each row to a HistoryItemView and
 * gives every row the same selectionListener, with selectedGame marking at most one item. The
 * group starts collapsed to one pixel, and expand restores its content height.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.db.DbManager;
import com.elvevan.optimal.component.gamecategory.R;
import com.elvevan.optimal.component.gamecategory.model.GameItem;

import java.util.ArrayList;

public class HistoryGroupView extends LinearLayout {
    public TextView recentPlayView;
    public TextView moreButton;
    public RecyclerView historyRecycler;
    public ArrayList<GameItem> games;

    public HistoryAdapter adapter;
    public Context context;

    public ImageView separatorLine;

    public ImageView historyIcon;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Switches the header to another look: it shows the history icon and sets the title to 16sp
     * default-typeface text in the history color. It also drops the bottom separator that the
     * constructor added.
     */
    public void setSettingStyle() {
        if (historyIcon != null) {
            historyIcon.setVisibility(VISIBLE);
        }
        if (recentPlayView != null) {
            recentPlayView.setTextColor(getResources().getColor(R.color.game_history_recent_play_text_color));
            recentPlayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            recentPlayView.setTypeface(Typeface.DEFAULT);
        }
        removeView(separatorLine);
    }

    public static class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<GameItem> items;
        public Context context;
        /**
         * Compared by reference in onBindViewHolder, so only the very same GameItem object counts
         * as selected. setItems clears it whenever the list is swapped.
         */
        public GameItem selectedGame;

        /**
         * The one listener, built with this adapter, is handed to every bound item view.
         */
        public SelectionListener selectionListener = new SelectionChangeListener(this);

        public HistoryAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView can hold this adapter before any
            // data arrives.
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GameViewHolder) {
                GameViewHolder vh = (GameViewHolder) holder;
                View view = vh.getContentView();
                // onCreateViewHolder always makes a HistoryItemView, and these checks guard the
                // casts.
                if (view instanceof HistoryItemView) {
                    ((HistoryItemView) view).setStateChangedCallBack(selectionListener);
                    ((HistoryItemView) view).setSelectedState(selectedGame == items.get(position));
                    ((HistoryItemView) view).setData(items.get(position));
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                    if (lp == null) {
                        // A freshly created view has no params yet, so it gets width
                        // game_history_icon_size and wrap-content height.
                        lp = new RecyclerView.LayoutParams(
                                context.getResources().getDimensionPixelSize(R.dimen.game_history_icon_size),
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    // Both margins are reset first because a recycled view keeps the margins from
                    // the position it was last bound to.
                    lp.leftMargin = 0;
                    lp.rightMargin = 0;
                    // With three items, position 0 gets the vertical layout margin on the left and
                    // positions 1 and 2 get game_history_margin_left. Only position 2 also gets
                    // the vertical margin on the right. A single item gets the vertical margin on
                    // both sides.
                    if (position == 0) {
                        lp.leftMargin = context.getResources()
                                .getDimensionPixelSize(R.dimen.game_vertical_view_layout_margin);
                    } else {
                        lp.leftMargin = context.getResources()
                                .getDimensionPixelSize(R.dimen.game_history_margin_left);
                    }
                    if (position == items.size() - 1) {
                        lp.rightMargin = context.getResources()
                                .getDimensionPixelSize(R.dimen.game_vertical_view_layout_margin);
                    }
                    view.setLayoutParams(lp);
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The view type is ignored, and every row is a new HistoryItemView built on the
            // adapter's context.
            HistoryItemView itemView = new HistoryItemView(context);
            return new GameViewHolder(itemView);
        }

        private class GameViewHolder extends RecyclerView.ViewHolder {

            public View contentView;

            public GameViewHolder(@NonNull View itemView) {
                super(itemView);
                contentView = itemView;
            }

            public View getContentView() {
                return contentView;
            }
        }

        /**
         * Keeps the caller's list by reference, drops any selection and rebinds all rows.
         */
        public void setItems(ArrayList<GameItem> items) {
            selectedGame = null;
            this.items = items;
            notifyDataSetChanged();
        }

        public interface SelectionListener {
            void onSelectionChanged(GameItem game, boolean selected);
        }
    }

    public HistoryGroupView(Context context) {
        this(context, null);
    }

    public HistoryGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Java runs the queryCallback and changeListener field initializers right after super(), so
     * both are non-null when bindViews registers and queries. The layout is inflated before
     * bindViews so its findViewById calls resolve. The separator is added last so it sits at the
     * bottom of the vertical stack, inset on the left, top and right by the vertical layout
     * margin.
     */
    public HistoryGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Must be set before inflating and before bindViews, since both read this field.
        this.context = context;

        setOrientation(VERTICAL);

        LayoutInflater.from(this.context).inflate(R.layout.history_group_view, this);

        bindViews();

        separatorLine = new ImageView(this.context);
        separatorLine.setBackgroundResource(R.drawable.item_separator_line);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.game_item_separator_line_height));
        layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.game_vertical_view_layout_margin),
                getResources().getDimensionPixelSize(R.dimen.game_vertical_view_layout_margin),
                getResources().getDimensionPixelSize(R.dimen.game_vertical_view_layout_margin),
                0);
        addView(separatorLine, layoutParams);
    }

    public final void bindViews() {
        // During construction no parent has assigned params yet, so collapse creates new 1px-high
        // ones.
        collapse();
        historyIcon = findViewById(R.id.game_history_icon);
        recentPlayView = findViewById(R.id.recent_play);
        moreButton = findViewById(R.id.history_more);
        historyRecycler = findViewById(R.id.history_layout);

        moreButton.setOnClickListener(new GroupMoreClickListener(this));

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        adapter = new HistoryAdapter(context);
        historyRecycler.setLayoutManager(manager);
        historyRecycler.setAdapter(adapter);

        // Pairs with unregisterListener. Nothing in this class removes the listener on its own.
        DbManager.getInstance(context.getApplicationContext()).addListener(changeListener);
        loadHistory();
    }

    // Loads the 11 most recent entries with status 2, one per game id.
    public final void loadHistory() {
        // Results go to queryCallback rather than being returned, so the list is still unfilled
        // when this method returns. The row limit is carried inside the ordering string.
        DbManager.getInstance(context.getApplicationContext())
                 .queryAsync(null,
                         "status = '2'",
                         null,
                         "game_id",
                         null,
                         "time DESC LIMIT 11",
                         queryCallback);
    }

    public DbManager.QueryCallback queryCallback = new HistoryQueryCallback(this);

    public void unregisterListener() {
        DbManager.getInstance(context.getApplicationContext()).removeListener(changeListener);
    }

    public DbManager.DataChangeListener changeListener = new HistoryRefreshCallback(this);

    // Hides the group while keeping a 1px high placeholder in the layout.
    public final void collapse() {
        setVisibility(INVISIBLE);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Null while the view is still being constructed.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = 1;
        }
        setLayoutParams(layoutParams);
    }

    /**
     * Reverses collapse. Existing params are changed in place, so any other fields a parent set,
     * such as margins, survive.
     */
    public final void expand() {
        setVisibility(VISIBLE);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        setLayoutParams(layoutParams);
    }

    /**
     * A null or empty cursor yields an empty list. Each remaining row becomes one GameItem. A
     * missing column makes getColumnIndexOrThrow throw IllegalArgumentException. The mapping goes
     * by these lines, not by matching names: the name column lands in summary, which
     * HistoryItemView shows as the title, and game_id lands in name.
     */
    public final ArrayList<GameItem> parseCursor(Cursor cursor) {
        ArrayList<GameItem> datas = new ArrayList<>();

        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                GameItem data = new GameItem();

                data.setName(cursor.getString(cursor.getColumnIndexOrThrow("game_id")));
                data.setSize(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                data.setTag(cursor.getString(cursor.getColumnIndexOrThrow("detail_url")));
                data.setIconUrl(cursor.getString(cursor.getColumnIndexOrThrow("icon_url")));
                data.setSummary(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                data.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
                data.setRating(cursor.getFloat(cursor.getColumnIndexOrThrow("score")));
                data.setBadge(cursor.getString(cursor.getColumnIndexOrThrow("status")));
                data.setLabel(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                data.setVersion(cursor.getString(cursor.getColumnIndexOrThrow("pkg")));
                data.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("cloud_id")));
                datas.add(data);
            }
        }

        return datas;
    }

    /**
     * The adapter clears its selection as part of taking the new list.
     */
    public final void setGames(ArrayList<GameItem> games) {
        adapter.setItems(games);
    }
}
