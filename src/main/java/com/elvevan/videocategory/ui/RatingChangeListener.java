package com.elvevan.videocategory.ui;

import com.elvevan.component.basecomponent.view.RatingStarView;

public class RatingChangeListener implements RatingStarView.OnRatingChangeListener {
    public final PageDetailActivity activity;

    public RatingChangeListener(PageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(int ratingInt) {
        // A pending rating call is cancelled so only the latest rating is sent; stars are doubled,
        // e.g. 4 becomes 8.
        if (PageDetailActivity.getRatingCall(this.activity) != null) PageDetailActivity.getRatingCall(this.activity).cancel();
        PageDetailActivity.requestRating(this.activity, 1, null, ratingInt * 2);
    }
}
