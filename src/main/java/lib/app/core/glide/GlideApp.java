/*
 * Wraps Glide so a caller picks a page, then bitmap or GIF output, then builds one request step by
 * step. The source and listener go straight into Glide's builder, while size and placeholder
 * collect in a separate options object. That object is applied only when into runs, so the order
 * of these calls relative to load does not matter.
 */
package lib.app.core.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载入口（Glide 的简写）：GlideApp.with(页面).asBitmap()/asGif()，随后 load、override、placeholder、
 * listener 都在同一个请求上累积，最后 into
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static GlideRequests with(Activity activity) {
        // Glide ties the request to this page's lifecycle.
        return new GlideRequests(Glide.with(activity));
    }

    public static GlideRequests with(Context context) {
        return new GlideRequests(Glide.with(context));
    }

    public static final class GlideRequests {
        private final RequestManager manager;

        GlideRequests(RequestManager manager) {
            this.manager = manager;
        }

        public GlideRequest<Bitmap> asBitmap() {
            return new GlideRequest<>(manager.asBitmap());
        }

        public GlideRequest<GifDrawable> asGif() {
            return new GlideRequest<>(manager.asGif());
        }
    }

    /**
     * One request; every setter changes this request and returns it.
     */
    public static final class GlideRequest<T> {
        /**
         * Not final because Glide's load and listener return a builder that is stored back in
         * place of the old one.
         */
        private RequestBuilder<T> builder;
        /**
         * Shared by every setter of this request and merged in at into.
         */
        private final RequestOptions options = new RequestOptions();

        GlideRequest(RequestBuilder<T> builder) {
            this.builder = builder;
        }

        public GlideRequest<T> load(String url) {
            builder = builder.load(url);
            return this;
        }

        public GlideRequest<T> override(int width, int height) {
            options.override(width, height);
            return this;
        }

        public GlideRequest<T> placeholder(Drawable drawable) {
            options.placeholder(drawable);
            return this;
        }

        public GlideRequest<T> placeholder(int resId) {
            options.placeholder(resId);
            return this;
        }

        public GlideRequest<T> listener(RequestListener<T> listener) {
            builder = builder.listener(listener);
            return this;
        }

        public void into(ImageView view) {
            // Each into applies the same options again and starts the load into the view.
            builder.apply(options).into(view);
        }

        /**
         * Returns the target so the caller can keep it, for example to clear the load later.
         */
        public <Y extends Target<T>> Y into(Y target) {
            return builder.apply(options).into(target);
        }
    }
}
