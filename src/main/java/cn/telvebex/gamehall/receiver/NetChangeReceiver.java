/*
 * Posts a refresh event on every connectivity broadcast. When the network type reported by
 * NetworkUtil differs from the last one seen, it updates the AppSettings network flags, posts a
 * NetworkChangeEvent and may send a BI report.
 */
package cn.telvebex.gamehall.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import lib.app.core.event.NetworkChangeEvent;
import lib.app.core.event.NetworkRefreshEvent;
import lib.app.core.config.AppSettings;
import lib.app.core.util.Logger;
import lib.app.core.util.NetworkUtil;
import lib.app.core.util.BIReporter;

import org.greenrobot.eventbus.EventBus;

public class NetChangeReceiver extends BroadcastReceiver {

  /**
   * Per-instance memory of the last non-empty type. It starts empty, so the first broadcast always
   * counts as a change.
   */
  public String lastNetworkType = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new NetworkRefreshEvent());
        String networkType = NetworkUtil.getNetworkType();
        String TAG = "NetChangeReceiver";
        Logger.debug(TAG, networkType + "--" + lastNetworkType);
        if (!lastNetworkType.equals(networkType)) {
          // An empty type leaves the remembered value as it was.
          lastNetworkType = !TextUtils.isEmpty(networkType) ? networkType : lastNetworkType;
          // Type "1" clears the mobile flag, and type "2" sets it. Any other type skips both
          // branches but can still reach the report below.
          if ("1".equals(networkType)) {
            NetworkUtil.refreshNetworkInfo();
            AppSettings.getInstance().isMobileNetwork = false;
            EventBus.getDefault().post(new NetworkChangeEvent(false));
          } else if ("2".equals(networkType)) {
            Logger.print("切换 网络到移动网络");
            NetworkUtil.refreshNetworkInfo();
            AppSettings.getInstance().isMobileNetwork = true;
            // The first condition is always true at this point. When no game is playing and a
            // prompt is pending, both flags are cleared before the event is posted.
            if (AppSettings.getInstance().isMobileNetwork && !AppSettings.getInstance().isPlaying
                && AppSettings.getInstance().needNetworkPrompt) {
              AppSettings.getInstance().isMobileNetwork = false;
              AppSettings.getInstance().needNetworkPrompt = false;
            }
            EventBus.getDefault().post(new NetworkChangeEvent(true));
          }
        if (!AppSettings.getInstance().biReportSent) {
          BIReporter.report("network_0", "切换 网络到xxx具体网络", "",
              "", "", "", "", "", "", NetworkUtil.getNetworkInfo());
        }
      }
        // Fills in the first value seen; it stays empty if networkType was empty too.
        if (TextUtils.isEmpty(lastNetworkType)) {
          lastNetworkType = networkType;
        }
    }


}
