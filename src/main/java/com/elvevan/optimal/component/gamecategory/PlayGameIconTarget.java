/*
 * Receives the game icon bitmap from Glide and stores it in the play activity's iconBitmap. Until
 * the load completes, that field keeps its earlier value.
 */
package com.elvevan.optimal.component.gamecategory;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

public class PlayGameIconTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    public final PlayGameActivity activity;

    public PlayGameIconTarget(PlayGameActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        activity.iconBitmap = resource;
    }
}
