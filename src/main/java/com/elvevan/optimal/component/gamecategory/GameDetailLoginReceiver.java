/*
 * Reacts to the login-state broadcast for the game detail activity. The requestCode extra picks
 * the follow-up: none (-1) refreshes comment data, 115 submits a comment built from fields held on
 * the activity, 105 rechecks comment status, and 103 or 104 toggles collection. A logged-out
 * result opens the user center instead.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvevan.ucservice.api.UCManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class GameDetailLoginReceiver extends BroadcastReceiver {
  public final GameDetailActivity activity;

  public GameDetailLoginReceiver(GameDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if ("optimal.uc.login.state.changed".equals(action)) {
      boolean checkLoginState = intent.getBooleanExtra("isLogin", false);
      int reqCode = intent.getIntExtra("requestCode", -1);
      // With no request code, only a successful login triggers the three refresh requests; a
      // logout is ignored.
      if (reqCode == -1) {
        if (checkLoginState) {
          activity.requestUserCommentStatus();
          activity.requestUserComment();
          activity.requestComments();
        }
      } else {
        if (checkLoginState) {
          switch (reqCode) {
            case 115: {
              // Login is checked again through UCManager as well as the broadcast flag. If this
              // check fails, the user center opens and nothing is submitted.
              if (UCManager.isLogin()) {
                JsonObject obj = new JsonObject();
                obj.addProperty("resourceId", activity.detailId);
                // The score sent is twice viewState, so viewState 4 gives scoreValue 8. The same
                // doubled value is stored in userScore after submitting.
                obj.addProperty("scoreValue", (activity.viewState) * 2);
                obj.addProperty("resourceType", "2");
                obj.addProperty("resourceName", activity.appName);
                obj.addProperty("content", activity.extraInfo);

                List<String> picList = activity.extraImages;
                // Pictures are added only when the list is non-empty, so a comment without images
                // has no pictureUrlList key.
                if (picList != null && picList.size() > 0) {
                  JsonArray itemArr = new JsonArray();
                  for (int i = 0; i < activity.extraImages.size(); i++) {
                    itemArr.add(activity.extraImages.get(i));
                  }
                  obj.add("pictureUrlList", itemArr);
                }
                String optimalToken = UCManager.getReqToken(activity);
                activity.submitComment(optimalToken, obj);
                activity.userScore =
                    (activity.viewState) * 2;
                activity.pendingCommentText =
                    activity.extraInfo;
                activity.savedTagList =
                    activity.extraTags;
              } else {
                activity.openUserCenter();
              }
              break;
            }
            case 105: {
              activity.requestUserCommentStatus();
              break;
            }
            case 103:
            case 104: {
              String itemResId = activity.detailId;
              // An empty detail id does nothing at all, not even the user-center fallback.
              if (!TextUtils.isEmpty(itemResId)) {
                JsonObject obj = new JsonObject();
                obj.addProperty("resourceId", itemResId);
                if (UCManager.isLogin()) {
                  // Any toast left from GameDetailHandler's 103/104 messages is cancelled before
                  // the collection request.
                  if (activity.pendingToast != null) {
                    activity.pendingToast.cancel();
                  }

                  String optimalToken = UCManager.getReqToken(activity);
                  activity.toggleCollection(optimalToken, obj);
                } else {
                  activity.openUserCenter();
                }
              }
              break;
            }
            default:
              break;
          }
        } else {
          // On logout, code 105 also closes the activity. Every code, including unknown ones, then
          // opens the user center.
          if (reqCode == 105) {
            activity.finish();
          }
          activity.openUserCenter();
        }
      }
    }
  }
}
