/*
 * Receives the unified-config reply started by AuthTask. Only when the result code is exactly
 * 103000 does it save the JSON through ConfigManager, using the manager's context; any other code
 * is ignored.
 */
package com.cmic.sso.sdk.request;

import com.cmic.sso.sdk.utils.ConfigManager;

import org.json.JSONObject;

public class ConfigSaveCallback implements ResultCallback {

    public final AuthTask request;

    public ConfigSaveCallback(AuthTask request) {
        this.request = request;
    }

    @Override
    public void onResult(String code, String desc, JSONObject json) {
        if ("103000".equals(code)) {
            ConfigManager.getInstance(RequestManager.getContext(request.manager)).saveConfig(json);
        }
    }

}
