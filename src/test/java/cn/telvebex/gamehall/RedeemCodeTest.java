/*
 * Exercises redeeming a member code and the privilege page against the stub routes. A code is
 * issued on GameHallRoutes before the screen opens, then typed into codeEdit and submitted. The
 * test waits for the confirmation dialog, confirms it, waits for the success dialog and checks
 * membership on the stub. Each redeem attempt opens a new activity through open().
 */
package cn.telvebex.gamehall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.telvebex.gamehall.ui.activity.vip.VipActivity;
import cn.telvebex.gamehall.ui.activity.vip.VipPrivilegeDetailInfoActivity;
import cn.telvebex.gamehall.ui.activity.vip.VipRedeemCodeActivity;
import stubserver.GameHallRoutes;

/**
 * Jobs 5 and 6: redeeming a code (VipRedeemCodeActivity) and the privilege page
 * (VipPrivilegeDetailInfoActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemCodeTest {

    @Before
    public void setUp() throws Exception {
        // Passes true, like the purchase test and unlike the list and zone tests.
        GameHallTesting.start(true);
    }

    /**
     * Builds and fully sets up a new redeem screen from a bare Intent. It is called once per
     * attempt, so a second try does not reuse the first screen's state.
     */
    private VipRedeemCodeActivity open() {
        return Robolectric.buildActivity(VipRedeemCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VipRedeemCodeActivity.class)).setup().get();
    }

    @Test
    public void aValidCodeIsConfirmedAndGrantsMembershipOnce() throws Exception {
        // The code must be issued before the click; an unissued code is refused, as
        // anUnknownCodeIsRefused shows.
        GameHallRoutes.issueRedeemCodeForTest("HALL-VIP-30", "redeem_vip_30", "会员月卡", 30);
        VipRedeemCodeActivity activity = open();
        activity.codeEdit.setText("HALL-VIP-30");
        activity.redeemButton.performClick();
        // The confirmation dialog is found by its text. Membership is only expected after
        // dialog_button2_id is clicked and the success dialog appears.
        Dialog confirm = GameHallTesting.awaitDialogWith("兑换后有效期至");
        GameHallTesting.click(confirm, R.id.dialog_button2_id);
        GameHallTesting.awaitDialogWith("兑换成功");
        assertTrue(GameHallRoutes.isVip(GameHallTesting.USER));

        // the same code a second time is refused
        VipRedeemCodeActivity again = open();
        // The same code on a new screen must now be refused, which proves the membership is
        // granted only once.
        again.codeEdit.setText("HALL-VIP-30");
        again.redeemButton.performClick();
        GameHallTesting.awaitDialogWith("兑换码无效或已被使用");
    }

    @Test
    public void anUnknownCodeIsRefused() throws Exception {
        VipRedeemCodeActivity activity = open();
        activity.codeEdit.setText("NO-SUCH-CODE");
        activity.redeemButton.performClick();
        GameHallTesting.awaitDialogWith("兑换码无效或已被使用");
        // A refused code must leave the test user without membership.
        assertFalse(GameHallRoutes.isVip(GameHallTesting.USER));
    }

    @Test
    public void thePrivilegePageLeadsToThePurchasePage() throws Exception {
        VipPrivilegeDetailInfoActivity page = Robolectric.buildActivity(VipPrivilegeDetailInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VipPrivilegeDetailInfoActivity.class)).setup().get();
        page.findViewById(R.id.go_to_get_vip).performClick();
        // The go_to_get_vip click is expected to open VipActivity from this page.
        GameHallTesting.next(page, VipActivity.class);
    }
}
