package com.elvevan.optimal.component.gamecategory;

import android.os.Handler;
import android.os.Message;

public class GameContentAdapterHandler extends Handler {

  public final GameContentAdapter adapter;

  public GameContentAdapterHandler(GameContentAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void handleMessage(Message msg) {
    // Any message, whatever its what, tells the adapter's load-more listener if one is set.
    if (GameContentAdapter.getLoadMoreListener(adapter) != null) {
      GameContentAdapter.getLoadMoreListener(adapter).loadMore();
    }
  }
}
