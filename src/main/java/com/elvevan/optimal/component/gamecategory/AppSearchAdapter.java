/*
 * Adapts a list of search result items to RecyclerView rows, choosing each row's view from the
 * item's numeric label. setItems replaces the item list wholesale and redraws everything, while
 * the keyword set beforehand is handed to each game row at bind time. getItems lazily creates an
 * empty list, so callers can read and clear it even before results arrive.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvevan.optimal.component.gamecategory.model.GameItem;
import com.elvevan.optimal.component.gamecategory.views.SearchGameItemView;
import com.elvevan.optimal.component.gamecategory.views.SingleLineView;

import java.util.ArrayList;

public class AppSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<GameItem> items;
    public Context context;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Passed to each SearchGameItemView on bind; rows bound before setKeyword is first called
     * receive null.
     */
    public String keyword;

    public AppSearchAdapter(Context context){
        this.context = context;
    }

    public void setItems(ArrayList<GameItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Parses the label as an int view type; a non-numeric label makes parseInt throw
        // NumberFormatException.
        if(items!=null && items.size()>position){
            return Integer.parseInt(items.get(position).getLabel());
        }

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof ContentViewHolder){
            View contentView = ((ContentViewHolder) holder).getContentView();

            // SingleLineView takes a list, so the one item at this position is wrapped in a fresh
            // single-element list.
            if(contentView instanceof SingleLineView){
                ArrayList<GameItem> listItems = new ArrayList<>();
                listItems.add(items.get(position));
                ((SingleLineView) contentView).setDatas(listItems);
            }else if(contentView instanceof SearchGameItemView){
                ((SearchGameItemView) contentView)
                        .bindGame(items.get(position),keyword);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createContentViewHolder(viewType);
    }

    public ArrayList<GameItem> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }

        return items;
    }

    public final AppSearchAdapter.ContentViewHolder createContentViewHolder(int viewType) {

        // Type 10003 builds a SingleLineView; every other type, including the adapter's default of
        // 0, builds a SearchGameItemView.
        View contentView = 10003 == viewType ? new SingleLineView(context) : new SearchGameItemView(context) ;

        return new ContentViewHolder(contentView);
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        public View contentView;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView;
        }

        public View getContentView() {
            return contentView;
        }

    }
}
