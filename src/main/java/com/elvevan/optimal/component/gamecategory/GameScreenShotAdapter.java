/*
 * Shows a horizontal row of game screenshots and opens a full-screen gallery when one is tapped.
 * setImages stores the URL list, hands a fresh bitmap list to GameUtils.cacheImagesInBackground
 * and refreshes the view. Each bind sizes the card from GameLayoutUtils, loads its URL into it and
 * records the position in the holder's click listener. On a tap, that listener passes the shared
 * bitmap list and the recorded position to the gallery.
 */
package com.elvevan.optimal.component.gamecategory;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.view.RoundImageView;
import com.elvevan.optimal.component.newexperience.photoview.listener.OnPageChangeListener;
import com.elvevan.optimal.component.newexperience.photoview.utils.Gallery;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏截屏adapter
 */
public class GameScreenShotAdapter extends RecyclerView.Adapter<GameScreenShotAdapter.ScreenShotViewHolder> {

    /**
     * Null until setImages runs; getItemCount reports 0 meanwhile, so no bind reads it before it
     * is set.
     */
    private List<String> mImageUrls;

    private Context mContext;

    /**
     * Handed to GameUtils.cacheImagesInBackground in setImages; the click listener only opens the
     * gallery once its size equals the URL count.
     */
    private ArrayList<Bitmap> mBitmaps;

    private OnPageChangeListener mPageChangeListener;

    public GameScreenShotAdapter(Context context, OnPageChangeListener pageChangeListener) {
        this.mContext = context;
        mPageChangeListener = pageChangeListener;
    }

    @NonNull
    @Override
    public ScreenShotViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ScreenShotViewHolder(new RoundImageView(mContext));
    }

    @Override
    public void onBindViewHolder(@NonNull final ScreenShotViewHolder screenShotViewHolder, int position) {
        // Holders are reused for other positions, so the listener's position is rewritten on every
        // bind to match the item now shown.
        screenShotViewHolder.mClickListener.position = position;

        RecyclerView.LayoutParams layoutParams =
                new RecyclerView.LayoutParams(GameLayoutUtils.gameCardSize[0], GameLayoutUtils.gameCardSize[1]);
        layoutParams.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.game_detail_horizontal_scroll_view_margin);
        layoutParams.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.game_detail_horizontal_scroll_view_margin);
        // The first and last cards get the wider edge margin instead of the inner one. With a
        // single image both checks match position 0 of 1, so both sides get the edge margin.
        if (position == 0) {
            layoutParams.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.game_detail_horizontal_scroll_layout_left_margin);
        }
        if (position == mImageUrls.size() - 1) {
            layoutParams.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.game_detail_horizontal_scroll_layout_left_margin);
        }
        screenShotViewHolder.mImageView.setLayoutParams(layoutParams);
        GameUtils.loadImageIntoRecycler(mContext, mImageUrls.get(position), screenShotViewHolder.mImageView, layoutParams);
    }

    @Override
    public int getItemCount() {
        return mImageUrls == null ? 0 : mImageUrls.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setImages(List<String> imageUrls) {
        mImageUrls = imageUrls;
        // A new list replaces the old cache, so after a new setImages, taps are ignored until the
        // new bitmaps fill it.
        mBitmaps = new ArrayList<>(mImageUrls.size());
        GameUtils.cacheImagesInBackground(mContext, mImageUrls, mBitmaps);

        notifyDataSetChanged();
    }

    class ScreenShotViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;

        private ScreenShotClickListener mClickListener;

        public ScreenShotViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.mImageView = itemView;
            mClickListener = new ScreenShotClickListener();
            mImageView.setOnClickListener(mClickListener);
        }
    }

    private class ScreenShotClickListener extends NoMultiClickListener {
        private int position;

        @Override
        public void onNoMultiClick(View v) {
            if (mBitmaps == null) {
                return;
            }

            // Opens only when every URL has a bitmap, so the gallery index matches the tapped
            // card; e.g. 3 URLs with 2 cached bitmaps returns here.
            if (mBitmaps != null && mImageUrls != null && mBitmaps.size() != mImageUrls.size()) {
                return;
            }

            // mContext must be an Activity, since it is cast for the gallery start.
            Gallery.getInstance().loadImages(mBitmaps).currentPosition(position).setOnPageChangeListener(mPageChangeListener).start((Activity) mContext, v);
        }
    }
}
