/*
 * Crops without any UI. start sends the source URI, the output URI and the square flag to
 * CropActivity, which decodes, optionally crops, writes the file and finishes, all inside
 * onCreate. The caller then matches REQUEST_CROP in onActivityResult and reads the file location
 * with getOutput.
 */
package com.elvevan.usercenter.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 头像裁剪：把来源图片裁成居中的正方形（asSquare时），以JPEG写入输出文件，
 * 结果以请求码1000返回给发起的Activity。
 */
public class ImageCropper {
    public static final int REQUEST_CROP = 1000;
    /**
     * Private key that start and CropActivity share for the square flag.
     */
    private static final String EXTRA_SQUARE = "square";

    private final Uri source;
    private final Uri output;
    private boolean square;

    public ImageCropper(Uri source, Uri output) {
        this.source = source;
        this.output = output;
    }

    public void asSquare() {
        square = true;
    }

    /**
     * square is read at call time, so asSquare must be called first.
     */
    public void start(Activity activity) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.setData(source);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra(EXTRA_SQUARE, square);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 裁剪结果的位置
     */
    public static Uri getOutput(Intent result) {
        // Only a RESULT_OK reply carries this extra, because the canceled result is set without an
        // Intent.
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    /**
     * 执行裁剪并返回结果，读写失败时返回RESULT_CANCELED
     */
    public static class CropActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (getIntent().getBooleanExtra(EXTRA_SQUARE, false)) {
                    // Center crop example: a 1200x800 bitmap gives side 800, a left offset of
                    // (1200-800)/2 = 200 and a top offset of 0.
                    int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                            (bitmap.getHeight() - side) / 2, side, side);
                }
                // Only the URI's path is used, so the output URI must name a writable file path.
                try (OutputStream out = new FileOutputStream(output.getPath())) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
            } catch (Exception e) {
                // Any exception ends in RESULT_CANCELED, including a source that cannot be opened
                // or cannot be decoded into a bitmap.
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }
}
