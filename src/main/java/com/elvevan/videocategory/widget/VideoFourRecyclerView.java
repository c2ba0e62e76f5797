/*
 * Shows a titled four-column grid of hot search entries, backed by a SearchFourHotAdapter created
 * at construction. Callers feed data through updateHotData and read or set the adapter's limited
 * flag through getRefreshUp and setRefreshUp. They take the refresh icon from getRefreshView to
 * attach their own handling.
 */
package com.elvevan.videocategory.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.net.tvbean.VideoSearchHotRecommendBean;
import com.elvevan.videocategory.searchview.SearchFourHotAdapter;
import com.elvevan.videocategory.ui.SpaceItemDecoration;

public class VideoFourRecyclerView extends LinearLayout {

    public RecyclerView recyclerView;
    public TextView titleView;
    public SearchFourHotAdapter adapter;
    public Context context;
    public ImageView refreshView;

    public VideoFourRecyclerView(Context context) {
        this(context, null);
    }

    public VideoFourRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoFourRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VideoFourRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.search_four_recyclerview, this);
        initViews();
    }

    public final void initViews() {
        titleView = findViewById(R.id.video_search__four_title);
        recyclerView = findViewById(R.id.search_four_recyclerView);
        refreshView = findViewById(R.id.video_search_four_refresh);
        titleView.setText(context.getString(R.string.search_hot_package));
        // The decoration is given the same span of 4 as the grid, with 1 dp converted to pixels as
        // the spacing.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(manager);
        int space = SystemUtils.dpToPx(1);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space, 4));
        // With nested scrolling off, the grid doesn't take scroll gestures from a scrolling
        // parent, so the page scrolls as one.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new SearchFourHotAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reports the adapter's limited flag, which setRefreshUp changes.
     */
    public boolean getRefreshUp() {
        return adapter.isLimited();
    }

    public ImageView getRefreshView() {
        return refreshView;
    }

    public void setRefreshUp(boolean up) {
        adapter.setLimited(up);
    }

    public void updateHotData(VideoSearchHotRecommendBean rankingBean, boolean isRefresh) {
        // The adapter is fetched from the RecyclerView rather than from the field. Both are the
        // one set in initViews unless another adapter has been installed.
        SearchFourHotAdapter adapter = (SearchFourHotAdapter) recyclerView.getAdapter();
        adapter.updateHotList(context, rankingBean, isRefresh);
    }

}
