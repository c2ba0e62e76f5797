/*
 * Runs the page timer of a VideoLoopImage with two message codes: 0 advances its ViewPager by one
 * page when autoScroll is set, otherwise clears the handler and waits 5000 ms; 1 clears the
 * handler and posts 0.
 */
package com.elvevan.videocategory.widget;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

public class LoopImageHandler extends Handler {

    public final VideoLoopImage loopImage;

    public LoopImageHandler(VideoLoopImage image) {
        loopImage = image;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 0:
                if (loopImage.autoScroll) {
                    // Message 0 posts nothing further after advancing.
                    loopImage.viewPager.setCurrentItem(loopImage.viewPager.getCurrentItem() + 1);
                } else {
                    loopImage.handler.removeCallbacksAndMessages(null);
                    loopImage.handler.sendEmptyMessageDelayed(1, 5000);
                }
                break;
            case 1:
                loopImage.handler.removeCallbacksAndMessages(null);
                loopImage.handler.sendEmptyMessage(0);
                break;
            default:
                break;
        }
    }
}
