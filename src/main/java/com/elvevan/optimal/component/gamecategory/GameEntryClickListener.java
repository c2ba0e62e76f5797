/*
 * On click, launches the item's game unless the app lacks its basic permissions, in which case a
 * permission prompt is shown instead. Items labelled "2" skip the permission check and always
 * launch.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.Context;
import android.view.View;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.permission.PermissionHelper;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.optimal.component.gamecategory.model.GameItem;

public final class GameEntryClickListener extends NoMultiClickListener {
  public final GameItem gameItem;
  public final Context context;

  public GameEntryClickListener(GameItem gameItem, Context context) {
    this.gameItem = gameItem;
    this.context = context;
  }

  @Override
  public void onNoMultiClick(View v) {
    // The permission state is queried here only for logging, and then queried again in the
    // condition below.
    LogUtils.debug("game data source:" + gameItem.getLabel() + " --boolean:" + PermissionHelper.hasBasicPermissions(context));
    if (!PermissionHelper.hasBasicPermissions(context) && !"2".equals(gameItem.getLabel())) {
      GameUtils.showGamePermission(context);
    } else {
      GameUtils.launchPlayGame(context, gameItem);
    }
  }
}
