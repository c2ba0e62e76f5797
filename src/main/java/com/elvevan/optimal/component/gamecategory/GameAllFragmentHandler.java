/*
 * Handler that asks its fragment to load the game list when it gets message code 0; every other
 * code is ignored.
 */
package com.elvevan.optimal.component.gamecategory;

import android.os.Handler;
import android.os.Message;

public class GameAllFragmentHandler extends Handler {
  public final GameAllFragment fragment;

  public GameAllFragmentHandler(GameAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 0) {
      fragment.loadGameList();
    }
  }
}
