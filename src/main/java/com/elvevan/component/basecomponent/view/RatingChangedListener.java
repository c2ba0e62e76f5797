/*
 * Rating callback that copies each new star score into the comment dialog's score field, which the
 * submit handler reads, treating zero as no stars chosen.
 */
package com.elvevan.component.basecomponent.view;

import android.util.Log;

public class RatingChangedListener implements RatingStarView.RatingStarChangedCallBack {
    public final CommentDialogFragment fragment;

    public RatingChangedListener(CommentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingStarChanged( int score ) {
        this.fragment.score = score;
        Log.d(" MarkPopupController", "onRatingStarChanged  " + score);
    }
}
