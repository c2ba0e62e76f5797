/*
 * Text helpers for UTF-8 bytes, Base64, shortening nicknames and normalising URLs; each turns null
 * into an empty result instead of throwing.
 */
package lib.app.core.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * The charset is looked up once and reused by encode and getBytes.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Base64 of the UTF-8 text, without line breaks; null gives "".
     */
    public static String encode(String text) {
        return text == null ? "" : Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
    }

    public static byte[] getBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(UTF8);
    }

    /**
     * Nicknames longer than 10 characters are cut to 10 followed by "...".
     */
    public static String formatNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            return "";
        }
        // Length counts UTF-16 units, so an 11-character name becomes its first 10 characters plus
        // "...", while a 10-character name is kept whole.
        return nickname.length() > 10 ? nickname.substring(0, 10) + "..." : nickname;
    }

    /**
     * Trims a URL and gives protocol-relative ones ("//host/..") an http scheme; null gives "".
     */
    public static String formatUrl(String url) {
        if (url == null) {
            return "";
        }
        String trimmed = url.trim();
        return trimmed.startsWith("//") ? "http:" + trimmed : trimmed;
    }
}
