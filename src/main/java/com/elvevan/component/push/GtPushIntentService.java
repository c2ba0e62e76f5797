/*
 * Receives the push SDK's callbacks. A new client id is posted, together with device details, to
 * the push server. A transmitted payload is parsed from JSON into a PushNotificationBean and then
 * either starts a version check, when its type is "1", or becomes a PushInfo. Command results are
 * sent by action code to handlers that map the result code to a string resource and log it. The
 * upgrade path is asynchronous: the bean is kept in the pushBean field so that when
 * WeakUpgradeListener reports an update, showVersionUpdate can attach the VersionInfo to a
 * PushInfo built from that bean.
 */
package com.elvevan.component.push;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.elvevan.component.basecomponent.api.ApiService;
import com.elvevan.component.basecomponent.api.ResponseCallback;
import com.elvevan.component.basecomponent.bean.PushNotificationBean;
import com.elvevan.component.basecomponent.observers.ProgressObserver;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.HttpUtils;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.component.push.notification.PushInfo;
import com.elvevan.upgrade.UpgradeManager;
import com.elvevan.upgrade.bean.VersionInfo;
import com.elvevan.upgrade.interfaces.UpdateListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class GtPushIntentService extends GTIntentService {

    /**
     * Last upgrade-type push bean, read by showVersionUpdate; it stays null until the first type
     * "1" payload, and each later one overwrites it.
     */
    public PushNotificationBean pushBean = null;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtils.debug("GtPushIntentService", "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.debug("GtPushIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        // Every client id callback triggers a fresh upload, so a changed id is reported again.
        uploadClientId(clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        // A push with no payload is only logged and produces no notification.
        if(payload == null){
            LogUtils.debug("GtPushIntentService", "receiver payload = null");
        }else{
            // Bytes are decoded with the platform default charset before being parsed as JSON.
            String data = new String(payload);
            LogUtils.debug("GtPushIntentService", "receiver payload = " + data);
            PushNotificationBean pushBean;
            // Malformed JSON is logged and the message dropped; the null checks below also drop a
            // parse that yields no object.
            try {
                pushBean = new Gson().fromJson(data, PushNotificationBean.class);
            } catch (JsonParseException e) {
                LogUtils.debug("GtPushIntentService", "receiver payload parse error: " + e.getMessage());
                return;
            }
            // Type "1" means an upgrade push, for example {"pushType":"1"}; any other non-null
            // bean goes straight to PushInfo.
            if(pushBean != null && "1".equals(pushBean.getPushType())){
                //版本升级
                UpgradeManager.getInstance().setListener(new WeakUpgradeListener(this));
                UpgradeManager.getInstance().startUpdate(
                        this,
                        false,
                        "http://push-server.example:8099/5gmobile-ws/api/app/version/last");
                // Stored so that showVersionUpdate can build the notification once the check
                // reports a newer version.
                this.pushBean = pushBean;
            }else if(pushBean != null){
                // Constructed only for its side effect; the instance is not kept.
                new PushInfo(pushBean);
            }
        }


    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.debug("GtPushIntentService", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtils.debug("GtPushIntentService", "onReceiveCommandResult -> " + cmdMessage);
        // The action code decides the cast. For example, 10010 is treated as a
        // BindAliasCmdMessage. Other actions are only logged by the line above.
        int action = cmdMessage.getAction();
        if(action == 10009) {
            handleSetTagResult((SetTagCmdMessage)cmdMessage);
        } else if(action == 10010) {
            handleBindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if(action == 10011) {
            handleUnbindAliasResult((UnBindAliasCmdMessage)cmdMessage);
        }else if(action == 10006){
            handleFeedbackResult((FeedbackCmdMessage)cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {
        // Arrival of a notification only leads to a log of whether notifications are enabled.
        checkNotificationsEnabled();

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {
        // A click is reported as an event whose parameter "click" is set to "1".
        Map<String,Object> map = new HashMap<>();
        map.put("click","1");
        EventUtils.logEventWithParams("100019","个推",map);
    }

    /**
     * 接受基本tag设置回执。
     * */
    public final void handleSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        // Starts with the unknown-exception text so that any code not listed, such as "20007",
        // logs that text.
        int text = R.string.add_tag_unknown_exception;
        // The SDK code arrives as a string and is parsed to an int before the switch.
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.add_tag_success;
                break;

            case 20001:
                text = R.string.add_tag_error_count;
                break;

            case 20002:
                text = R.string.add_tag_error_frequency;
                break;

            case 20003:
                text = R.string.add_tag_error_repeat;
                break;

            case 20004:
                text = R.string.add_tag_error_unbind;
                break;

            case 20005:
                text = R.string.add_tag_unknown_exception;
                break;

            case 20006:
                text = R.string.add_tag_error_null;
                break;

            case 20008:
                text = R.string.add_tag_error_not_online;
                break;

            case 20009:
                text = R.string.add_tag_error_black_list;
                break;

            case 20010:
                text = R.string.add_tag_error_exceed;
                break;

            default:
                break;
        }
        // The resource id chosen above is resolved to text only for the log line.
        String result = "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text);
        LogUtils.debug("GtPushIntentService", result);
    }

    /**
     * 接收绑定alias回执。
     * */
    public final void handleBindAliasResult(BindAliasCmdMessage bindAliasCmdMsg) {
        String sn = bindAliasCmdMsg.getSn();
        String code = bindAliasCmdMsg.getCode();

        // Alias binding uses the 30001–30008 code range; unlisted codes keep the unknown-exception
        // text.
        int text = R.string.bind_alias_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.bind_alias_success;
                break;

            case 30001:
                text = R.string.bind_alias_error_frequency;
                break;

            case 30002:
                text = R.string.bind_alias_error_param_error;
                break;

            case 30003:
                text = R.string.bind_alias_error_request_filter;
                break;

            case 30004:
                text = R.string.bind_alias_unknown_exception;
                break;

            case 30005:
                text = R.string.bind_alias_error_cid_lost;
                break;

            case 30006:
                text = R.string.bind_alias_error_connect_lost;
                break;

            case 30007:
                text = R.string.bind_alias_error_alias_invalid;
                break;

            case 30008:
                text = R.string.bind_alias_error_sn_invalid;
                break;

            default:
                break;
        }

        // Same logging format as the tag handler, prefixed with bindAlias.
        String result = "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text);
        LogUtils.debug("GtPushIntentService", result);
    }

    /**
     * 接收取消绑定alias回执。
     * */
    public final void handleUnbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMsg) {
        String sn = unBindAliasCmdMsg.getSn();
        String code = unBindAliasCmdMsg.getCode();

        // Unbinding shares the bind codes but maps them to its own unbind_alias string resources.
        int text = R.string.unbind_alias_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.unbind_alias_success;
                break;

            case 30001:
                text = R.string.unbind_alias_error_frequency;
                break;

            case 30002:
                text = R.string.unbind_alias_error_param_error;
                break;

            case 30003:
                text = R.string.unbind_alias_error_request_filter;
                break;

            case 30004:
                text = R.string.unbind_alias_unknown_exception;
                break;

            case 30005:
                text = R.string.unbind_alias_error_cid_lost;
                break;

            case 30006:
                text = R.string.unbind_alias_error_connect_lost;
                break;

            case 30007:
                text = R.string.unbind_alias_error_alias_invalid;
                break;

            case 30008:
                text = R.string.unbind_alias_error_sn_invalid;
                break;

            default:
                break;
        }

        String result = "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text);
        LogUtils.debug("GtPushIntentService", result);
    }

    /**
     * 处理反馈回执。
     * */
    public final void handleFeedbackResult(FeedbackCmdMessage feedbackCmdMessage){
        // All feedback fields are only logged; nothing is sent or stored.
        String appid = feedbackCmdMessage.getAppid();
        String taskid = feedbackCmdMessage.getTaskId();
        String actionid = feedbackCmdMessage.getActionId();
        String result = feedbackCmdMessage.getResult();
        long timestamp = feedbackCmdMessage.getTimeStamp();
        String cid = feedbackCmdMessage.getClientId();

        LogUtils.debug("GtPushIntentService", "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    public final void checkNotificationsEnabled(){
        // The application context is used, so the check does not depend on the service context.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
        LogUtils.debug("GtPushIntentService",  "areNotificationsEnabled: " + notificationManagerCompat.areNotificationsEnabled());
        notificationManagerCompat.areNotificationsEnabled();
    }

    public final void uploadClientId(String clientId){
        // A Retrofit client for the push server base URL is obtained on every upload.
        ApiService apiService = HttpUtils.getRetrofit("http://push-server.example:8099/5gmobile-ws/").create(ApiService.class);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("clientId",clientId);
        // The device identifiers are read through SystemUtils at upload time and sent together
        // with the client id.
        jsonObject.addProperty("imei", SystemUtils.getImei(this));
        jsonObject.addProperty("androidId", SystemUtils.getAndroidId(this));
        jsonObject.addProperty("companyModel", SystemUtils.getDeviceModel());
        jsonObject.addProperty("applicationVersion", SystemUtils.getVersionName(this));
        // The request runs through HttpUtils, and ClientIdCallback only logs the outcome; a failed
        // upload is not retried.
        HttpUtils.request(apiService.savePushClient(jsonObject), new ProgressObserver(new ClientIdCallback()));
    }


    public void showVersionUpdate(VersionInfo versionInfo){
        // Does nothing when no upgrade push has been stored, so a version result without a
        // preceding type "1" payload shows nothing.
        if(pushBean != null){
            new PushInfo(pushBean).setUpgradeInfo(versionInfo);
        }
    }


    /**
     * 使用WeakReference保存服务的弱引用的Listener。
     *
     */
    private static class WeakUpgradeListener implements UpdateListener {
        /**
         * A weak reference, so a pending version check does not keep a destroyed service in
         * memory.
         */
        public final WeakReference<GtPushIntentService> serviceRef;

        public WeakUpgradeListener(GtPushIntentService service) {
            serviceRef = new WeakReference<GtPushIntentService>(service);
        }

        @Override
        public void onCheckResult(boolean update, VersionInfo versionInfo) {
            // If the service is already gone, or no update is available, the result is dropped.
            GtPushIntentService service = serviceRef.get();
            LogUtils.debug(" onGetNewVersion " + update);
            if(service != null && update){
                service.showVersionUpdate(versionInfo);
            }
        }

        @Override
        public void onError(int errorCode) {

        }

    }

    private static class ClientIdCallback implements ResponseCallback {

        public ClientIdCallback() {
        }

        @Override
        public void getResponseBody(ResponseBody body) {
            try {
                // The body must be JSON with an integer "resultCode". Any read or parse failure is
                // printed and swallowed.
                String content = body.string();
                JSONObject jsonObject = new JSONObject(content);
                int returnCode = jsonObject.getInt("resultCode");
                // Any non-zero code is only logged together with its value.
                if(returnCode == 0){//0表示成功
                    LogUtils.debug("GtPushIntentService",  "post push clientId success.");
                }else {
                    LogUtils.debug("GtPushIntentService",  "post push clientId."+"  resultCode:"+returnCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void getResponseBodyError(String message) {
            // A transport-level failure carries only a message, which is logged as an error.
            LogUtils.error("GtPushIntentService",  "post push clientId error."+" msg:"+message);
        }
    }


}
