/*
 * Tests the member purchase page. open() builds VipActivity and waits until a package is selected;
 * each test then drives the package button, the payment result callback or the time-pack tab.
 * Confirming a payment is expected to stop with a linkage error during signing. The test asserts
 * that no subscribe request reached the stub and that no membership was granted.
 */
package cn.telvebex.gamehall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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
import stubserver.GameHallRoutes;
import stubserver.StubServer;

/**
 * The member purchase page (VipActivity with its package and time-pack tabs).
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
        // selBeen stays null until a package is chosen. Waiting here keeps every test from reading
        // goToGetVip or switching tabs too early, so a page that never selects one fails in
        // open().
        GameHallTesting.await(() -> activity.selBeen != null);
        return activity;
    }

    /**
     * The order is signed with the product's native key library ("key"), which is not part of
     * this tree: confirming the payment stops there, and nothing is ordered or granted.
     */
    @Test
    public void packagesLoadAndAPaymentCannotBeSignedWithoutTheKeyLibrary() throws Exception {
        VipActivity activity = open();
        // the recommended combo (the year card) is chosen and priced on the button
        assertEquals("会员年卡", activity.selBeen.name);
        // Only the suffix is checked, so the price in front of it is not pinned by the test.
        assertTrue(activity.goToGetVip.getText().toString().contains("元 立即开通"));

        activity.goToGetVip.performClick();
        Dialog pay = GameHallTesting.awaitDialogWith("确认支付");
        try {
            // Either error type counts as the expected stop. Reaching fail means the order was
            // signed.
            GameHallTesting.click(pay, R.id.pay_dialog_confirm);
            fail("the order was signed without the key library");
        } catch (UnsatisfiedLinkError | NoClassDefFoundError expected) {
            // The stub recorded nothing on the subscribe path, which shows the throw came before
            // the request.
            assertTrue(StubServer.requests("/gamehall-ws/api/member/thirdpay/v1.0.0.9/webSubscribeSDK").isEmpty());
        }
        assertFalse(GameHallRoutes.isVip(GameHallTesting.USER));
    }

    @Test
    public void aFailedPaymentShowsTheFailureDialog() throws Exception {
        VipActivity activity = open();
        // Calls the result callback directly with the success flag false, skipping any real
        // payment.
        activity.onPayResult("c1", false, "WX");
        GameHallTesting.awaitDialogWith("订购失败,请稍后再试");
    }

    @Test
    public void theTimePackTabListsTimePacks() throws Exception {
        VipActivity activity = open();
        // switchTab(1) selects the time-pack tab. The idle call lets the switch finish before the
        // wait reads laglongFragment.selectedBean.
        activity.switchTab(1);
        GameHallTesting.idle();
        GameHallTesting.await(() -> activity.laglongFragment.selectedBean != null);
        assertEquals("30小时时长包", activity.laglongFragment.selectedBean.name);
        // The header title follows the tab and is read from title_tv inside topRel.
        assertEquals("时长包订购", ((TextView) activity.topRel.findViewById(R.id.title_tv)).getText().toString());
    }
}
