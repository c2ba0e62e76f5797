/*
 * Shares a web page link to WeChat and reports share statistics. Each send method gets an IWXAPI
 * from createWxApi, builds the message with buildWebpageRequest, sets the scene, and sends the
 * request. createWxApi returns null for a null context or when WeChat is not installed, and then
 * nothing is sent. showShareDialog shows both share targets in a bottom dialog and hands them all
 * to one ShareClickListener.
 */
package com.elvevan.component.basecomponent.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.elvevan.component.basecomponent.R;
import com.elvevan.component.basecomponent.dialog.CmdcDialog;
import com.elvevan.component.basecomponent.dialog.DialogButtonListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信分享
 */
public class WeChatShareUtil {

    public static void shareWebpageToSession(Context context, String webpageUrl, String title, String description, Bitmap bitmap) {
        sendToSession(context, webpageUrl, title, description, bitmap);
    }

    public static void shareWebpageToTimeline(Context context, String webpageUrl, String title, String description, Bitmap bitmap) {
        sendToTimeline(context, webpageUrl, title, description, bitmap);
    }

    /**
     * The scene is set here because buildWebpageRequest does not set it, and nothing is sent when
     * createWxApi returns null.
     */
    public static void sendToSession(Context context, String webpageUrl, String title, String description, Bitmap bitmap) {
        IWXAPI api = createWxApi(context);
        if (api != null) {
            SendMessageToWX.Req req = buildWebpageRequest(webpageUrl, title, description, bitmap);
            // WXSceneSession sends the link to a single WeChat chat.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        }
    }

    public static void sendToTimeline(Context context, String webpageUrl, String title, String description, Bitmap bitmap) {
        IWXAPI api = createWxApi(context);
        if (api != null) {
            SendMessageToWX.Req req = buildWebpageRequest(webpageUrl, title, description, bitmap);
            // WXSceneTimeline posts the link to WeChat Moments.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }
    }

    public static void reportH5Share(String pagename, String shopId) {
        reportShareStats(pagename, shopId);
    }

    // 分享统计
    public static void reportShareStats(String pagename, String shopId) {
        // A null or empty shop id skips the report entirely, while pagename is passed on as given,
        // even if null.
        if (TextUtils.isEmpty(shopId)) {
            return;
        }
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("share", "1");
        attrs.put("id", shopId);
        attrs.put("pagename", pagename);
        EventUtils.logEventWithParams("100022", "H5页面分享", attrs);
    }

    public static IWXAPI createWxApi(Context context) {
        if (context == null) {
            return null;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // When WeChat is missing, a short toast tells the user and null is returned, so callers
        // send nothing.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, R.string.base_not_installed_wechat, Toast.LENGTH_SHORT).show();
            return null;
        }
        return api;
    }

    public static SendMessageToWX.Req buildWebpageRequest(String webpageUrl, String title, String description, Bitmap bitmap) {
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = title;
        //描述
        msg.description = description;
        //添加要分享的缩略图
        if (bitmap != null) {
            // The image is scaled with filtering to a fixed 150x150 size, so a 300x200 image is
            // stretched to a square rather than cropped.
            Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            msg.setThumbImage(thumbBitmap);
        }

        //创建Req对象，并把msg赋值给SendMessageToWX.Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as a string, serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        return req;
    }

    /**
     * groupId and the dialog are passed only to ShareClickListener, and both share items use that
     * one listener, so the tapped target is known only from the clicked view.
     */
    public static void showShareDialog(FragmentActivity activity, String webpageUrl, String title, String description, Bitmap bitmap, final String groupId) {
        CmdcDialog dialog = new CmdcDialog();
        ShareClickListener shareClickListener = new ShareClickListener(activity, webpageUrl, title, description, bitmap, groupId, dialog);
        View shareView = LayoutInflater.from(activity).inflate(R.layout.base_share, null);
        shareView.findViewById(R.id.share_session_tv).setOnClickListener(shareClickListener);
        shareView.findViewById(R.id.share_timeline_tv).setOnClickListener(shareClickListener);
        dialog.setTitle(activity.getString(R.string.base_share_to));
        dialog.setCustomView(shareView);
        dialog.setNegativeButton(new NoOpClickListener());
        // The dialog is anchored to the bottom, spans the full screen width, and closes on a touch
        // outside it.
        dialog.setGravity2(Gravity.BOTTOM);
        dialog.setFullWidth(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show(activity.getSupportFragmentManager(), "WXUtil");
    }

    /**
     * Listener for the dialog's negative button that does nothing on click.
     */
    private static class NoOpClickListener implements DialogButtonListener {
        @Override
        public void onClick(View v, int id) {
        }
    }
}
