/*
 * Dialog button handler that answers the pending JavaScript dialog as confirmed, so a page's
 * confirm() call returns true; the clicked button and dialog are ignored.
 */
package com.zalrovik.advsdk.fuse.view;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

public class JsConfirmClickListener implements DialogInterface.OnClickListener {
    public final JsResult jsResult;

    public JsConfirmClickListener(WebChromeHandler host, JsResult jsResult) {
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        jsResult.confirm();

    }
}
