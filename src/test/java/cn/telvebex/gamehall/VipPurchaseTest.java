package cn.telvebex.gamehall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.telvebex.gamehall.ui.activity.vip.VipActivity;
import lib.app.core.pay.PayManager;
import stubserver.GameHallRoutes;
import stubserver.StubServer;

/**
 * Job 3 and 4: the member purchase page (VipActivity with its package and time-pack tabs).
 */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {

    @Before
    public void setUp() throws Exception {
        GameHallTesting.start(true);
    }

    private VipActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipActivity.class);
        VipActivity activity = Robolectric.buildActivity(VipActivity.class, intent).setup().get();
        GameHallTesting.await(() -> activity.selBeen != null);
        return activity;
    }

    @Test
    public void packagesLoadAndAnUnpaidPaymentGrantsNothing() throws Exception {
        VipActivity activity = open();
        // the recommended combo (the year card) is chosen and priced on the button
        assertEquals("会员年卡", activity.selBeen.name);
        assertTrue(activity.goToGetVip.getText().toString().contains("元 立即开通"));

        activity.goToGetVip.performClick();
        Dialog pay = GameHallTesting.awaitDialogWith("确认支付");
        GameHallTesting.click(pay, R.id.pay_dialog_confirm);
        // the order reaches the back end, the payment answers unpaid
        GameHallTesting.await(() -> !StubServer.requests("/gamehall-ws/api/member/thirdpay/v1.0.0.9/webSubscribeSDK").isEmpty());
        GameHallTesting.awaitDialogWith("我知道了");
        assertFalse(GameHallRoutes.isVip(GameHallTesting.USER));
    }

    @Test
    public void aPaidPaymentIsConfirmedByTheOrderQuery() throws Exception {
        PayManager.setPaidForTest(true);
        GameHallRoutes.billingPaysForTest = true;
        VipActivity activity = open();
        activity.goToGetVip.performClick();
        GameHallTesting.click(GameHallTesting.awaitDialogWith("确认支付"), R.id.pay_dialog_confirm);
        Dialog done = GameHallTesting.awaitDialogWith("订购成功");
        assertTrue(GameHallTesting.contains(done.getWindow().getDecorView(), "有效期至"));
        assertTrue(GameHallRoutes.isVip(GameHallTesting.USER));
    }

    @Test
    public void theTimePackTabListsTimePacks() throws Exception {
        VipActivity activity = open();
        activity.switchTab(1);
        GameHallTesting.idle();
        GameHallTesting.await(() -> activity.laglongFragment.selectedBean != null);
        assertEquals("30小时时长包", activity.laglongFragment.selectedBean.name);
        assertEquals("时长包订购", ((TextView) activity.topRel.findViewById(R.id.title_tv)).getText().toString());
    }
}
