/*
 * Dialog button handler that answers the pending JavaScript dialog as cancelled, so a page's
 * confirm() call returns false; the clicked button and dialog are ignored.
 */
package com.zalrovik.advsdk.fuse.view;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

public class JsCancelClickListener implements DialogInterface.OnClickListener {
    public final JsResult jsResult;

    public JsCancelClickListener(WebChromeHandler host, JsResult jsResult) {
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        jsResult.cancel();
    }
}
