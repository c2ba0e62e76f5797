/*
 * Copies each countdown value into the activity's remainTime and sets isTimeUp once the value
 * reaches zero or below. The flag is never cleared here.
 */
package shared.app.core.ui.activity.vip;

import cn.telvebex.gamehall.ui.activity.vip.VipPrivilegeDetailInfoActivity;
import cn.telvebex.gamehall.widget.textview.RecordTime;

/**
 * 权益详情页的剩余游戏时长倒计时：记下剩余时间，走完时记为时间已到
 */
public class CountdownListener implements RecordTime.OnDownTimeListener {

    private final VipPrivilegeDetailInfoActivity activity;

    public CountdownListener(VipPrivilegeDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownTime(int remainingTime) {
        activity.remainTime = remainingTime;
        if (remainingTime <= 0) {
            activity.isTimeUp = true;
        }
    }
}
