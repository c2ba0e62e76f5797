package cn.telvebex.gamehall.ui.activity.vip;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.base.BaseActivity;

import lib.app.core.event.vip.AlipayReturnEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Has only an empty layout. initData gives a new AlipayReturnEvent to EventBus.getDefault() and then closes the
 * activity at once.
 */
public class AlpaySuccessActivity extends BaseActivity {
  @Override
  public int getLayoutId() {
    return R.layout.alpay_empty_view;
  }

  @Override
  public void initBeforeLayout() {

  }

  @Override
  public void initViews() {

  }

  @Override
  public void initData() {
    EventBus.getDefault().post(new AlipayReturnEvent());
    finishActivity();
  }
}
