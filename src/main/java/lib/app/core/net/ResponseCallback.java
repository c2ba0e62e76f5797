/*
 * For each ApiClient.post exactly one of these methods runs, and it runs on the main thread.
 */
package lib.app.core.net;

/**
 * 大厅接口回调（主线程）：success 收到解析后的返回对象；fail 为服务端业务失败；connectFail 为网络失败
 */
public interface ResponseCallback {

    void success(Object data);

    void fail(String code, String msg);

    void connectFail(String code);
}
