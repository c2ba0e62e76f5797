/*
 * Single shared entry whose request forwards to ApiClient.post, so its calls get the same JSON
 * POST, parsing and main-thread callback rules.
 */
package lib.app.core.net;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;

/**
 * 会员相关接口的入口，与 ApiClient 同一服务端
 */
public class HttpHelper {

    private static final HttpHelper INSTANCE = new HttpHelper();

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    public void request(String path, Object body, Class<?> rspClass, ResponseCallback callback) {
        ApiClient.getInstance().post(path, body, rspClass, callback);
    }
}
