/*
 * Lets the web view continue loading past a certificate error when the user confirms in the dialog
 * built by PlayGameWebViewClient, by calling proceed on the pending handler.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedListener implements DialogInterface.OnClickListener {

    public final PlayGameWebViewClient client;
    public final SslErrorHandler handler;

    public SslProceedListener(PlayGameWebViewClient client, SslErrorHandler handler) {

        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        handler.proceed();
    }

}
