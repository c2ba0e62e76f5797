/*
 * Runs once user info is loaded after a redeem that started from the queue page. It hides loading,
 * then posts a successful PayResultEvent and a successful VipStateEvent, both carrying the
 * activity's playTimeOver flag. Finally it closes the page if the page still exists.
 */
package lib.shared.core.ui.activity.vip;

import cn.telvebex.gamehall.model.bean.rsp.mine.UserVipInfoBeen;
import cn.telvebex.gamehall.ui.activity.vip.VipRedeemCodeActivity;

import lib.app.core.util.LoadingUtil;
import lib.app.core.event.pay.PayResultEvent;
import lib.app.core.data.remote.UserInfoLoader;
import lib.app.core.event.vip.VipStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 从排队页来的兑换成功后：会员信息已刷新，通知排队页权益已到账，关闭兑换页
 */
public class UserInfoCallback implements UserInfoLoader.Callback {

    private final VipRedeemCodeActivity activity;

    public UserInfoCallback(VipRedeemCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(UserVipInfoBeen info) {
        LoadingUtil.hide();
        PayResultEvent result = new PayResultEvent();
        result.isPaySuccess = true;
        result.isTimeOut = activity.playTimeOver;
        EventBus.getDefault().post(result);
        VipStateEvent event = new VipStateEvent();
        event.success = true;
        event.timeOver = activity.playTimeOver;
        EventBus.getDefault().post(event);
        // The events are posted even for a destroyed page, so subscribers are told either way;
        // only the close is skipped.
        if (!activity.isDestroyed) {
            activity.closePage();
        }
    }
}
