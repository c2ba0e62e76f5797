package com.elvevan.component.advertising.views;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvevan.component.basecomponent.widget.RoundedCornersTransformation;

/**
 * Glide target that sizes the action layout from the loaded cover and then fills either the video
 * player or the cover image.
 */
public class CoverImageTarget extends SimpleTarget<Drawable> {

    public final InfoStreamAdView adView;

    public CoverImageTarget(InfoStreamAdView infoStreamAdView) {
        this.adView = infoStreamAdView;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        float width = resource.getIntrinsicWidth();
        float height = resource.getIntrinsicHeight();
        // Posted so the layout width is read after a layout pass rather than while it may still be
        // 0.
        adView.getActionLayout().post(new ImageAspectRatioRunnable(CoverImageTarget.this, height, width));
        // This branch is the one commented as video material. It loads a separate cover url into
        // the player thumbnail instead of using this drawable.
        if (adView.getAdData().getMaterial_type() == 5) {
            RequestOptions options = new RequestOptions()
                    .F()
                    .b(new RoundedCornersTransformation());
            RequestBuilder<Drawable> builder = Glide.with(adView.getContext()).load(adView.getAdData().getVideo().getCover_url());
            builder.apply(options);
            //视频素材
            builder.into(adView.getVideo().thumbImageView);

            // The video source is set up only after the cover has loaded, with an empty title.
            adView.getVideo().setUp(adView.getAdData().getVideo().getSrc(), "");
        } else {
            adView.getCoverImage().setImageDrawable(resource);
        }
    }
}
