/*
 * Starts an activity on click and, for items that carry a hint, also logs an analytics event whose
 * parameters come from the item's fields.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.optimal.component.gamecategory.model.GameItem;

import java.util.HashMap;
import java.util.Map;

public final class CarouselClickListener extends NoMultiClickListener {
  public final Context context;
  public final Intent intent;
  public final GameItem gameItem;

  public CarouselClickListener(Context context, Intent intent, GameItem gameItem) {
    this.context = context;
    this.intent = intent;
    this.gameItem = gameItem;
  }

  @Override
  public void onNoMultiClick(View v) {
    // The activity starts before the hint check, so items without a hint still open. Only the
    // event logging depends on the hint.
    context.startActivity(intent);

    if (!TextUtils.isEmpty(gameItem.getHint())) {
      // A fixed "click" value of "1" is sent, plus the item's cover URL and name under the keys
      // written below.
      Map<String, Object> param = new HashMap<>();
      param.put("click", "1");
      param.put("appname", gameItem.getCoverUrl());
      param.put("resourceId", gameItem.getName());
      EventUtils.logEventWithParams("100018", "轮播图展示页面", param);
    }
  }
}
