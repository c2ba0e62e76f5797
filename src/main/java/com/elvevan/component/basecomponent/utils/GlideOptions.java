/*
 * Lazily creates and caches two shared Glide RequestOptions: a default set that shows one
 * background drawable as placeholder, error and fallback image, and an icon set that also rounds
 * corners by 6 dp.
 */
package com.elvevan.component.basecomponent.utils;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvevan.component.basecomponent.R;

/**
 * <p>
 * Glide RequestOptions
 * </p>
 */
public class GlideOptions {

    public static RequestOptions defaultOptions;
    public static RequestOptions iconOptions;

    public static RequestOptions getDefaultOptions() {
        if (defaultOptions == null) {
            defaultOptions = new RequestOptions()
                    .placeholder(R.drawable.default_image_bg)
                    .error(R.drawable.default_image_bg)
                    .fallback(R.drawable.default_image_bg);
        }
        return defaultOptions;
    }

    public static RequestOptions getIconOptions() {
        if (iconOptions == null) {
            // The dp-to-pixel conversion runs once, on first use, and the cached radius is reused
            // afterwards.
            iconOptions = RequestOptions.bitmapTransform(new RoundedCorners(SystemUtils.dpToPx(6)))
                    .placeholder(R.drawable.icon_default_image)
                    .error(R.drawable.icon_default_image)
                    .fallback(R.drawable.icon_default_image);
        }
        return iconOptions;
    }
}
