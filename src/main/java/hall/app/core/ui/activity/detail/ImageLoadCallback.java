/*
 * Receives the company image from Glide and sizes the view to the given width, with a height that
 * keeps the bitmap's aspect ratio.
 */
package hall.app.core.ui.activity.detail;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import cn.telvebex.gamehall.ui.activity.game_detail.GameDetailActivity;

/**
 * 开发商图片：宽度给定，高度按图片比例
 */
public class ImageLoadCallback extends SimpleTarget<Bitmap> {

    private final GameDetailActivity activity;
    private final int width;
    private final LinearLayout.LayoutParams params;

    public ImageLoadCallback(GameDetailActivity activity, int width, LinearLayout.LayoutParams params) {
        this.activity = activity;
        this.width = width;
        this.params = params;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Skips a destroyed activity, and also a zero-width bitmap, which would divide by zero
        // below.
        if (activity.isDestroyed || resource.getWidth() == 0) {
            return;
        }
        params.width = width;
        // Integer arithmetic that multiplies before dividing: width 300 and a 600 by 200 bitmap
        // give 300 * 200 / 600 = 100.
        params.height = width * resource.getHeight() / resource.getWidth();
        activity.companyImage.setLayoutParams(params);
        activity.companyImage.setImageBitmap(resource);
    }
}
