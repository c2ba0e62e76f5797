/*
 * On a click, records an analytics event and then opens the common-problems url from AppConfig in
 * WebBrowserAty, titled "常见问题" and with the title switch on.
 */
package common.app.core.ui.listener.vip;

import android.content.Intent;
import android.view.View;

import cn.telvebex.gamehall.bi.SimpleBIInfo;
import cn.telvebex.gamehall.ui.activity.web.WebBrowserAty;
import cn.telvebex.gamehall.ui.fragment.vip.VipMemberComboFragment;

import lib.app.core.config.AppConfig;

/**
 * 常见问题：在网页里打开
 */
public class CommonProgramClickListener implements View.OnClickListener {

    private final VipMemberComboFragment fragment;

    public CommonProgramClickListener(VipMemberComboFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A fragment that is not attached to an activity has no context to build the intent from,
        // so the click is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        // The event is submitted before the page opens, so the click is recorded even if the page
        // then fails to load.
        new SimpleBIInfo.Creator("ordermeber_15", "会员订购页面").rese8("点击 会员订购页-常见问题").submit();
        Intent intent = new Intent(fragment.getActivity(), WebBrowserAty.class);
        intent.putExtra("WEB_URL", AppConfig.getInstance().commonProblemUrl);
        intent.putExtra("WEB_TITLE", "常见问题");
        intent.putExtra("WEB_TITLE_SWITCH", true);
        fragment.startActivity(intent);
    }
}
