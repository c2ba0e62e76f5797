/*
 * Collects BI records in a static list and uploads them in batches. Each report method enqueues
 * either an IBiInfo or a map with eventType and opTime under the list's lock. reportPending copies
 * the list, posts the copy as "records", and removes those records only after the server accepts
 * them. The uploading flag lets only one upload run at a time.
 */
package lib.app.core.util;

import android.content.Context;

import cn.telvebex.gamehall.bi.IBiInfo;
import cn.telvebex.gamehall.model.bean.BI.VideoInfoLogBean;
import cn.telvebex.gamehall.model.bean.rsp.BaseRspBean;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;
import lib.app.core.util.AppContextHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 打点：记录先进入待上报队列，由 BIReceiver 的定时广播（reportPending）批量上报到服务端
 */
public class BIReporter {

    public static final String REPORT_PATH = "log/biLog/v1.0.0/report";

    /**
     * Both this list and uploading are read and written only while holding this list's lock.
     */
    private static final List<Object> PENDING = new ArrayList<>();
    private static boolean uploading;

    private static String now() {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe and
        // reports can come from any thread.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static void enqueue(Object record) {
        synchronized (PENDING) {
            PENDING.add(record);
        }
    }

    public static void report(IBiInfo info) {
        // A null info is dropped without a trace.
        if (info != null) {
            enqueue(info);
        }
    }

    /**
     * A record with only an event type and its description.
     */
    public static void report(String eventType, String desc) {
        Map<String, Object> record = new HashMap<>();
        record.put("eventType", eventType);
        record.put("opTime", now());
        record.put("desc", desc);
        enqueue(record);
    }

    /**
     * 前后台切换
     */
    /**
     * An event with the reserve fields rese1..rese7 and the network it happened on.
     */
    public static void report(String eventType, String desc, String rese1, String rese2, String rese3,
                              String rese4, String rese5, String rese6, String rese7, String network) {
        Map<String, Object> record = new HashMap<>();
        record.put("eventType", eventType);
        record.put("opTime", now());
        record.put("desc", desc);
        // Null or empty reserves are left out of the record. For example, rese1 "a" and rese2 ""
        // give only rese1. network is always put, even when null.
        String[] reserves = {rese1, rese2, rese3, rese4, rese5, rese6, rese7};
        for (int i = 0; i < reserves.length; i++) {
            if (reserves[i] != null && !reserves[i].isEmpty()) {
                record.put("rese" + (i + 1), reserves[i]);
            }
        }
        record.put("network", network);
        enqueue(record);
    }

    public static void reportAction(String action, String desc) {
        Map<String, Object> record = new HashMap<>();
        // The action gets an "app_" prefix, so action "x" is sent as eventType "app_x".
        record.put("eventType", "app_" + action);
        record.put("opTime", now());
        record.put("desc", desc);
        enqueue(record);
    }

    /**
     * 使用时长（秒）；type "1" 进入前台，"3" 进入后台
     */
    public static void reportDuration(String type, long seconds) {
        Map<String, Object> record = new HashMap<>();
        record.put("eventType", "app_duration");
        record.put("opTime", now());
        record.put("type", type);
        record.put("duration", seconds);
        enqueue(record);
    }

    public static void reportVideoInfo(VideoInfoLogBean bean) {
        Map<String, Object> record = new HashMap<>();
        record.put("eventType", "video_info");
        record.put("opTime", now());
        record.put("video", bean);
        enqueue(record);
    }


    /**
     * Uploads every queued record in one request. Records stay queued until the server accepts
     * them, so a failed upload is retried on the next alarm.
     */
    public static void reportPending(Context context) {
        // Makes sure the shared context exists before the request is built, since this may be the
        // first code to get a Context.
        AppContextHolder.init(context);
        final List<Object> batch;
        synchronized (PENDING) {
            // Returns at once if an upload is still running or nothing is queued, so two batches
            // never overlap.
            if (uploading || PENDING.isEmpty()) {
                return;
            }
            uploading = true;
            // The batch is a copy, so records enqueued during the upload stay in PENDING for the
            // next round.
            batch = new ArrayList<>(PENDING);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("records", batch);
        ApiClient.getInstance().post(REPORT_PATH, body, BaseRspBean.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                synchronized (PENDING) {
                    // Removes only the records that were in the batch and keeps any that arrived
                    // later.
                    PENDING.removeAll(batch);
                    uploading = false;
                }
            }

            @Override
            public void fail(String code, String msg) {
                // On failure the records stay queued and only the flag is cleared.
                synchronized (PENDING) {
                    uploading = false;
                }
            }

            @Override
            public void connectFail(String code) {
                synchronized (PENDING) {
                    uploading = false;
                }
            }
        });
    }
}
