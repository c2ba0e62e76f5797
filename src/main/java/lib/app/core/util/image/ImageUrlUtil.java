/*
 * Thumbnail, animated and original URLs are all the same string from ImagePicker.resolveUrl, so
 * callers may use any of them.
 */
package lib.app.core.util.image;

import lib.app.core.util.image.ImagePicker;

/**
 * 图片地址：缩略图、动图与原图。图片服务只有一种尺寸，三者都是整理后的同一地址
 */
public final class ImageUrlUtil {

    private ImageUrlUtil() {
    }

    public static String getThumbUrl(String url) {
        return ImagePicker.resolveUrl(url);
    }

    public static String getGifUrl(String url) {
        return ImagePicker.resolveUrl(url);
    }

    public static String getOriginUrl(String url) {
        return ImagePicker.resolveUrl(url);
    }
}
