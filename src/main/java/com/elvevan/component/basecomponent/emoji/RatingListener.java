package com.elvevan.component.basecomponent.emoji;

import com.elvevan.component.basecomponent.view.RatingStarView;

public class RatingListener implements RatingStarView.OnRatingChangeListener {
    public final BaseEmojiView emojiView;

    public RatingListener(BaseEmojiView emojiView) {
        this.emojiView = emojiView;
    }

    /**
     * Forwards each star selection to the emoji view.
     */
    @Override
    public void onRatingChanged(int selectStar) {
        BaseEmojiView.updateStar(emojiView, selectStar);
    }
}
