/*
 * All three methods are aliases returning StringUtil.formatUrl's result for the URL; none adds
 * behavior of its own.
 */
package lib.app.core.util.image;

import lib.app.core.util.StringUtil;

/**
 * 图片地址处理：去空白，协议相对地址补 http
 */
public class ImagePicker {

    public static String resolveUrl(String url) {
        return StringUtil.formatUrl(url);
    }

    public static String formatUrl(String url) {
        return resolveUrl(url);
    }

    public static String toImageUrl(String url) {
        return resolveUrl(url);
    }
}
