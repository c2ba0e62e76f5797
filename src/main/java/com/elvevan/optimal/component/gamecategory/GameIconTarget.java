/*
 * A Glide target that resizes a list item's image view to the loaded drawable's aspect ratio, then
 * sets the drawable as the view's background.
 */
package com.elvevan.optimal.component.gamecategory;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

 public final class GameIconTarget extends SimpleTarget<Drawable> {

     public final RecyclerView.LayoutParams layoutParams;

     public final ImageView imageView;

     public GameIconTarget(RecyclerView.LayoutParams layoutParams, ImageView imageView) {
         this.layoutParams = layoutParams;
         this.imageView = imageView;
     }

     @Override
     public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
         int width = resource.getIntrinsicWidth();
         int height = resource.getIntrinsicHeight();

         // A drawable taller than it is wide gets the half width; all others get the full card
         // width.
         if (height > width) {
             layoutParams.width = GameLayoutUtils.halfWidthSize[0];
         } else {
             layoutParams.width = GameLayoutUtils.gameCardSize[0];
         }

         //防止拉取到异常数据， 避免除以0的错误
         if (width == 0) {
             layoutParams.height = GameLayoutUtils.gameCardSize[1];
         } else {
             // Integer math, multiplying first: a 200 by 100 drawable on a 300-wide card gets
             // height 300 * 100 / 200 = 150.
             layoutParams.height = layoutParams.width * height / width;
         }

         // The params object is changed in place and then set again so the view lays itself out
         // anew.
         imageView.setLayoutParams(layoutParams);
         imageView.setBackground(resource);
     }
 }
