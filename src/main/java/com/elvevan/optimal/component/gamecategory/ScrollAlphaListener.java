package com.elvevan.optimal.component.gamecategory;

import android.graphics.Rect;
import android.view.View;

/**
 * Cross-fades the two back-button layers as the top promo layout scrolls out of view.
 */
public class ScrollAlphaListener implements View.OnScrollChangeListener {
    public final GameDetailActivity activity;

    public ScrollAlphaListener(GameDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        GameDetailActivity.getPropagandaLayout(activity).getLocalVisibleRect(rect);
        float totalHeight = (float) activity.getResources().getDimensionPixelSize(R.dimen.game_top_layout_height);
        float currentHeight = rect.bottom - rect.top;
        if (rect.top >= 0) {
            if (currentHeight <= totalHeight) {
                // Visible fraction of the dimen height, rounded to one decimal. For example, 237
                // of 400 px is 0.5925, which becomes round(5.925) = 6, so 0.6.
                float scale = Math.round((currentHeight / totalHeight) * 10) / 10f;
                // Below 0.2 and above 0.8 the alphas snap to 0 or 1. In between, the white image
                // takes scale and the back layout takes 1 - scale.
                if (scale < 0.2f) {
                    GameDetailActivity.getBackWhiteImg(activity).setAlpha(0f);
                    GameDetailActivity.getBackLayout(activity).setAlpha(1f);
                } else if (scale > 0.8f) {
                    GameDetailActivity.getBackWhiteImg(activity).setAlpha(1f);
                    GameDetailActivity.getBackLayout(activity).setAlpha(0f);
                } else {
                    GameDetailActivity.getBackWhiteImg(activity).setAlpha(scale);
                    GameDetailActivity.getBackLayout(activity).setAlpha((1.0f - scale));
                }

                // Visibility flips at 0.5, so only one of the two layers is visible at a time.
                if (scale < 0.5f) {
                    GameDetailActivity.getBackWhiteImg(activity).setVisibility(View.GONE);
                    GameDetailActivity.getBackLayout(activity).setVisibility(View.VISIBLE);
                } else {
                    GameDetailActivity.getBackWhiteImg(activity).setVisibility(View.VISIBLE);
                    GameDetailActivity.getBackLayout(activity).setVisibility(View.GONE);
                }
            } else {
                // A visible part taller than the dimen height is treated as fully shown.
                GameDetailActivity.getBackWhiteImg(activity).setAlpha(1f);
                GameDetailActivity.getBackLayout(activity).setAlpha(0f);
                GameDetailActivity.getBackWhiteImg(activity).setVisibility(View.VISIBLE);
                GameDetailActivity.getBackLayout(activity).setVisibility(View.GONE);
            }
        } else {
            // A negative rect top is treated as scrolled away: the back layout is shown and a
            // visible video is paused.
            GameDetailActivity.getBackWhiteImg(activity).setAlpha(0f);
            GameDetailActivity.getBackLayout(activity).setAlpha(1f);
            GameDetailActivity.getBackWhiteImg(activity).setVisibility(View.GONE);
            GameDetailActivity.getBackLayout(activity).setVisibility(View.VISIBLE);
            if (GameDetailActivity.getGameVideo(activity) != null && GameDetailActivity.getGameVideo(activity).getVisibility() == View.VISIBLE) {
                GameDetailActivity.getGameVideo(activity).pauseVideo();
            }
        }
    }
}
