package cn.telvebex.gamehall.ui.activity.vip;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.base.BaseActivity;

import shared.app.core.event.alipay.AlipayReturnEvent;

import k.b.a.e_2;

/**
 * Has only an empty layout. initData gives a new AlipayReturnEvent to e_2.a() and then closes the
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
    e_2.a().a(new AlipayReturnEvent());
    finishActivity();
  }
}
