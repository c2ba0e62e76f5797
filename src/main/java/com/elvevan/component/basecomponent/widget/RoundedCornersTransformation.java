/*
 * Glide bitmap transformation that center-crops an image to the requested size and rounds only its
 * top two corners. The radius is fixed at construction. The radius alone feeds the disk cache key,
 * equals and hashCode, so two instances with the same radius share cached results.
 */
package com.elvevan.component.basecomponent.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Key prefix written into the disk cache key; CHARSET comes from Glide's Key interface.
     */
    private static final String ID = "com.elvevan.component.basecomponent.widget.RoundedCornersTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    public final int radius;

    /**
     * 默认圆角
     */
    public RoundedCornersTransformation() {
        this(8);
    }

    public RoundedCornersTransformation(int radius) {
        // Converts the dp argument with SystemUtils.dpToPx, takes 2 off and floors the result at
        // 0: a converted 16 gives 14, and a converted 1 gives 0.
        this.radius = Math.max(SystemUtils.dpToPx(radius) - 2, 0);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);

        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The rounded rect rounds all four corners, so a plain rect is then drawn with the same
        // shader over the bottom radius rows to square the bottom corners again: with height 200
        // and radius 14 it covers y 186 to 200.
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        //画圆角矩形
        canvas.drawRoundRect(rectF, radius, radius, paint);
        //矩形下移 - 覆盖掉下半部分的圆角
        canvas.drawRect(new RectF(0, source.getHeight() - radius, source.getWidth(), source.getHeight()), paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius goes in as four big-endian bytes, which is ByteBuffer's default order.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

}
