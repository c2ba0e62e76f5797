/*
 * Opens VipActivity from the member-area buy button, first submitting a record built by
 * SimpleBIInfo.Creator. Both steps are skipped when the fragment is detached.
 */
package core.app.common.ui.vip;

import android.content.Intent;
import android.view.View;

import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.ui.activity.vip.VipActivity;
import cn.telvebex.gamehall.ui.fragment.VIPFragment;

/**
 * 会员专区顶部“开通 / 续费”：打开会员购买页
 */
public class BuyClickListener implements View.OnClickListener {

    private final VIPFragment fragment;

    public BuyClickListener(VIPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity returns null once the fragment is detached, and the Intent needs that
        // activity as its context.
        if (fragment.getActivity() == null) {
            return;
        }
        new SimpleBIInfo.Creator("memberarea_1", "会员专区").rese8("点击 会员专区-开通会员").submit();
        fragment.startActivity(new Intent(fragment.getActivity(), VipActivity.class));
    }
}
