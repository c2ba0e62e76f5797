package lib.app.core.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 云游戏透传参数编码：UTF-8 文本的 Base64（不换行）
 */
public class ProtoEncoder {

    public static String encode(String text) {
        return text == null ? "" : Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
