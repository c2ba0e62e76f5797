package com.elvevan.optimal.component.gamecategory;

import com.elvevan.component.basecomponent.videoplayer.Jzvd;
import com.elvevan.optimal.component.gamecategory.model.GameItem;

/**
 * Only playback progress is used; all other video events are ignored.
 */
public class VideoPlayCallback implements Jzvd.CallBack {
  public final GameContentAdapter adapter;

  public VideoPlayCallback(GameContentAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void playProgressChanged(long progress, String key) {
    // A null or empty item list does nothing.
    if (adapter.items != null && adapter.items.size() > 0) {
      for (GameItem gameItem : adapter.items) {
        // Progress goes to the first item whose extra info equals the key; if none does, to the
        // first item that has an ad of material type 5 whatever the key. No later item is updated.
        if (gameItem.getExtraInfo() != null && gameItem.getExtraInfo().equals(key)) {
          gameItem.setTimestamp(progress);
          return;
        }
      }
      for (GameItem gameItem : adapter.items) {
        if (gameItem.getAdBean() != null && gameItem.getAdBean().getMaterial_type() == 5) {
          gameItem.setTimestamp(progress);
          return;
        }
      }
    }
  }

  @Override
  public void muteStateChanged(boolean muted, String key) {
  }

  @Override
  public void onVideoReplay() {

  }

  @Override
  public void onVideoLoad() {

  }

  @Override
  public void onVideoStart() {

  }

  @Override
  public void onVideoPause() {

  }

  @Override
  public void onVideoProgress(int bufferedPercent, long currentTime, long totalTime) {

  }

  @Override
  public void onVideoError() {

  }

  @Override
  public void onVideoEnd() {

  }
}
