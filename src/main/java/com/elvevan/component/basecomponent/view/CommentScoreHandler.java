/*
 * Handler bound to a score view that answers every message, whatever its what value or payload, by
 * showing the view's sorry toast.
 */
package com.elvevan.component.basecomponent.view;

import android.os.Handler;
import android.os.Message;

public class CommentScoreHandler extends Handler {

    public final CommentScoreView scoreView;

    public CommentScoreHandler(CommentScoreView view) {
        this.scoreView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        scoreView.showSorryToast();
    }
}
