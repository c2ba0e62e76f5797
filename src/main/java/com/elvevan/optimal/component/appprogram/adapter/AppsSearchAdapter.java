/*
 * Shows app search results as a single-type list in which every row is a SearchAppItemView.
 * setSearchData replaces the whole result list and redraws. At bind time each row receives its
 * AppSearchDataBean together with the current keyword.
 */
package com.elvevan.optimal.component.appprogram.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvevan.optimal.component.appprogram.net.beans.AppSearchDataBean;
import com.elvevan.optimal.component.appprogram.views.SearchAppItemView;

import java.util.List;

public class AppsSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<AppSearchDataBean> searchDataList;
    public Context context;
    /**
     * Passed to every row at bind time. setKeyword does not redraw, so set it before setSearchData
     * for the new keyword to show.
     */
    public String keyword;

    public AppsSearchAdapter(Context context) {
        this.context = context;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setSearchData is called, or after it is given null.
        return searchDataList == null ? 0 : searchDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        // Each row binds to the bean at its own position, along with whatever keyword is set at
        // that moment.
        if (viewHolder instanceof ContentViewHolder) {
            ((SearchAppItemView) (((ContentViewHolder) viewHolder).getView())).bind(searchDataList.get(position), keyword);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View itemView = new SearchAppItemView(context);
        return new ContentViewHolder(itemView);
    }

    public void setSearchData(List<AppSearchDataBean> searchDataList) {
        this.searchDataList = searchDataList;
        notifyDataSetChanged();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public View getView() {
            return view;
        }

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
        }
    }
}
