/*
 * Takes the list of ordered business codes and sets true in the activity's order-status map for
 * each code already a key there. It then re-chooses the current member rights so the order button
 * reflects the new status.
 */
package lib.gamehall.core.ui.activity.vip;

import cn.telvebex.gamehall.ui.activity.vip.VipActivity;

import lib.app.core.model.request.user.UserVipStatusTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 已订购的套餐记为“已订购”，再按新状态刷新所选套餐的订购按钮
 */
public class CustomerServiceCallback implements UserVipStatusTask.Callback {

    private final VipActivity activity;

    public CustomerServiceCallback(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onOrderedCodes(ArrayList<String> businessCodes) {
        if (activity.isDestroyed) {
            return;
        }
        HashMap<String, Boolean> status = VipActivity.getOrderStatusMap(activity);
        for (String code : businessCodes) {
            // Codes absent from the map are skipped, so this loop never adds keys; a duplicate
            // code just sets true twice.
            if (status.containsKey(code)) {
                status.put(code, true);
            }
        }
        VipActivity.choosePackage(activity, VipActivity.getMemberRights(activity));
    }
}
