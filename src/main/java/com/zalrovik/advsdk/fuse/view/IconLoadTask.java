/*
 * Runnable that loads an image URL into the controller's iconBitmap through Glide.
 * ShortcutDialogClickListener later takes a null iconBitmap to mean the load failed.
 */
package com.zalrovik.advsdk.fuse.view;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

public class IconLoadTask implements Runnable {
    public final WebViewController controller;
    public final String url;

    public IconLoadTask(final WebViewController controller, final String url) {
        this.controller = controller;
        this.url = url;
    }

    @Override
    public void run() {
        // submit(100, 100).get() blocks until the bitmap arrives, so this must run off the main
        // thread. On failure the trace is printed and iconBitmap is left as it was.
        try {
            // Blocking load of the icon as a 100x100 bitmap
            this.controller.iconBitmap = (Bitmap) Glide.with(this.controller.mContext).asBitmap().load(this.url).submit(100, 100).get();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }
}
