/*
 * Glide target that sizes an ImageView from a loaded drawable. The width is fixed at the shared
 * game-icon width from GameLayoutUtils, the height follows the drawable's proportions, and the
 * drawable is set as the view's background rather than its image.
 */
package com.elvevan.optimal.component.gamecategory;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class DrawableSizeTarget extends SimpleTarget<Drawable> {
  public final ViewGroup.LayoutParams layoutParams;
  public final ImageView imageView;

  public DrawableSizeTarget(ViewGroup.LayoutParams layoutParams,
                            ImageView imageView) {
    this.layoutParams = layoutParams;
    this.imageView = imageView;
  }

  @Override
  public void onResourceReady(@NonNull Drawable resource,
                              @Nullable Transition<? super Drawable> transition) {
    int originImageWidth = resource.getIntrinsicWidth();
    int originImageHeight = resource.getIntrinsicHeight();
    // These sizes come from GameLayoutUtils.updateImageSizes; until it has run, both entries are
    // still 0.
    layoutParams.width = GameLayoutUtils.gameIconSize[0];
    // A zero intrinsic width falls back to the preset icon height and avoids dividing by zero.
    // Otherwise, an icon width of 1020 and a 200x100 drawable give 1020*100/200 = 510; multiplying
    // before dividing keeps integer division from truncating the ratio.
    if (originImageWidth == 0) {
      layoutParams.height = GameLayoutUtils.gameIconSize[1];
    } else {
      // keep the drawable's aspect ratio at the fixed width
      layoutParams.height = layoutParams.width * originImageHeight / originImageWidth;
    }
    imageView.setLayoutParams(layoutParams);
    imageView.setBackground(resource);
  }
}
