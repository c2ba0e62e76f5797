/*
 * Glide target that shows each loaded drawable as an image view's background, and on the first
 * load that finds the pager's scrolling flag unset it resizes the pager's ViewPager to the image's
 * aspect ratio. It then sets that flag, so later images keep the size already chosen.
 */
package com.elvevan.optimal.component.appprogram.views;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvevan.optimal.component.appprogram.AppProgramLayoutSizes;

public class LoopImageTarget extends SimpleTarget<Drawable> {
  public final LoopPagerView pagerView;
  public final ImageView imageView;

  public LoopImageTarget(LoopPagerView pagerView, ImageView imageView) {
    this.pagerView = pagerView;
    this.imageView = imageView;
  }

  @Override
  public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
    int width = resource.getIntrinsicWidth();
    int height = resource.getIntrinsicHeight();

    // The scrolling flag is a one-shot guard: once set below, later images skip the resize and
    // only set their background.
    if(!LoopPagerView.isScrolling(pagerView)){
      ViewPager viewPager = LoopPagerView.getViewPager(pagerView);
      ViewGroup.LayoutParams params = viewPager.getLayoutParams();
      params.width = AppProgramLayoutSizes.pagerSizes[0];
      // A zero intrinsic width would divide by zero below, so the fixed height in pagerSizes[1] is
      // used instead.
      if(width == 0){
        params.height = AppProgramLayoutSizes.pagerSizes[1];
      }else{
        // Height keeps the image's aspect ratio at the fixed pager width, with integer division
        // truncating. For example, width 1000 and an 800x400 image give 1000*400/800 = 500.
        params.height = (AppProgramLayoutSizes.pagerSizes[0] * height) / width;
      }
      viewPager.setLayoutParams(params);
      LoopPagerView.setScrolling(pagerView, true);
    }

    imageView.setBackground(resource);
  }
}
