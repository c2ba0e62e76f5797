/*
 * Lists game search results and picks a row view for each item from the item's label.
 * getItemViewType parses the label as the view type. createViewHolder maps type 3 to
 * SingleLineView, 4 to MiGuGameView and anything else to SearchGameItemView, and onBindViewHolder
 * feeds the item to whichever view was built. Only the default row binds through
 * ContentViewHolder.bind, which highlights the query from setQuery in the item's summary and wires
 * the row's tap to an app or game detail page.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.optimal.component.gamecategory.model.GameItem;
import com.elvevan.optimal.component.gamecategory.views.MiGuGameView;
import com.elvevan.optimal.component.gamecategory.views.SearchGameItemView;
import com.elvevan.optimal.component.gamecategory.views.SingleLineView;

import java.util.ArrayList;

/**
 * 游戏搜索rvAdapter
 */
public class GameSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private ArrayList<GameItem> items;

    /**
     * Set by the caller before setItems, since default rows read it each time they are bound.
     */
    private String query;

    public GameSearchAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createViewHolder(viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) viewHolder;
            View contentView = contentViewHolder.getView();
            if (contentView instanceof SingleLineView) {
                // The single-row views take a list, so the one item at this position is wrapped in
                // a new one-element list.
                ArrayList<GameItem> datas = new ArrayList<>();
                datas.add(items.get(position));
                ((SingleLineView) contentView).setDatas(datas);
                ((SingleLineView) contentView).setSearchStyle();
            } else if (contentView instanceof SearchGameItemView) {
                contentViewHolder.bind(items.get(position));
            } else if (contentView instanceof MiGuGameView) {
                ArrayList<GameItem> datas = new ArrayList<>();
                datas.add(items.get(position));
                ((MiGuGameView) contentView).setData(datas);
                ((MiGuGameView) contentView).setSearchStyle();
            }
        }

    }

    public void setItems(ArrayList<GameItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Never returns null: a missing list is replaced by an empty one, which also becomes the
     * adapter's data.
     */
    public ArrayList<GameItem> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The label must be numeric text, or Integer.parseInt throws NumberFormatException;
        // positions past the list fall back to the default type 0.
        if (items != null && items.size() > position) {
            return Integer.parseInt(items.get(position).getLabel());
        }
        return super.getItemViewType(position);
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public final ContentViewHolder createViewHolder(int viewType) {
        View view;
        // Compares the type as text; e.g. label "3" parses to 3 and becomes "3" again here.
        if ("3".equals(String.valueOf(viewType))) {
            view = new SingleLineView(context);
        } else if ("4".equals(String.valueOf(viewType))) {
            view = new MiGuGameView(context);
        } else {
            view = new SearchGameItemView(context);
        }
        return new ContentViewHolder(view);
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        private View view;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public View getView() {
            return this.view;
        }

        public void bind(GameItem item) {
            ImageView appIcon = view.findViewById(R.id.search_icon);
            TextView appName = view.findViewById(R.id.search_game_title);
            TextView appDes = view.findViewById(R.id.search_game_description);
            LinearLayout viewZone = view.findViewById(R.id.search_result_layout);

            // The highlighted title comes from the summary, not the name, with the query marked in
            // a fixed resource color; getColor with a theme argument needs API 23 or later.
            CharSequence ss = GameUtils.highlightKeyword(context.getResources().getColor(R.color.game_second_play_bg_color, null), item.getSummary(), query);

            appName.setText(ss);
            appDes.setText(item.getDescription());
            GameUtils.loadImage(context, item.getIconUrl(), appIcon);

            // A tip of "1" opens app details; any other value, including null, opens game details.
            if ("1".equals(item.getTip())) {
                GameUtils.setAppDetailClickListener(context, viewZone, item);
            } else {
                GameUtils.setGameDetailClickListener(context, viewZone, item);
            }
        }
    }
}
