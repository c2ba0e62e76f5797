package com.elvevan.optimal.component.gamecategory.views;

import android.os.Handler;
import android.os.Message;

/**
 * Handle messages related to {@link FloatMenuBall}.
 *
 */
public class FloatMenuBallHandler extends Handler {

    public final FloatMenuBall ball;

    /**
     * Constructor.
     *
     * @param ball associated {@link FloatMenuBall} instance.
     */
    public FloatMenuBallHandler(FloatMenuBall ball) {
        this.ball = ball;
    }

    /**
     * Every message goes to the ball unchanged, on the Looper of the thread that created this
     * handler.
     */
    @Override
    public void handleMessage(Message msg) {
        ball.handleMessage(msg);
    }

}
