/*
 * Gives callers a Glide request manager for a context. load returns a drawable request, and
 * asBitmap returns a loader whose load returns a bitmap request from the same manager.
 */
package lib.app.core.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 图片加载入口（Glide）：ImageLoader.with(context).load(url) 得到一个可设置占位图并加载到视图的请求
 */
public class ImageLoader {

    private final RequestManager manager;

    private ImageLoader(RequestManager manager) {
        this.manager = manager;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    public ImageRequest<Drawable> load(String url) {
        return new ImageRequest<>(manager.load(url));
    }

    /**
     * BitmapLoader is an inner class, so each one uses this loader's manager.
     */
    public BitmapLoader asBitmap() {
        return new BitmapLoader();
    }

    /**
     * Loads decoded bitmaps instead of drawables.
     */
    public class BitmapLoader {
        public ImageRequest<Bitmap> load(String url) {
            return new ImageRequest<>(manager.asBitmap().load(url));
        }
    }
}
