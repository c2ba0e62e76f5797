/*
 * Handles the login result after an order from the vip page. It hides the loading indicator, then,
 * if the page still exists, posts two events on the default EventBus: a successful PayResultEvent
 * carrying the time-up flag, and a PaySuccessEvent.
 */
package lib.gamehall.core.ui.activity.vip;

import cn.telvebex.gamehall.ui.activity.vip.VipActivity;

import lib.app.core.util.LoadingUtil;
import lib.app.core.event.pay.PayResultEvent;
import lib.app.core.account.login.LoginTask;
import lib.app.core.event.pay.PaySuccessEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 从排队页进入的订购成功后：重新登录刷新账号，再通知排队页支付成功、各页面刷新（订购页随之关闭）
 */
public class RetryCallback implements LoginTask.Callback {

    private final VipActivity activity;

    public RetryCallback(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginResult(boolean success) {
        // Hidden before the destroyed check, so the indicator is taken down even when the page has
        // already closed.
        LoadingUtil.hide();
        if (activity.isDestroyed) {
            return;
        }
        // the queue page resumes with the new rights; the member pages refresh and this page closes
        PayResultEvent result = new PayResultEvent();
        result.isPaySuccess = true;
        result.isTimeOut = VipActivity.isTimeUp(activity);
        EventBus.getDefault().post(result);
        EventBus.getDefault().post(new PaySuccessEvent());
    }
}
