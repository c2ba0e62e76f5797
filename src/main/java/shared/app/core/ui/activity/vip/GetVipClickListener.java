/*
 * Click handler for the open-VIP button. It records a BI click event first. It then either closes
 * the detail page, when it was opened from VipActivity, or starts VipActivity, adding game-session
 * extras when the user is in a game.
 */
package shared.app.core.ui.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.ui.activity.vip.VipActivity;
import cn.telvebex.gamehall.ui.activity.vip.VipPrivilegeDetailInfoActivity;

/**
 * 权益详情页的“开通会员”：从订购页来的回到订购页，否则打开订购页（游戏中带上剩余时长）
 */
public class GetVipClickListener implements View.OnClickListener {

    private final VipPrivilegeDetailInfoActivity activity;
    private final Context context;

    public GetVipClickListener(VipPrivilegeDetailInfoActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        new SimpleBIInfo.Creator("privilege_1", "会员权益详情页").rese8("点击 会员权益详情页-开通会员").submit();
        // Finishing instead of starting returns to the VipActivity below, rather than stacking a
        // second one.
        if (activity.isFromVipActivity) {
            activity.finish();
            return;
        }
        Intent intent = new Intent(context, VipActivity.class);
        // The extras go in one bundle under the key combo; outside a game the intent carries no
        // extras.
        if (activity.isPlayGame) {
            Bundle bundle = new Bundle();
            bundle.putString("playGame", "playGame");
            // remainTime is the last value CountdownListener stored, so the order page gets the
            // remaining play time as of the click.
            if (activity.needShowRecordTime) {
                bundle.putBoolean("IsNeedShowRecordTime", true);
                bundle.putString("recomendDialog", activity.recommendText);
                bundle.putInt("user_runging_game_time", activity.remainTime);
            }
            intent.putExtra("combo", bundle);
        }
        context.startActivity(intent);
    }
}
