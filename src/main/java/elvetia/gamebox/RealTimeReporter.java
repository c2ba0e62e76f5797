/*
 * Posts key/value report events to REPORT_URL from a dedicated HandlerThread. reportEvent packs
 * each event into a JSON string and queues it. The thread's handler passes the message back
 * through dispatch to handleMessage, which encrypts the text with RequestBuilder and posts it with
 * HttpRequestHelper. One instance is created lazily using double-checked locking.
 */
package elvetia.gamebox;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class RealTimeReporter {

    public HandlerThread reportThread;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile RealTimeReporter instance;
    public Handler handler;
    public Context context;

    public RealTimeReporter(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        init();
    }

    // 将消息转交给实例处理
    public static void dispatch(RealTimeReporter reporter, Message message) {
        reporter.handleMessage(message);
    }

    public static RealTimeReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (RealTimeReporter.class) {
                if (instance == null) {
                    instance = new RealTimeReporter(context);
                }
            }
        }
        return instance;
    }

    public final void init() {
        // 创建包含启动消息循环的实例
        reportThread = new HandlerThread("real-time");
        // 启动线程
        reportThread.start();
        // 使用允许传递与消息队列关联的类的处理程序实例
        // 处理程序传递的消息和可运行的对象
        handler = new MessageHandler(this, reportThread.getLooper());
    }

    public void reportEvent(String key, JSONObject value) {
        JSONObject item = new JSONObject();
        try {
            item.put("key", key);
            item.put("value", value);
            Message msg = handler.obtainMessage();
            // handleMessage acts only on what = 1 and ignores every other value.
            msg.what = 1;
            msg.obj = item.toString();
            handler.sendMessage(msg);
        } catch (JSONException ignored) {

        }
    }

    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            reportToServer((String) msg.obj, ApiConfig.REPORT_URL);
        }
    }

    /**
     * Returns true only when the response parses as JSON whose responseHeader.status is 200. A
     * null response, a parse error or a network exception leaves retCode at -1, and the payload is
     * then logged.
     */
    public final boolean reportToServer(String postDataText, String urlString) {
        boolean success = false;
        int retCode = -1;
        try {

            String postBody = RequestBuilder.buildEncryptedBody(postDataText);
            String response = HttpRequestHelper.postBytes(context, urlString, postBody.getBytes());
            if (response != null) {
                JSONObject json = new JSONObject(response);
                JSONObject header = json.optJSONObject("responseHeader");
                if (header != null) {
                    retCode = header.optInt("status", -1);
                }
            }
        } catch (Exception ignored) {
        }
        success = retCode == 200;
        if (!success) {
            LogUtils.error("RealTimeReporter", "reportToServer post = %s, error!! " + postDataText);
        }
        return success;
    }

}
