/*
 * Glide target that stores the downloaded selected icon into the Category it was created for, so
 * the icon shows up on that shared object whenever loading completes.
 */
package com.elvevan.optimal;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class SelectedIconTarget extends SimpleTarget<Drawable> {
    public final Category category;

    public SelectedIconTarget(Category category) {
        super();
        this.category = category;
    }

    @Override
    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        category.setSelectedIcon(drawable);
    }
}
