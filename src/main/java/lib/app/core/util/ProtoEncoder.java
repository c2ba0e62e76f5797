/*
 * Delegates to StringUtil.encode; null text gives an empty string.
 */
package lib.app.core.util;

/**
 * 云游戏透传参数编码：UTF-8 文本的 Base64（不换行）
 */
public class ProtoEncoder {

    public static String encode(String text) {
        return StringUtil.encode(text);
    }
}
