/*
 * Glide target that receives the loaded cover drawable for an InfoStreamAdView. It first posts a
 * resize of the ad's action layout to match the drawable's aspect ratio. It then either shows the
 * drawable in the cover image view or, for material type 5 (the video case its comment marks),
 * loads the video cover with rounded corners into the player's thumbnail and sets up the player
 * with the video source.
 */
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

public class CoverImageTarget extends SimpleTarget<Drawable> {

    public final InfoStreamAdView adView;

    public CoverImageTarget(InfoStreamAdView infoStreamAdView) {
        this.adView = infoStreamAdView;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        float width = resource.getIntrinsicWidth();
        float height = resource.getIntrinsicHeight();
        // The resize is posted to the layout's message queue so it runs later, reading the
        // layout's width at that point; note that the runnable takes height before width.
        InfoStreamAdView.getActionLayout(adView).post(new ImageAspectRatioRunnable(CoverImageTarget.this, height, width));
        // In the video branch the delivered drawable only supplies the aspect ratio, and the
        // thumbnail is loaded in a separate request from the cover URL.
        if (InfoStreamAdView.getAdData(adView).getMaterial_type() == 5) {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .transform(new RoundedCornersTransformation());
            RequestBuilder<Drawable> builder = Glide.with(adView.getContext()).load(InfoStreamAdView.getAdData(adView).getVideo().getCover_url());
            builder.apply(options);
            //视频素材
            builder.into(InfoStreamAdView.getVideoPlayer(adView).thumbImageView);

            InfoStreamAdView.getVideoPlayer(adView).setUp(InfoStreamAdView.getAdData(adView).getVideo().getSrc(), "");
        } else {
            InfoStreamAdView.getCoverImage(adView).setImageDrawable(resource);
        }
    }
}
