/*
 * Draws an image resource inside text at a fixed height, centred within a given line height.
 * getDrawable loads the resource once and scales its width to keep the aspect ratio. It also sets
 * bounds shifted down by verticalOffset. getCachedDrawable hands that drawable to draw through a
 * weak reference. draw moves the canvas so the image sits at the bottom of the line, or in its
 * middle for baseline alignment.
 */
package com.elvevan.component.basecomponent.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

/**
 * 富文本绘制
 */
public class EmojiSpan extends DynamicDrawableSpan {

    public final int resourceId;
    public final int lineHeight;
    public final int baseHeight;
    public final Context context;

    public Drawable drawable;

    public int verticalOffset;
    public int drawableHeight;
    public int drawableWidth;
    public WeakReference<Drawable> cachedDrawable;

    public EmojiSpan(Context context, int resourceId, int baseHeight, int verticalAlignment, int lineHeight) {
        super(verticalAlignment);
        this.context = context;
        this.resourceId = resourceId;
        this.baseHeight = baseHeight;
        this.drawableHeight = baseHeight;
        this.drawableWidth = baseHeight;
        this.lineHeight = lineHeight;
    }

    public final Drawable getCachedDrawable() {
        // Reloads only when there is no reference or it was cleared; getDrawable keeps a strong
        // reference in drawable, so after the first load the same object comes back.
        if (cachedDrawable == null || cachedDrawable.get() == null) {
            cachedDrawable = new WeakReference<>(getDrawable());
        }
        return cachedDrawable.get();
    }

    @Override
    public Drawable getDrawable() {
        if (drawable == null) {
            try {
                drawable = context.getResources().getDrawable(resourceId, null);
                drawableHeight = baseHeight;
                // Width keeps the source aspect ratio: baseHeight 40 with a 60 by 30 intrinsic
                // image gives 40 * 60 / 30 = 80, with integer division truncating.
                drawableWidth = drawableHeight * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();

                verticalOffset = (lineHeight - drawableHeight) / 2;
                drawable.setBounds(0, verticalOffset, drawableWidth, verticalOffset + drawableHeight);
            } catch (Exception ignored) {
            }
        }
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getCachedDrawable();

        // save and restore undo the translation, so later drawing on this canvas starts from the
        // untouched origin.
        canvas.save();
        // By default the bottom of the drawable's bounds lines up with the line bottom.
        int transY = bottom - drawable.getBounds().bottom;
        // 基线对齐时，表情在行内垂直居中
        if (mVerticalAlignment == ALIGN_BASELINE) {
            // Takes the line middle, minus half the image height, minus verticalOffset, because
            // the bounds already start that far down. With top 0, bottom 60, height 40 and offset
            // 10, this gives 30 - 20 - 10 = 0, so the image spans 10 to 50.
            transY = top + (bottom - top) / 2 - (drawable.getBounds().bottom - drawable.getBounds().top) / 2 - verticalOffset;
        }

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
