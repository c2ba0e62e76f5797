/*
 * Copies the star count chosen in a RatingStarView into the emoji view's score field.
 */
package com.elvevan.component.basecomponent.emoji;

import com.elvevan.component.basecomponent.view.RatingStarView;

public class RatingListener implements RatingStarView.RatingStarChangedCallBack {
    public final BaseEmojiView emojiView;

    public RatingListener(BaseEmojiView emojiView) {
        this.emojiView = emojiView;
    }

    @Override
    public void onRatingStarChanged(int selectStar) {
        emojiView.score = selectStar;
    }
}
