/*
 * Loads each screenshot URL as a bitmap through Glide, one after another, and appends the results
 * to the caller's list in URL order. Because each load waits for its result, run() belongs on a
 * worker thread rather than the main thread.
 */
package com.elvevan.optimal.component.gamecategory;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elvevan.component.basecomponent.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public final class ScreenshotLoadTask implements Runnable {
  public final List<String> urls;
  public final ArrayList screenshots;
  public final Context context;

  public ScreenshotLoadTask(List<String> urls,
                            ArrayList screenshots,
                            Context context) {
    this.urls = urls;
    this.screenshots = screenshots;
    this.context = context;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void run() {
    // The loop sits inside the try, so the first failed load ends the task; bitmaps loaded before
    // it stay in the list.
    try {
      for (String screenUrl : urls) {
        RequestBuilder builder = Glide.with(context).asBitmap();
        builder.load(screenUrl);
        // blocks until the image has been loaded
        screenshots.add(builder.submit().get());
      }
    } catch (ExecutionException e) {
      LogUtils.error("GameUtils", "get ScreenShots error", e.fillInStackTrace());
    } catch (InterruptedException e) {
      LogUtils.error("GameUtils", "get ScreenShots error", e.fillInStackTrace());
    }
  }
}
