/*
 * Background task that, when TaskExecutor runs it, asks the shared RequestManager for the unified
 * config with request type "1" and passes the reply to ConfigSaveCallback, which stores it.
 */
package com.cmic.sso.sdk.request;

import android.content.Context;
import android.os.Bundle;

import com.cmic.sso.sdk.utils.TaskExecutor;

public class AuthTask extends TaskExecutor.BaseTask {

    public final RequestManager manager;
    public final Bundle bundle;

    public AuthTask(RequestManager manager2, Context mClContext, Bundle bundle2, Bundle bundle3) {
        super(mClContext, bundle2);
        this.manager = manager2;
        bundle = bundle3;
    }

    @Override
    public void execute() {
        manager.requestUniConfig(bundle, "1", new ConfigSaveCallback(this));
    }

}
