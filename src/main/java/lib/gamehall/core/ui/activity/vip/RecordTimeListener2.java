/*
 * Mirrors a RecordTime countdown into VipActivity. Every tick stores the remaining time, and a
 * value of 0 or below also sets the time-up flag; this listener never clears that flag.
 */
package lib.gamehall.core.ui.activity.vip;

import cn.telvebex.gamehall.ui.activity.vip.VipActivity;
import cn.telvebex.gamehall.widget.textview.RecordTime;

/**
 * 订购页上的剩余游戏时长倒计时：记下剩余时间，走完时记为时间已到
 */
public class RecordTimeListener2 implements RecordTime.OnDownTimeListener {

    private final VipActivity activity;

    public RecordTimeListener2(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownTime(int remainingTime) {
        VipActivity.setTotalTime(activity, remainingTime);
        if (remainingTime <= 0) {
            VipActivity.setTimeUp(activity, true);
        }
    }
}
