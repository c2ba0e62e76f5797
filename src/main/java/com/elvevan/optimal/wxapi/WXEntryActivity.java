/*
 * Activity that receives callbacks from the WeChat Open SDK. On creation and on every new intent
 * it passes the intent to IWXAPI.handleIntent, which dispatches to onReq or onResp on this
 * handler. Responses are logged by result code, and then the activity closes itself.
 */
package com.elvevan.optimal.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.elvevan.component.basecomponent.utils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent relies on it being set already.
     */
    public IWXAPI wxApi;

    // IWXAPI 是第三方 app 和微信通信的 openApi 接口
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // 处理微信传入的 Intent
        try {
            wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            // A failure while handling the first intent is only printed, and the activity stays
            // open.
            e.printStackTrace();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent being handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.error("WXEntryActivity", "onReq = " + baseReq);
    }

    //第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            LogUtils.info("WXEntryActivity", "Share OK!");
        } else {
            LogUtils.error("WXEntryActivity", "errCode is " + baseResp.errCode + ", errStr is " + baseResp.errStr);
        }
        // Finishes whatever the errCode is, so the activity does not stay up after any response.
        finish();
    }
}
