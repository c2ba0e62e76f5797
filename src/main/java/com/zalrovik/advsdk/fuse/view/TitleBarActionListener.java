/*
 * Title-bar listener that logs every action code. It sends codes 1 and 2 to the controller's
 * goBackView and code 22 to finish; any other code is only logged.
 */
package com.zalrovik.advsdk.fuse.view;

import android.view.View;

import com.zalrovik.advsdk.fuse.FuseConstants;
import com.zalrovik.advsdk.fuse.view.titlebar.widget.CommonTitleBar;
import com.zalrovik.advsdk.util.SdkLog;

public class TitleBarActionListener implements CommonTitleBar.TitleBarListener {
    public final WebViewController controller;

    public TitleBarActionListener(final WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAction(final View view, final int action, final String title) {
        SdkLog.SimpleLog.debugTagged(FuseConstants.TAG, "action=" + action);
        // The test is inverted, so the else branch below is the one that handles codes 1 and 2.
        if (action != 2 && action != 1) {
            if (action == 22) {
                this.controller.finish();
            }
        } else {
            this.controller.goBackView();
        }
    }
}
