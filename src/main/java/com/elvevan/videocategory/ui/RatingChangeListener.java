package com.elvevan.videocategory.ui;

import com.elvevan.component.basecomponent.view.RatingStarView;

public class RatingChangeListener implements RatingStarView.RatingStarChangedCallBack {
    public final PageDetailActivity activity;

    public RatingChangeListener(PageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingStarChanged(int ratingInt) {
        // The toast of an earlier rating is cancelled; stars are doubled, e.g. 4 becomes 8.
        if (PageDetailActivity.getToast(this.activity) != null) PageDetailActivity.getToast(this.activity).cancel();
        PageDetailActivity.scoreVideo(this.activity, 1, null, ratingInt * 2);
    }
}
