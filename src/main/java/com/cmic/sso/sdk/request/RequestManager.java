/*
 * Builds and sends the SDK's network requests. Each request method fills a model from the caller's
 * Bundle plus device, nonce and timestamp data, picks a URL, and hands it to postRequest.
 * postRequest checks connectivity, then sends through HttpClient and routes the reply through
 * RequestCallback to the caller's ResultCallback. getUrl supplies most URLs: it prefers endpoints
 * held by ConfigManager and falls back to built-in hosts. The Bundle is shared state across a
 * call: methods read their inputs from it, and several write interfaceType, interfaceVersion and
 * headerNetworkType back into it for tracing.
 */
package com.cmic.sso.sdk.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cmic.sso.sdk.SdkGlobals;
import com.cmic.sso.sdk.network.model.AuthRequest;
import com.cmic.sso.sdk.network.model.BaseRequest;
import com.cmic.sso.sdk.network.model.CheckSdkVerRequest;
import com.cmic.sso.sdk.network.model.CkRequest;
import com.cmic.sso.sdk.network.model.DeviceParams;
import com.cmic.sso.sdk.network.model.QuickAuthRequest;
import com.cmic.sso.sdk.network.model.SmsRequest;
import com.cmic.sso.sdk.network.model.StidCheckRequest;
import com.cmic.sso.sdk.network.model.UniConfigRequest;
import com.cmic.sso.sdk.network.model.UpdateKsRequest;
import com.cmic.sso.sdk.utils.CellularHelper;
import com.cmic.sso.sdk.utils.ConfigManager;
import com.cmic.sso.sdk.utils.CryptoUtil;
import com.cmic.sso.sdk.utils.DeviceUtil;
import com.cmic.sso.sdk.utils.HttpClient;
import com.cmic.sso.sdk.utils.HttpClient.DownloadCallback;
import com.cmic.sso.sdk.utils.IpUtil;
import com.cmic.sso.sdk.utils.Logger;
import com.cmic.sso.sdk.utils.NetworkUtil;
import com.cmic.sso.sdk.utils.NonceUtil;
import com.cmic.sso.sdk.utils.SdkUtil;
import com.cmic.sso.sdk.utils.SimUtil;
import com.cmic.sso.sdk.utils.SpUtil;
import com.cmic.sso.sdk.utils.TaskExecutor;
import com.cmic.sso.sdk.utils.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {

    /**
     * Process-wide singleton created lazily by getInstance; it keeps the Context from the first
     * call.
     */
    public static RequestManager instance;
    /**
     * Context used for config, crypto, device and network lookups; the no-argument constructor
     * leaves it null.
     */
    public Context context;

    public RequestManager() {
    }

    public RequestManager(Context mClContext2) {
        context = mClContext2;
    }

    public static Context getContext(RequestManager manager) {
        return manager.context;
    }

    /**
     * Double-checked lazy creation: only the first caller's Context is stored, and later arguments
     * are ignored.
     */
    public static RequestManager getInstance(Context mClContext) {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager(mClContext);
                }
            }
        }
        return instance;
    }

    /**
     * Resolves an endpoint from the config entry for iface. A comma-separated entry is a list read
     * by index. A single entry replaces the host for index 0 when it starts with http, or for
     * index 1 only when it starts with https. Any other case, or any exception, returns domain +
     * path.
     */
    public String getUrl(String iface, String domain, String path, int index) {
        try {
            String urlByConfig = ConfigManager.getInstance(context).getConfigUrl(iface);
            Logger.debug("BaseRequest", "getUrlByConfig = " + urlByConfig);
            if (TextUtils.isEmpty(urlByConfig) || !urlByConfig.contains(",")) {
                if (!TextUtils.isEmpty(urlByConfig) && urlByConfig.startsWith("http") && index == 0) {
                    return urlByConfig + "/unisdk/" + path;
                } else if (TextUtils.isEmpty(urlByConfig) || !urlByConfig.startsWith("https") || index != 1) {
                    return domain + path;
                } else {
                    return urlByConfig + "/unisdk/" + path;
                }
            } else {
                // Example: entry "A,B" with index 1 returns "B/unisdk/" + path; index 2, or an
                // empty slot such as index 0 of ",B", falls back to domain + path.
                String[] split = urlByConfig.split(",");
                Logger.debug("BaseRequest", "urls.length = " + split.length);
                if (split.length <= index || TextUtils.isEmpty(split[index])) {
                    return domain + path;
                }
                Logger.debug("BaseRequest", "return = " + (split[index] + "/unisdk/" + path));
                return split[index] + "/unisdk/" + path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return domain + path;
    }

    /**
     * Collects device and network facts into the JSON that requestAuth and requestUpdateNewKs send
     * as rcData: OS version, model, brand, network type, IPv4 and IPv6 lists, and whether a valid
     * config is cached. An exception stops the filling and returns what was added so far.
     */
    public final JSONObject getRcData(Bundle bundle, String url) {
        String linkString;
        Logger.debugTrace("BaseRequest", "getRcData", bundle);
        JSONObject o = new JSONObject();
        try {
            o.put("", "AndroidV" + DeviceUtil.getOsVersion());
            o.put("dev_model", "" + DeviceUtil.getModel());
            o.put("dev_brand", "" + NetworkUtil.getBrand());
            o.put("", "" + DeviceUtil.getDeviceInfo(context));
            o.put("client_type", "0");
            o.put("network_type", "" + NetworkUtil.getNetworkType(context));
            o.put("ipv4_list", IpUtil.getIpList(0));
            o.put("ipv6_list", IpUtil.getIpList(1));
            // is_cert is "0" when ConfigManager reports a valid config and "1" otherwise.
            if (ConfigManager.getInstance(context).hasValidConfig()) {
                linkString = "0";
            } else {
                linkString = "1";
            }
            o.put("is_cert", linkString);
            String host = url.replace("https://", "").replace("http://", "").split("/")[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Builds a DeviceParams request for the phone scrip from the bundle's privateKey, networktype,
     * authtype, appid, operatortype and keyid, and sends imei, imsi and account as empty strings.
     */
    public void getPhoneScrip(Context context, Bundle bundle, ResultCallback resultCallback) {
        bundle.putString("interfaceType", bundle.getString("interfaceType", "") + "getphonescrip;");
        String privateKey = bundle.getString("privateKey");
        int networktype = bundle.getInt("networktype");
        String authType = bundle.getString("authtype");
        DeviceParams o = new DeviceParams();
        DeviceParams.Params params = new DeviceParams.Params();
        params.setVersion("1.0");
        params.setSdkVersion("quick_login_android_5.4.7.4");
        params.setAppId(bundle.getString("appid"));
        params.setAuthType(authType);
        params.setImei("");
        params.setImsi("");
        params.setAccount("");
        params.setOperatorType(bundle.getString("operatortype"));
        params.setNetworkType(networktype + "");
        params.setBrand(NetworkUtil.getBrand());
        params.setOsName(NetworkUtil.getOsName());
        params.setOsVersion(NetworkUtil.getOsVersionName());
        params.setClientType("0");
        params.setNonce(NonceUtil.newNonce());
        params.setTimestamp(TimeUtil.getTimestamp());
        params.setIccid(SimUtil.getInstance(this.context).getIccid());
        params.setSimOperator(SimUtil.getInstance(this.context).getSimOperator());
        o.setPrivateKey(privateKey);
        o.setInterfaceVersion("6.0");
        o.setVersion("1.0");
        o.setKeyId(bundle.getString("keyid"));
        o.setParams(params);
        bundle.putString("interfaceVersion", "6.0");
        // Index 0 lets a configured entry starting with http replace the built-in host.
        String url = getUrl("", "https://www.auth-service.example/unisdk/", "rs/getphonescrip", 0);
        boolean useCellular = false;
        // Only network type 3 with auth type "3" asks CellularHelper for the mobile network and
        // sends over it. The bundle must hold authtype whenever networktype is 3, because equals
        // is then called on it.
        if (networktype == 3 && authType.equals("3")) {
            CellularHelper.requestNetwork(context);
            Logger.debugTrace("BaseRequest", networktype + "", bundle);
            useCellular = true;
        } else {
            Logger.debugTrace("BaseRequest", "不使用wifi下取号" + networktype, bundle);
        }
        postRequest(url, o, useCellular, bundle.getString("traceId"), bundle, resultCallback);
    }

    /**
     * Queues an AuthTask that fetches the unified config again with type "1" and saves it on code
     * 103000. The same bundle serves as the task's base bundle and as its request bundle.
     */
    public void runAsync(Bundle bundle) {
        TaskExecutor.submit(new AuthTask(this, context, bundle, bundle));
    }

    /**
     * Starts SIM quick auth. It generates a new AES key, keeps the raw key in the bundle under
     * aesKey, and sends it encrypted by CryptoUtil together with the app id, nonce, timestamp and
     * phone number. The URL is fixed and is not looked up in the config.
     */
    public void requestSimQuickAuth(Bundle bundle, ResultCallback cmccAuthListener) {
        QuickAuthRequest request = new QuickAuthRequest();
        QuickAuthRequest.Params params = new QuickAuthRequest.Params();
        request.setVersion("1.0");
        request.setApiVersion("1.0");
        request.setAesKey(SdkUtil.generateAesKey());
        bundle.putByteArray("aesKey", request.getAesKey());
        request.setEncryptedKey(CryptoUtil.getInstance(context).encryptBytes(request.getAesKey()));
        request.setParams(params);
        params.setAppId(bundle.getString("appid"));
        params.setSdkVersion("quick_login_android_5.4.7.4");
        params.setNonce(NonceUtil.newNonce());
        params.setTimestamp(TimeUtil.getTimestamp());
        params.setPhoneNumber(bundle.getString("phonenumber"));
        postRequest("https://www.auth-service.example/unisdk/rs/simQuickAuthReq", request, false, bundle.getString("traceId"), bundle, cmccAuthListener);
    }

    /**
     * Asks the config service for the unified config, sending the stored config version and
     * request type str; AuthTask passes "1". RequestCallback reads the reply's lowercase
     * resultcode because this URL contains uniConfig.
     */
    public void requestUniConfig(Bundle bundle, String str, ResultCallback resultCallback) {
        UniConfigRequest request = new UniConfigRequest();
        request.setVersion("1.0");
        request.setPlatform("Android");
        request.setConfigVersion(SpUtil.getString(context, "", ""));
        request.setSdkVersion("quick_login_android_5.4.7.4");
        request.setRequestType(str);
        request.setAppId(bundle.getString("appid"));
        request.setSign(request.buildSign());
        postRequest("https://config.auth-service.example:443/client/uniConfig", request, false, bundle.getString("traceId"), bundle, resultCallback);
    }

    /**
     * Downloads the file at the bundle's new_url into destFile. It does no connectivity check and
     * uses no RequestCallback, so results go straight to the DownloadCallback.
     */
    public void downloadFile(Bundle bundle, String destFile, DownloadCallback callback) {
        String url = bundle.getString("new_url");
        String traceId = bundle.getString("traceId");
        Logger.verbose("download url", url);
        Logger.verbose("download traceId", traceId);
        new HttpClient().download(url, destFile, traceId, callback);
    }

    /**
     * Shared send path for every request builder in this class.
     */
    public <T extends BaseRequest> void postRequest(String url, T request, boolean useCellular, String traceId,
                                                    Bundle bundle, ResultCallback resultCallback) {
        Logger.logTrace("BaseRequest", "request https url : " + url, bundle);
        int networkstatus = NetworkUtil.getNetworkType(this.context);
        // The measured network type is stored in the bundle under headerNetworkType before
        // anything is sent.
        bundle.putInt("headerNetworkType", networkstatus);
        // When NetworkUtil reports 0, nothing is sent. A non-null callback gets an immediate
        // onResult with an empty code and a JSON whose resultCode and resultDesc are empty.
        if (networkstatus == 0) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("resultCode", "");
                jSONObject.put("resultDesc", "");
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
            Logger.logTrace("BaseRequest", "request failed , url : " + url + ">>>>>errorMsg : " + jSONObject.toString(), bundle);
            if (resultCallback != null) {
                resultCallback.onResult("", "", jSONObject);
                return;
            }
            return;
        }
        SdkGlobals.currentRequest = "";
        // RequestCallback wraps the caller's listener so that both success and failure reach it
        // through onResult.
        new HttpClient().request(url, request, useCellular, new RequestCallback(this, url, bundle, resultCallback), "POST", traceId, bundle);
    }

    public void requestSendSms(Context context2, Bundle bundle, ResultCallback ssoCallback) {
        SmsRequest request = new SmsRequest();
        request.setVersion("1.0");
        request.setSdkVersion("quick_login_android_5.4.7.4");
        request.setAppId(bundle.getString("appid"));
        request.setNonce(NonceUtil.newNonce());
        request.setTimestamp(TimeUtil.getTimestamp());
        request.setSmsType("3");
        request.setPhoneNumber(bundle.getString("phonenumber"));
        // A second nonce, separate from the nonce field, is encrypted into encryptedNonce and also
        // goes into the sign together with appkey.
        String nonce = NonceUtil.newNonce();
        request.setEncryptedNonce(CryptoUtil.getInstance(context2).encryptString(nonce));
        request.setInterfaceVersion("2.0");
        request.setSign(request.buildSign(bundle.getString("appkey"), nonce, CryptoUtil.getInstance(context2)));
        bundle.putString("interfaceVersion", "2.0");
        String url;
        // Auth type "2" resolves through getUrl index 1, with the sms host as fallback; any other
        // type uses a fixed URL with no config lookup. authtype must be present or equals throws.
        if (bundle.getString("authtype").equals("2")) {
            url = getUrl("", "https://smsks1.auth-service.example/unisdk/", "rs/sendsms", 1);
        } else {
            url = "https://onekey1.auth-service.example/unisdk/rs/sendsms";
        }
        bundle.putString("interfaceType", bundle.getString("interfaceType", "") + "sendsms;");
        postRequest(url, request, false, bundle.getString("traceId"), bundle, ssoCallback);
    }

    /**
     * Checks the bundle's stid using the same AES-key scheme as requestSimQuickAuth, except that
     * the raw key is not kept in the bundle.
     */
    public void requestSimQuickAuthCheck(Bundle bundle, ResultCallback callback) {
        StidCheckRequest request = new StidCheckRequest();
        StidCheckRequest.Params params = new StidCheckRequest.Params();
        request.setVersion("1.0");
        request.setApiVersion("1.0");
        request.setAesKey(SdkUtil.generateAesKey());
        request.setEncryptedKey(CryptoUtil.getInstance(context).encryptBytes(request.getAesKey()));
        request.setParams(params);
        params.setAppId(bundle.getString("appid"));
        params.setSdkVersion("quick_login_android_5.4.7.4");
        params.setNonce(NonceUtil.newNonce());
        params.setTimestamp(TimeUtil.getTimestamp());
        params.setPhoneNumber(bundle.getString("phonenumber"));
        params.setStid(bundle.getString("stid"));
        Logger.info("BaseRequest", "stid：" + params.getStid());
        postRequest("https://www.auth-service.example/unisdk/rs/simQuickAuthCheck", request, false, bundle.getString("traceId"), bundle, callback);
    }

    public void requestCkRequest(Bundle bundle, ResultCallback resultCallback) {
        bundle.putString("interfaceType", bundle.getString("interfaceType", "") + "ckRequest;");
        CkRequest request = new CkRequest();
        request.setVersion("1.0");
        request.setInterfaceVersion("4.0");
        request.setSdkVersion("quick_login_android_5.4.7.4");
        request.setAppId(bundle.getString("appid"));
        request.setNonce(NonceUtil.newNonce());
        request.setTimestamp(TimeUtil.getTimestamp());
        request.setKeyId(bundle.getString("keyid"));
        request.setSign(request.buildSign(bundle.getString("appkey")));
        request.setAppPackage(bundle.getString("apppackage"));
        request.setAppSign(bundle.getString("appsign"));
        bundle.putString("interfaceVersion", "4.0");
        String url;
        // Both auth types use config index 1 and differ only in the built-in host used as
        // fallback.
        if (bundle.getString("authtype").equals("2")) {
            url = getUrl("", "https://smsks1.auth-service.example/unisdk/", "rs/ckRequest", 1);
        } else {
            url = getUrl("", "https://onekey1.auth-service.example/unisdk/", "rs/ckRequest", 1);
        }
        postRequest(url, request, false, bundle.getString("traceId"), bundle, resultCallback);
    }

    /**
     * Sends the app id, SDK version, timestamp, device brand and OS data, signed with appkey, to a
     * fixed URL; interfaceVersion is set to an empty string.
     */
    public void requestCheckSdkVer(Bundle bundle, ResultCallback ssoCallback) {
        bundle.putString("interfaceType", bundle.getString("interfaceType", "") + "checkSdkVer;");
        CheckSdkVerRequest request = new CheckSdkVerRequest();
        request.setAppId(bundle.getString("appid"));
        request.setSdkVersion("quick_login_android_5.4.7.4");
        request.setTimestamp(TimeUtil.getTimestamp());
        request.setBrand(NetworkUtil.getBrand());
        request.setOsName(NetworkUtil.getOsName());
        request.setOsVersion(NetworkUtil.getOsVersionName());
        request.setSign(request.buildSign(bundle.getString("appkey")));
        bundle.putString("interfaceVersion", "");
        postRequest("https://onekey1.auth-service.example/unisdk/rs/checkSdkVer", request, false, bundle.getString("traceId"), bundle, ssoCallback);
    }

    /**
     * Builds the main auth request from the bundle's appid, sourceid, authtype, imei, imsi,
     * account, passwd, capaids, stid and appkey, plus the stored randomnum.
     */
    public void requestAuth(Bundle bundle, ResultCallback callback) {
        AuthRequest request = new AuthRequest();
        Logger.debugTrace("BaseRequest", "dauthRequest", bundle);
        // A caller-supplied mCnonceKek is reused as the client nonce, and a new nonce is made when
        // it is missing or empty. The plain value goes into the sign and the encrypted value is
        // sent.
        String cnonce = bundle.getString("mCnonceKek", "");
        if (cnonce.equals("")) {
            cnonce = NonceUtil.newNonce();
        }
        String url;

        request.setVersion("1.0");
        request.setSdkVersion("quick_login_android_5.4.7.4");
        request.setAppId(bundle.getString("appid"));
        request.setSourceId(bundle.getString("sourceid"));
        request.setSimOperator("null");
        request.setAuthType(bundle.getString("authtype"));
        // Any authtype containing 3 or 4 is sent as "3" together with the bundle's phonescrip;
        // other values are sent unchanged. The URL branch below still compares the original
        // authtype.
        if (bundle.getString("authtype").contains("3") || bundle.getString("authtype").contains("4")) {
            request.setAuthType("3");
            request.setPhoneScrip(bundle.getString("phonescrip"));
        }


        request.setClientType("0");
        String imei = bundle.getString("imei");
        // imei must be present; an empty value is sent as the text "null".
        if (imei.equals("")) {
            imei = "null";
        }
        request.setImei(imei);
        request.setImsi(bundle.getString("imsi"));
        String nonce = NonceUtil.newNonce();
        request.setNonce(nonce);
        request.setAccount(bundle.getString("account"));
        request.setPassword(bundle.getString("passwd"));
        request.setEncryptedCnonce(CryptoUtil.getInstance(context).encryptString(cnonce));
        String capaIds = bundle.getString("capaids", "");
        // An empty or missing capaids is sent as "aa".
        request.setCapaIds(TextUtils.isEmpty(capaIds) ? "aa" : capaIds);
        request.setRequestType("1");
        String time = TimeUtil.getTimestamp();
        request.setTimestamp(time);
        request.setInterfaceVersion("2.0");
        String randomNum = SpUtil.getString(context, "randomnum", "");
        request.setRandomNum(randomNum);
        String sign = request.buildSign(bundle.getString("appkey"), cnonce);
        request.setSign(sign);
        request.setStid(bundle.getString("stid"));
        bundle.putString("interfaceVersion", "2.0");
        if (bundle.getString("authtype").equals("2")) {
            url = getUrl("", "https://smsks1.auth-service.example/unisdk/", "rs/authRequest", 1);
        } else {
            url = getUrl("", "https://onekey1.auth-service.example/unisdk/", "rs/authRequest", 1);
        }
        // rcData is built after the URL is chosen because getRcData receives that URL.
        String rcData = getRcData(bundle, url).toString();
        request.setRcData(rcData);
        Logger.debugTrace("BaseRequest", "" + request.getRcData(), bundle);
        // interfaceType is appended only after the request is fully built.
        bundle.putString("interfaceType", bundle.getString("interfaceType", "") + "authRequest;");
        Logger.debugTrace("BaseRequest", "", bundle);
        postRequest(url, request, false, bundle.getString("traceId"), bundle, callback);
    }

    /**
     * Builds the key-update request from the bundle's sourceid, appid, btid, enccnonce and appkey
     * plus the device id. The host is chosen by ksauthtype, not authtype, so ksauthtype must be
     * present.
     */
    public void requestUpdateNewKs(Bundle bundle, ResultCallback callback) {
        String url;
        UpdateKsRequest request = new UpdateKsRequest();
        request.setNonce(NonceUtil.newNonce());
        request.setKsType("3");
        request.setVersion("1.0");

        String simNum = bundle.getString("sourceid");
        request.setSourceId(simNum);

        // One timestamp fills both timestamp and requestTime, so the two always match.
        String time = TimeUtil.getTimestamp();
        request.setTimestamp(time);

        request.setImsi("");

        String deviceId = DeviceUtil.getDeviceId(context);
        request.setDeviceId(deviceId);

        request.setApiVersion("1.0");

        request.setClientType("0");

        String appId = bundle.getString("appid");
        request.setAppId(appId);

        request.setSdkVersion("quick_login_android_5.4.7.4");

        String ct = bundle.getString("btid");
        request.setBtid(ct);

        request.setUserId(bundle.getString(""));

        request.setEncCnonce(bundle.getString("enccnonce"));

        request.setRequestTime(time);


        String sign = request.buildSign(bundle.getString("appkey"));
        request.setSign(sign);

        bundle.putString("interfaceVersion", "");
        if (bundle.getString("ksauthtype").equals("2")) {
            url = getUrl("", "https://smsks1.auth-service.example/unisdk/", "client/updateNewKs", 1);
        } else {
            url = getUrl("", "https://onekey1.auth-service.example/unisdk/", "client/updateNewKs", 1);
        }
        // As in requestAuth, rcData carries the device snapshot from getRcData.
        String rcData = getRcData(bundle, url).toString();
        request.setRcData(rcData);
        Logger.debugTrace("BaseRequest", "" + request.getRcData(), bundle);
        bundle.putString("interfaceType", bundle.getString("interfaceType", "") + "updateNewKs;");
        postRequest(url, request, false, bundle.getString("traceId"), bundle, callback);
    }

}
