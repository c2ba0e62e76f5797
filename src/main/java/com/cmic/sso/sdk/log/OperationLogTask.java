/*
 * Background task that uploads the given operation log through LogManager when the TaskExecutor
 * runs it.
 */
package com.cmic.sso.sdk.log;

import android.content.Context;
import android.os.Bundle;

import com.cmic.sso.sdk.utils.TaskExecutor;

import org.json.JSONObject;

public class OperationLogTask extends TaskExecutor.BaseTask {

    public final LogManager logManager;
    public final Context context;
    public final JSONObject params;

    /**
     * innerContext and bundle go to the base task, while context and params are kept for the
     * upload call.
     */
    public OperationLogTask(LogManager logManager, Context innerContext, Bundle bundle, Context context, JSONObject params) {
        super(innerContext, bundle);
        this.logManager = logManager;
        this.context = context;
        this.params = params;
    }

    @Override
    public void execute() {
        LogManager.uploadOperationLog(logManager, context, params);
    }
}
