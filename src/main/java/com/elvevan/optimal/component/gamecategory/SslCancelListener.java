/*
 * Stops the page load that hit a certificate error when the user picks cancel in the dialog built
 * by PlayGameWebViewClient; its only action is calling cancel on the pending handler.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelListener implements DialogInterface.OnClickListener {

    public final PlayGameWebViewClient client;
    public final SslErrorHandler handler;

    public SslCancelListener(PlayGameWebViewClient client, SslErrorHandler handler) {

        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        handler.cancel();
    }
}
