/*
 * Client-side facade for the user-centre service. A lazily created shared instance is initialised
 * with the app id and key, which sets up ApiManager and the AuthnHelper SDK. Each request method
 * then sends its parameter map through an ApiManager API observable on the io scheduler and
 * delivers the string result or the error to a BaseCallBack on the main thread. Register-or-login
 * has two routes: loginType "1" posts directly, while "2" first gets a token from AuthnHelper and
 * signs the request with an MD5 appToken. Identification values set through
 * UserHelper.getIdentifValue are copied into register-or-login requests when all three are
 * present.
 */
package com.elvevan.uc.usercenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elvevan.uc.usercenter.network.ApiManager;
import com.elvevan.uc.usercenter.network.ErrorHandlingSubscriber;
import com.elvevan.uc.usercenter.network.SimInfoChecker;
import com.elvevan.uc.usercenter.network.UserApi;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class UManager {
    /**
     * Set in init. The loginType "2" path of doRegisterOrLogin calls it, so init must run before
     * that path.
     */
    public AuthnHelper mAuthnHelper;
    /**
     * Holds the application context rather than the one passed in, so an Activity given to init is
     * not kept in this field.
     */
    public Context mContext;

    public static UManager uManager;
    /**
     * Together with token88 and phoneNum, set from outside through UserHelper. These values are
     * used only when none of the three is empty; see doRegisterOrLoginPrivate.
     */
    public String timestamp;
    public String token88;
    public String phoneNum;

    /**
     * Must come before any request. It initialises ApiManager, which every request method uses,
     * and configures AuthnHelper with a 12000 ms (12 s) timeout and logging turned off.
     */
    public void init(Context context, String appId, String appKey) {
        ApiManager.getInstance().init(context);
        this.mAuthnHelper = AuthnHelper.getInstance(context);
        this.mContext = context.getApplicationContext();

        mAuthnHelper.init(appId, appKey);
        // 设置超时时间，单位毫秒
        mAuthnHelper.setTimeOut(12000);
        // true:开启日志，false:关闭日志
        mAuthnHelper.setDebugMode(false);
    }

    /**
     * Same as the three-argument init, except that isDebug turns AuthnHelper logging on or off.
     */
    public void init(Context context, String appId, String appKey, boolean isDebug) {
        ApiManager.getInstance().init(context);
        this.mAuthnHelper = AuthnHelper.getInstance(context);
        this.mContext = context.getApplicationContext();
        mAuthnHelper.init(appId, appKey);
        // 设置超时时间，单位毫秒
        mAuthnHelper.setTimeOut(12000);
        // true:开启日志，false:关闭日志
        mAuthnHelper.setDebugMode(isDebug);
    }

    /**
     * Creates the one shared instance on first call; UserHelper and every request go through it.
     */
    public static UManager getInstance() {
        if (uManager == null) {
            uManager = new UManager();
        }
        return uManager;
    }

    /**
     * All the request methods below share this pattern. The call runs on the io scheduler and
     * results come back on the main thread. onNext casts the emitted value to String for
     * callBack.onResponse, errors go to callBack.onFailure, and ErrorHandlingSubscriber is tagged
     * with the matching UserApiAction.
     */
    public void doAuthentication(Map<String, String> map, final BaseCallBack callBack) {
        ApiManager.getInstance().getUcApi().authenticate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ErrorHandlingSubscriber(UserApi.UserApiAction.doAuthentication) {
                    @Override
                    public void onNext(Object s) {
                        onResult((String) s);
                    }

                    public void onResult(String result) {
                        callBack.onResponse(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailure(e);
                    }
                });
    }

    /**
     * Routes on the map's loginType, compared with null-tolerant TextUtils.equals. Any other
     * value, including a missing one, sends nothing and never calls callBack.
     */
    public void doRegisterOrLogin(final Map<String, String> map, final BaseCallBack callBack) {
        if (TextUtils.equals(map.get("loginType"), "1")) {
            doRegisterOrLoginPrivate(map, callBack);
        } else if (TextUtils.equals(map.get("loginType"), "2")) {
            // When SimInfoChecker reports no device identity, the AuthnHelper cache is cleared
            // before the token request.
            if (!SimInfoChecker.hasDeviceIdentity(mContext)) {
                mAuthnHelper.clearChache();
            }
            // The map is changed inside this listener, so the caller's map has been altered by the
            // time the request is sent.
            mAuthnHelper.getTokenImp("3", new TokenListener() {
                @Override
                public void onGetTokenComplete(JSONObject jsonObject) {
                    String resultCode = jsonObject.optString("resultCode");
                    Log.i("yst-syn", "resultCode==" + resultCode);
                    String appId = map.get("appId");
                    String appKey = map.get("appKey");
                    String terminalCode = map.get("terminalCode");
                    // The same millisecond value goes into the map and into the signed string, so
                    // the posted timeStamp matches the one folded into appToken.
                    Long timeStamp = System.currentTimeMillis();
                    map.put("timeStamp", "" + timeStamp);
                    if (appId != null && appKey != null && terminalCode != null) {
                        // Example: terminalCode T1, appId A9, timeStamp 1000 and appKey K give
                        // "T1_A9_1000_K", whose MD5 hex is upper-cased to form appToken. If any of
                        // the three inputs is missing, no appToken is added.
                        String appToken = String.format("%s_%s_%s_%s", terminalCode, appId, timeStamp, appKey);
                        appToken = getMd5Value(appToken).toUpperCase();
                        map.put("appToken", appToken);
                        // The log line repeats the signed fields but leaves out appKey.
                        Log.i("yst-map", String.format("%s_%s_%s", terminalCode, appId, timeStamp) + "");
                    }
                    // Removed whether or not signing happened, so appKey is never posted as a
                    // field and reaches the request only inside appToken.
                    map.remove("appKey");
                    // Only result code 103000 is treated as success. Its token is stored as
                    // userToken, and the request continues on the same path as loginType "1".
                    if (TextUtils.equals(resultCode, "103000")) {
                        String userToken = jsonObject.optString("token");
                        map.put("userToken", userToken + "");

                        doRegisterOrLoginPrivate(map, callBack);
                    } else {
                        // Any other code ends the flow without sending the request, and resultDesc
                        // becomes the failure message. A one-item Observable observed on the main
                        // thread carries that failure to callBack on the same thread as the other
                        // results.
                        final String resultDesc = jsonObject.optString("resultDesc");
                        Log.i("yst-syn", "resultDesc==" + resultDesc);

                        // 切换到主线程回调失败
                        Observable.create(new ObservableOnSubscribe<String>() {

                            @Override

                            public void subscribe(ObservableEmitter<String> subscriber) {

                                // The single emitted item carries nothing and only serves to
                                // trigger the main-thread consumer.
                                subscriber.onNext("");

                            }

                        }).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        new Consumer<String>() {

                                            @Override
                                            public void accept(String s) {
                                                callBack.onFailure(new Throwable(resultDesc));
                                            }
                                        }
                                );
                    }
                }
            });

        }
    }

    private void doRegisterOrLoginPrivate(Map<String, String> map, final BaseCallBack callBack) {
        // All three of timestamp, token88 and phoneNum must be non-empty; otherwise the map is
        // posted as given. When they are present, they replace any timeStamp already in the map,
        // set account, and add a fixed validateCode.
        if (!TextUtils.isEmpty(timestamp) && !TextUtils.isEmpty(token88) && !TextUtils.isEmpty(phoneNum)) {

            map.put("timeStamp", timestamp);
            map.put("token88", token88);
            map.put("account", phoneNum);
            map.put("validateCode", "1234");
        }
        // From here the request has the same form as doAuthentication, posting to registerOrLogin.
        ApiManager.getInstance().getUcApi().registerOrLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ErrorHandlingSubscriber(UserApi.UserApiAction.doRegisterOrLogin) {
                    @Override
                    public void onNext(Object s) {
                        onResult((String) s);
                    }

                    public void onResult(String result) {
                        callBack.onResponse(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailure(e);
                    }
                });

    }

    /**
     * Signs the SMS request. timeStamp is set to the current local time as yyyyMMddHHmmss, then
     * phoneNo, msgType, clientId, key and timeStamp are joined with "&" and hashed into token. A
     * missing entry enters the string as the text "null", because StringBuilder.append writes a
     * null that way.
     */
    public void sendValidateCode(Map<String, String> map, final BaseCallBack callBack) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        map.put("timeStamp", sdf.format(new Date()));
        StringBuilder sb = new StringBuilder();
        sb.append(map.get("phoneNo")).append("&").append(map.get("msgType")).append("&").append(map.get("clientId"))
                .append("&").append(map.get("key")).append("&").append(map.get("timeStamp"));
        map.put("token", getMd5Value(sb.toString()));
        // Uses getSmsApi, while every other request here goes through getUcApi.
        ApiManager.getInstance().getSmsApi().sendSmsCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ErrorHandlingSubscriber(UserApi.UserApiAction.sendValidateCode) {
                    @Override
                    public void onNext(Object s) {
                        onResult((String) s);
                    }

                    public void onResult(String result) {
                        callBack.onResponse(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailure(e);
                    }
                });

    }

    /**
     * Same request pattern as doAuthentication, posting the map to registerDevice.
     */
    public void doDeviceRegister(Map<String, String> map, final BaseCallBack callBack) {
        ApiManager.getInstance().getUcApi().registerDevice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ErrorHandlingSubscriber(UserApi.UserApiAction.doDeviceRegister) {
                    @Override
                    public void onNext(Object s) {
                        onResult((String) s);
                    }

                    public void onResult(String result) {
                        callBack.onResponse(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailure(e);
                    }
                });

    }

    public void doBind(Map<String, String> map, final BaseCallBack callBack) {
        ApiManager.getInstance().getUcApi().bindDevice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ErrorHandlingSubscriber(UserApi.UserApiAction.doBind) {
                    @Override
                    public void onNext(Object s) {
                        onResult((String) s);
                    }

                    public void onResult(String result) {
                        callBack.onResponse(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailure(e);
                    }
                });

    }

    public void getAccountInfo(Map<String, String> map, final BaseCallBack callBack) {
        ApiManager.getInstance().getUcApi().fetchAccountInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ErrorHandlingSubscriber(UserApi.UserApiAction.getAccountInfo) {
                    @Override
                    public void onNext(Object s) {
                        onResult((String) s);
                    }

                    public void onResult(String result) {
                        callBack.onResponse(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailure(e);
                    }
                });

    }

    /**
     * Same request pattern, posting the map to unbindOrExit.
     */
    public void doUnbindOrExit(Map<String, String> map, final BaseCallBack callBack) {
        ApiManager.getInstance().getUcApi().unbindOrExit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ErrorHandlingSubscriber(UserApi.UserApiAction.doUnbindOrExit) {
                    @Override
                    public void onNext(Object s) {
                        onResult((String) s);
                    }

                    public void onResult(String result) {
                        callBack.onResponse(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailure(e);
                    }
                });

    }

    public void doCompletionInfo(Map<String, String> map, final BaseCallBack callBack) {
        ApiManager.getInstance().getUcApi().completeInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ErrorHandlingSubscriber(UserApi.UserApiAction.doCompletionInfo) {
                    @Override
                    public void onNext(Object s) {
                        onResult((String) s);
                    }

                    public void onResult(String result) {
                        callBack.onResponse(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailure(e);
                    }
                });

    }

    /**
     * Hex-encodes the MD5 digest in lower case at two characters per byte, so a result is always
     * 32 characters. If MD5 is unavailable it returns an empty string instead.
     */
    public static String getMd5Value(String sSecret) {
        try {
            MessageDigest bmd5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            bmd5.update(sSecret.getBytes());
            int i;
            StringBuffer buf = new StringBuffer();
            byte[] b = bmd5.digest();
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed; adding 256 turns, for example, -1 into 255, so
                // toHexString yields "ff".
                if (i < 0)
                    i += 256;
                // Values below 16 get a leading zero, so 10 becomes "0a" rather than "a" and every
                // byte stays two characters long.
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

}
