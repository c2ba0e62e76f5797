/*
 * Fades between two back-button views of GameDetailActivity as the page scrolls, based on how much
 * of propagandaLayout is still visible. backWhiteImg's alpha follows the visible fraction of the
 * layout's full height, backLayout takes the remainder, and only one of the two stays visible at a
 * time.
 */
package com.elvevan.optimal.component.gamecategory;

import android.graphics.Rect;
import android.view.View;

public class ScrollAlphaListener implements View.OnScrollChangeListener {
    public final GameDetailActivity activity;

    public ScrollAlphaListener(GameDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        activity.propagandaLayout.getLocalVisibleRect(rect);
        // totalHeight is the layout's full height from resources, while currentHeight is the part
        // that is visible in its own coordinates.
        float totalHeight = (float) activity.getResources().getDimensionPixelSize(R.dimen.game_top_layout_height);
        float currentHeight = rect.bottom - rect.top;
        if (rect.top >= 0) {
            if (currentHeight <= totalHeight) {
                // The fraction is rounded to one decimal, so 150 of 300 pixels gives 0.5 and 45 of
                // 300 gives 0.2. Below 0.2 and above 0.8 the alphas snap to 0 and 1, and at 0.5
                // and above backWhiteImg is the one shown.
                float scale = Math.round((currentHeight / totalHeight) * 10) / 10f;
                if (scale < 0.2f) {
                    activity.backWhiteImg.setAlpha(0f);
                    activity.backLayout.setAlpha(1f);
                } else if (scale > 0.8f) {
                    activity.backWhiteImg.setAlpha(1f);
                    activity.backLayout.setAlpha(0f);
                } else {
                    activity.backWhiteImg.setAlpha(scale);
                    activity.backLayout.setAlpha((1.0f - scale));
                }

                if (scale < 0.5f) {
                    activity.backWhiteImg.setVisibility(View.GONE);
                    activity.backLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.backWhiteImg.setVisibility(View.VISIBLE);
                    activity.backLayout.setVisibility(View.GONE);
                }
            } else {
                activity.backWhiteImg.setAlpha(1f);
                activity.backLayout.setAlpha(0f);
                activity.backWhiteImg.setVisibility(View.VISIBLE);
                activity.backLayout.setVisibility(View.GONE);
            }
        } else {
            activity.backWhiteImg.setAlpha(0f);
            activity.backLayout.setAlpha(1f);
            activity.backWhiteImg.setVisibility(View.GONE);
            activity.backLayout.setVisibility(View.VISIBLE);
            if (activity.gameVideo != null && activity.gameVideo.getVisibility() == View.VISIBLE) {
                activity.gameVideo.pauseVideo();
            }
        }
    }
}
