/*
 * Turns the zip-address reply into the next step. onSuccess parses the text as JSON, has the
 * manager pick the download address and starts the download; every failure becomes an error report
 * to the manager. Code 1001 marks a failed request and 1002 a reply without a usable address.
 */
package elvetia.gamebox;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The answer to the library address request: downloads the package it names.
 */
public class ZipAddressCallback implements NetworkManager.NetworkCallback {
    public final PlaySdkManager manager;

    public ZipAddressCallback(PlaySdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String s) {
        try {
            String dlUrl = manager.parseZipField(new JSONObject(s));
            if (TextUtils.isEmpty(dlUrl)) {
                manager.reportError(1002, "no library address: " + s);
            } else {
                manager.downloadLibrary(dlUrl);
            }
        } catch (Exception e) {
            // Covers malformed JSON as well as errors from parsing the field or starting the
            // download.
            manager.reportError(1002, e.toString());
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LogUtils.error("zip address error, errorCode: " + errorCode + ", errorMsg: " + errorMsg);
        manager.reportError(1001, "获取更新包地址失败：" + errorMsg);
    }
}
