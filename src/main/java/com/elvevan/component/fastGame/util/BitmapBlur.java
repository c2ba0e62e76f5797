/*
 * Blurs a bitmap in two one-dimensional passes. stackBlur pulls the pixels into an int array, blur
 * smooths each row into a scratch array, then each column of that back into the first array, and
 * stackBlur writes the result into the bitmap.
 */
package com.elvevan.component.fastGame.util;

import android.graphics.Bitmap;

/**
 * 图片模糊：栈模糊（三角权重），先横向后纵向
 */
public class BitmapBlur {

    /**
     * Blurs with a triangular kernel of the given radius: a pixel i steps away weighs radius + 1 - i,
     * edges repeat their last pixel. With canReuseInBitmap and a mutable bitmap the pixels are
     * replaced in place; otherwise a blurred copy is returned.
     */
    public static Bitmap stackBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // The copy is mutable ARGB_8888, so the setPixels call below works even when the input
        // bitmap is immutable.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Below radius 1 nothing is blurred, though a copy may already have been made and is what
        // gets returned.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] pass = new int[w * h];
        // Rows are lines of w pixels 1 apart, starting w apart; the column pass swaps these, so
        // its lines hold h pixels w apart and start 1 apart.
        blur(pixels, pass, w, h, 1, w, radius);
        blur(pass, pixels, h, w, w, 1, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One pass along lines of the given length: step is the distance between neighbours in a line,
     * lineStep the distance between lines.
     */
    public static void blur(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        // The weights sum to (radius + 1)^2: radius 2 gives 1, 2, 3, 2, 1 = 9, so each weighted
        // average stays within 0..255.
        int divisor = (radius + 1) * (radius + 1);
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = -radius; k <= radius; k++) {
                    // Clamping the index repeats the edge pixel: at i = 0 with radius 2, the two
                    // left taps and the centre all read pixel 0.
                    int p = in[base + Math.min(length - 1, Math.max(0, i + k)) * step];
                    int weight = radius + 1 - Math.abs(k);
                    // The unsigned shift keeps alpha in 0..255; a signed shift would turn alpha
                    // above 127 negative.
                    a += (p >>> 24) * weight;
                    r += ((p >> 16) & 0xff) * weight;
                    g += ((p >> 8) & 0xff) * weight;
                    b += (p & 0xff) * weight;
                }
                // Integer division truncates: a red channel of 0, 0, 255, 0, 0 at radius 2 gives
                // 255 * 3 / 9 = 85.
                out[base + i * step] = (a / divisor) << 24 | (r / divisor) << 16 | (g / divisor) << 8 | (b / divisor);
            }
        }
    }
}
