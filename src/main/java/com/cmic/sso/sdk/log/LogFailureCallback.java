/*
 * Handles the result of an operation-log upload, keyed on the "103000" success code. On failure it
 * copies the pending "operation_log" into "cache_operation_log" and increments a stored failure
 * count. When the count reaches the configured maximum, it resets to zero and a log control time
 * is saved. For example, with a maximum of 3 and a stored count of 2, the next failure gives 3, so
 * the count becomes 0. On success the cached log is cleared.
 */
package com.cmic.sso.sdk.log;

import android.content.Context;

import com.cmic.sso.sdk.request.ResultCallback;
import com.cmic.sso.sdk.utils.ConfigManager;
import com.cmic.sso.sdk.utils.SpUtil;

import org.json.JSONObject;

public class LogFailureCallback implements ResultCallback {

    public final LogManager logManager;
    public final Context context;

    public LogFailureCallback(LogManager logManager, Context context) {
        this.logManager = logManager;
        this.context = context;
    }

    @Override
    public void onResult(String resultCode, String resultDes, JSONObject object) {
        if (!"103000".equals(resultCode)) {
            //将上报失败的日志缓存
            String operationLogJson = LogManager.getSharedPreferences().getString("operation_log", "");
            SpUtil.putString(LogManager.getContext(logManager), "cache_operation_log", operationLogJson);
            //累计上报次数,
            int failTimes = SpUtil.getInt(context, "LOGFAILTIMES", 0);
            failTimes++;
            if (failTimes >= ConfigManager.getInstance(context).getLogMaxFailTimes()) {
                //累计失败次数达到业务配置的最大值
                SpUtil.putInt(context, "LOGFAILTIMES", 0);//累计次数置空,且赋值当前停止时间
                long stopTime = ConfigManager.getInstance(context).getLogControlTime();
                SpUtil.putLong(LogManager.getContext(logManager), "configproperty", "LOGS_CONTROL_TIME", stopTime);
            } else {
                SpUtil.putInt(context, "LOGFAILTIMES", failTimes);
            }
        } else {
            //清空缓存日志
            SpUtil.putString(LogManager.getContext(logManager), "cache_operation_log", "");
        }
    }
}
