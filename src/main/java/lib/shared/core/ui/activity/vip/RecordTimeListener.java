/*
 * Mirrors a RecordTime countdown into VipRedeemCodeActivity. Each tick stores the remaining time,
 * and a value of 0 or less also sets the play-time-over flag through setPlayTimeOver; this
 * listener never clears it.
 */
package lib.shared.core.ui.activity.vip;

import cn.telvebex.gamehall.ui.activity.vip.VipRedeemCodeActivity;
import cn.telvebex.gamehall.widget.textview.RecordTime;

/**
 * 兑换页上的剩余游戏时长倒计时：记下剩余时间，走完时记为时长用完
 */
public class RecordTimeListener implements RecordTime.OnDownTimeListener {

    private final VipRedeemCodeActivity activity;

    public RecordTimeListener(VipRedeemCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownTime(int remainingTime) {
        VipRedeemCodeActivity.setRemainingTime(activity, remainingTime);
        if (remainingTime <= 0) {
            VipRedeemCodeActivity.setPlayTimeOver(activity, true);
        }
    }
}
