/*
 * Button handler for a CommonDialog. The right button reloads the vip page's data through
 * initData; any other button finishes the VipActivity.
 */
package lib.gamehall.core.ui.activity.vip;

import cn.telvebex.gamehall.ui.activity.vip.VipActivity;

import lib.app.core.widget.dialog.CommonDialog;

/**
 * “系统忙”提示框：重试（2）重新查询订购页数据，取消（1）关闭订购页
 */
public class CancelRetryListener implements CommonDialog.OnButtonClickListener {

    private final VipActivity activity;

    public CancelRetryListener(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        // Every value other than BUTTON_RIGHT, not only the left button, closes the page.
        if (which == CommonDialog.BUTTON_RIGHT) {
            activity.initData();
        } else {
            activity.finish();
        }
    }
}
