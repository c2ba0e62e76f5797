/*
 * Click listener set on the first line's view by setTextList. It reports that view and the
 * ScrollTextView's index at click time, and onItemClickListener must be set beforehand.
 */
package com.elvevan.component.fastGame.view;

import android.view.View;

public class ScrollItemClickListener implements View.OnClickListener {

    public final View clickedView;
    public final ScrollTextView scrollText;

    public ScrollItemClickListener(ScrollTextView scrollTextView, View currentView) {
        scrollText = scrollTextView;
        clickedView = currentView;
    }

    @Override
    public void onClick(View v) {
        scrollText.onItemClickListener.onItemClick(clickedView, scrollText.currentIndex);
    }

}
