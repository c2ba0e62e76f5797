/*
 * Click handler for the two share targets of a share dialog. The clicked view's id selects the
 * session or timeline share method of WeChatShareUtil, which gets the stored title, link, content
 * and thumbnail. The share is then reported with the link and shareTag, and the dialog is
 * dismissed. Clicks on any other view id do nothing.
 */
package com.elvevan.component.basecomponent.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.elvevan.component.basecomponent.R;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.dialog.CmdcDialog;

import java.lang.ref.WeakReference;

public class ShareClickListener extends NoMultiClickListener {
    public final String shareTag;
    public final CmdcDialog dialog;
    /**
     * The context and the bitmap are held weakly so this listener does not keep them alive; either
     * one may already be gone when a click arrives.
     */
    public WeakReference<Context> contextRef;
    public String title;
    public String link;
    public String content;
    public WeakReference<Bitmap> bitmapRef;

    public ShareClickListener(Context context, String title, String link, String content, Bitmap bitmap,
                              String shareTag, CmdcDialog dialog) {
        this.shareTag = shareTag;
        this.dialog = dialog;
        contextRef = new WeakReference<>(context);
        this.title = title;
        this.link = link;
        this.content = content;
        bitmapRef = new WeakReference<>(bitmap);
    }

    @Override
    public void onNoMultiClick(View v) {
        // If the context has been collected, the click is dropped and the dialog stays open.
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        if (v.getId() == R.id.share_session_tv) {
            // bitmapRef.get() returns null once the bitmap has been collected, and that null is
            // passed on to the share call as it is.
            WeChatShareUtil.shareWebpageToSession(context, title, link, content, bitmapRef.get());
            WeChatShareUtil.reportH5Share(link, shareTag);
            dialog.dismiss();
        } else if (v.getId() == R.id.share_timeline_tv) {
            WeChatShareUtil.shareWebpageToTimeline(context, title, link, content, bitmapRef.get());
            WeChatShareUtil.reportH5Share(link, shareTag);
            dialog.dismiss();
        }
    }
}
