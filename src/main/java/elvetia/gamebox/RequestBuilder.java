/*
 * Wraps report text in a JSON object holding the current time in milliseconds and the text
 * encrypted by CryptoUtil with ApiConfig.secretKey and that same time.
 */
package elvetia.gamebox;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {

    public static String buildEncryptedBody(String postDataText) throws UnsupportedEncodingException, JSONException {
        long createTime = System.currentTimeMillis();
        String aes = CryptoUtil.encrypt(ApiConfig.secretKey, createTime, postDataText.toString());
        JSONObject wrapper = new JSONObject();
        wrapper.put("createTime", createTime);
        wrapper.put("msg", aes);
        return wrapper.toString();
    }
}
