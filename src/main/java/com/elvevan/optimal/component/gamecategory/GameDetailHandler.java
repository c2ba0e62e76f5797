/*
 * Shows toasts for the detail activity. Codes 103 and 104 show the text in msg.obj, code 107 shows
 * a custom score layout, and other codes do nothing. Both toasts are created lazily and stored on
 * the activity, so later messages reuse them.
 */
package com.elvevan.optimal.component.gamecategory;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class GameDetailHandler extends Handler {
  public final GameDetailActivity activity;

  public GameDetailHandler(GameDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 103:
      case 104:
        // String.valueOf turns a null obj into the text "null".
        String message = String.valueOf(msg.obj);
        if (activity.pendingToast == null) {
          activity.pendingToast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        }
        activity.pendingToast.setText(message);
        activity.pendingToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 500);
        activity.pendingToast.show();
        break;
      case 107:
        if (activity.toast == null) {
          activity.toast = new Toast(activity.getApplicationContext());
        }

        // Each 107 message inflates a fresh layout with no parent, which replaces the reused
        // toast's previous view.
        View layout = activity.getLayoutInflater().inflate(R.layout.base_score_toast_view, null);

        activity.toast.setView(layout);
        activity.toast.setDuration(Toast.LENGTH_SHORT);
        activity.toast.setGravity(Gravity.CENTER, 0, 0);

        activity.toast.show();
        break;
      default:
        break;
    }
  }
}
