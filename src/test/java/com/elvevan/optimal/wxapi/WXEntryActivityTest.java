/*
 * Checks how the WeChat entry screen handles a share response. answer() builds the response the
 * way WeChat's side of the SDK does: it serialises a SendMessageToWX.Resp into a bundle, marks the
 * bundle as a message response, and sends it through MMessageActV2. The test then takes the intent
 * that was started, checks that it targets WXEntryActivity, and asserts that the activity finishes
 * right after onCreate.
 */
package com.elvevan.optimal.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat answers a share through its SDK's channel; the entry screen takes the answer and closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void shareAnswerOfWeChatClosesTheEntryScreen() {
        // Only onCreate runs; the entry screen handles the response there and is already
        // finishing.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer(BaseResp.ErrCode.ERR_OK)).create().get();
        assertTrue(entry.isFinishing());
    }

    /** The intent WeChat's side of the SDK sends this app after a share. */
    static Intent answer(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // Writes the response fields, including errCode, into the bundle the entry screen reads.
        resp.toBundle(bundle);
        // The token marks the bundle as a message response.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The SDK routes the intent to this app's package.
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // send() must report success; the started activity is then recorded on the application's
        // shadow.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
