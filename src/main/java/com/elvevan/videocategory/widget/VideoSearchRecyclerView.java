/*
 * Search-screen section made of a title, a refresh icon and a two-column grid of hot games or
 * recommendations, backed by a SearchHotGameAdapter. Callers fill it through setGameData or
 * setRecommendData and toggle the adapter's limited flag through setRefreshUp. They take the
 * refresh icon from getRefreshView to attach their own handling.
 */
package com.elvevan.videocategory.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.videocategory.R;
import com.elvevan.videocategory.net.tvbean.VideoSearchHotGameBean;
import com.elvevan.videocategory.net.tvbean.VideoSearchHotRecommendBean;
import com.elvevan.videocategory.searchview.SearchHotGameAdapter;
import com.elvevan.videocategory.ui.SpaceItemDecoration;

public class VideoSearchRecyclerView extends LinearLayout {

    public Context context;
    public RecyclerView gameList;
    public TextView titleView;
    public ImageView refreshIcon;
    public SearchHotGameAdapter adapter;


    public VideoSearchRecyclerView(Context context) {
        this(context,null);
    }

    public VideoSearchRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VideoSearchRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VideoSearchRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;

        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.search_hot_recyclerview, this);
        initViews();
    }

    public final void initViews() {
        titleView = findViewById(R.id.video_search_title);
        gameList = findViewById(R.id.search_game_recyclerView);
        refreshIcon = findViewById(R.id.video_search_refresh);

        GridLayoutManager layoutManager = new GridLayoutManager(context,2);
        gameList.setLayoutManager(layoutManager);
        int space = SystemUtils.dpToPx(1);
        // Spacing of 1 dp, matched to the two grid columns.
        gameList.addItemDecoration(new SpaceItemDecoration(space,2));
        // The grid takes no part in nested scrolling with its parent.
        gameList.setNestedScrollingEnabled(false);

        adapter = new SearchHotGameAdapter(context);
        gameList.setAdapter(adapter);



    }

    /**
     * Only forwards to the adapter's limited flag; the view keeps no copy of it.
     */
    public void setRefreshUp(boolean up) {
        adapter.setLimited(up);
    }

    public boolean getRefreshUp() {
        return adapter.isLimited();
    }

    public void setGameData(VideoSearchHotGameBean hotUpdateBean, boolean isGone) {
        // When isGone is false, this sets the hot game title and shows the divider; either way the
        // flag is passed on to the adapter.
        if (!isGone) {
            titleView.setText(context.getString(R.string.search_hot_game));
            View v = findViewById(R.id.video_search_divider);
            v.setVisibility(View.VISIBLE);
        }
        // Reads the adapter back from the list, which is the one installed in initViews.
        SearchHotGameAdapter hotGameAdapter = (SearchHotGameAdapter) gameList.getAdapter();
        hotGameAdapter.bindGameData(context, hotUpdateBean, isGone);
    }

    public void setRecommendData(VideoSearchHotRecommendBean hotUpdateBean, boolean isGone) {
        // Unlike setGameData, this does not change the divider's visibility.
        if (!isGone) {
            titleView.setText(context.getString(R.string.search_hot_recommend));
        }
        SearchHotGameAdapter hotGameAdapter = (SearchHotGameAdapter) gameList.getAdapter();
        hotGameAdapter.bindRecommendData(context, hotUpdateBean,isGone);
    }

    /**
     * Callers attach their own click handling to this icon.
     */
    public ImageView getRefreshView() {
        return refreshIcon;
    }

}
