/*
 * Decodes a QR code from an Android Bitmap with ZXing. BitmapLuminanceSource turns the bitmap's
 * pixels into one byte per pixel, HybridBinarizer turns those bytes into a black-and-white matrix,
 * and QRCodeReader reads that matrix. decodeQrCode returns the decoded text, or null when the
 * bitmap is null or no readable code is found.
 */
package com.elvevan.component.basecomponent.utils;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 二维码识别工具
 */
public class QrCodeDecoder {

    public static String decodeQrCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BitmapLuminanceSource source = new BitmapLuminanceSource(bitmap);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        String text = null;
        // NotFoundException, ChecksumException and FormatException are only logged, so text stays
        // null and callers get null rather than an exception.
        try {
            text = reader.decode(binaryBitmap).getText();
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }

        return text;
    }

    /**
     * ZXing luminance source whose buffer holds width*height bytes in row-major order, one byte
     * per pixel.
     */
    public static class BitmapLuminanceSource extends LuminanceSource {
        public byte[] bitmapPixels;

        public BitmapLuminanceSource(Bitmap bitmap) {
            super(bitmap.getWidth(), bitmap.getHeight());

            // 首先，要取得该图片的像素数组内容
            int[] data = new int[bitmap.getWidth() * bitmap.getHeight()];
            this.bitmapPixels = new byte[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(data, 0, getWidth(), 0, 0, getWidth(),
                    getHeight());
            // 将int数组转换为byte数组，也就是取像素值中蓝色值部分作为辨析内容
            for (int i = 0; i < data.length; i++) {
                // The cast keeps only the low 8 bits of the ARGB int, so a pixel of 0xFF336699
                // becomes the byte 0x99.
                this.bitmapPixels[i] = (byte) data[i];
            }
        }

        @Override
        public byte[] getRow(int y, byte[] row) {
            // Row y starts at offset y*width in the buffer, and row must be non-null and hold at
            // least width bytes.
            System.arraycopy(bitmapPixels, y * getWidth(), row, 0, getWidth());
            return row;
        }

        @Override
        public byte[] getMatrix() {
            return bitmapPixels;
        }
    }
}
