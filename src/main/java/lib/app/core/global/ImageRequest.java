/*
 * Wraps one Glide request builder with its own options. Placeholder and error images collect in
 * the options, which are merged in when into runs for a view or a target.
 */
package lib.app.core.global;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * 一次图片加载：可设置占位图与失败图，最后加载到 ImageView 或 Glide Target
 */
public class ImageRequest<T> {

    /**
     * Unlike GlideApp's request, the builder is fixed; only the options change after construction.
     */
    private final RequestBuilder<T> builder;
    private final RequestOptions options = new RequestOptions();

    ImageRequest(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public ImageRequest<T> placeholder(int resId) {
        options.placeholder(resId);
        return this;
    }

    public ImageRequest<T> error(int resId) {
        options.error(resId);
        return this;
    }

    public void into(ImageView view) {
        builder.apply(options).into(view);
    }

    public void into(Target<T> target) {
        builder.apply(options).into(target);
    }
}
