/*
 * Wraps an authentication SDK class that DynamicLoader loads at runtime. The constructor loads
 * that class and calls its static getInstance(Context) by reflection, keeping the result as the
 * delegate. It also reads the class's static SDK_VERSION field. Each IAuthnHelper method forwards
 * to the delegate when loading worked. When loading failed, the calls that take a listener
 * complete it with a JSON error object, setters and init do nothing, and getTimeOut returns -1.
 * getInstance builds one shared instance and reuses it.
 */
package com.cmic.cmccssolibrary.auth;

import android.content.Context;

import com.cmic.cmccssolibrary.dynamic.DynamicLoader;

import lib.sso.sdk.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class AuthnHelper implements IAuthnHelper {

   /**
    * Set once by getInstance, so only the Context from the first call is used to load the
    * delegate.
    */
   public static AuthnHelper instance;
   /**
    * Stays null when any reflective step before its assignment throws, and every forwarding method
    * checks it before use.
    */
   public IAuthnHelper delegate;
    /**
     * Read after the delegate is assigned, so a failure reading SDK_VERSION can leave a working
     * delegate with a null version.
     */
    public String coreSdkVersion;



    public AuthnHelper(Context context) {
        if(delegate == null){
            try {
                // Any exception in this chain, such as a missing class, a missing method or a
                // failed cast, is caught below, so construction never fails and the fallbacks
                // handle it.
                DynamicLoader dynamicLoader = new DynamicLoader(context);
                Class delegateClass = dynamicLoader.loadClass("com.cmic.sso.sdk.auth.AuthnHelper");
                Method getInstance = delegateClass.getMethod("getInstance", Context.class);
                // The receiver is null because getInstance is static on the loaded class.
                delegate = (IAuthnHelper) getInstance.invoke(null, context);
                coreSdkVersion = (String)delegateClass.getField("SDK_VERSION").get(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads that both saw null from creating two helpers.
     */
    public static AuthnHelper getInstance(Context context){
        if(instance == null){
            synchronized (AuthnHelper.class){
                if(instance == null){
                   instance = new AuthnHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void clearChache() {
        if(delegate != null){
            delegate.clearChache();
        }
    }

    @Override
    public void getSimInfo(TokenListener tokenListener) {
        if(delegate != null){
            delegate.getSimInfo(tokenListener);
        }else{
            onDynamicLoadFailed(tokenListener);
        }
    }

    @Override
    public int getTimeOut() {
        if (delegate != null){
            return delegate.getTimeOut();
        }
         // -1 tells the caller there is no delegate, so no timeout is known.
         return -1;
    }

    @Override
    public void getTokenImp(String authType, TokenListener tokenListener) {
        if(delegate != null){
            delegate.getTokenImp(authType,tokenListener);
        }else{
            onDynamicLoadFailed(tokenListener);
        }

    }

    @Override
    public void getTokenSms(String appId, String appKey, TokenListener tokenListener) {
        if(delegate != null){
            delegate.getTokenSms(appId,appKey,tokenListener);
        }else{
            onDynamicLoadFailed(tokenListener);
        }
    }

    @Override
    public void umcLoginPre(int loginType, TokenListener tokenListener) {
        if(delegate != null){
            delegate.umcLoginPre(loginType,tokenListener);
        }else{
            onDynamicLoadFailed(tokenListener);
        }
    }

    @Override
    public void init(String appId, String appKey) {
        if(delegate != null){
            delegate.init(appId,appKey);
        }
    }

    @Override
    public void init(String appId, String appKey, boolean debug) {
        if(delegate != null){
            delegate.init(appId,appKey,debug);
        }
    }

    @Override
    public void sendSMS(String phoneNumber, TokenListener tokenListener) {
        if(delegate != null){
            delegate.sendSMS(phoneNumber,tokenListener);
        }else{
            onDynamicLoadFailed(tokenListener);
        }
    }

    @Override
    public void setDebugMode(boolean on) {
        DebugLog.setDebug(true);
        if(delegate != null){
            delegate.setDebugMode(on);
        }
    }

    @Override
    public void setTimeOut(int outTime) {
        if(delegate != null){
            delegate.setTimeOut(outTime);
        }
    }

    public String getCoreSdkVersion(){
        return coreSdkVersion;
    }

    /**
     * Completes the listener with a JSON object holding one "des" entry, so callers receive a
     * result instead of waiting forever. A null listener is skipped.
     */
    private void onDynamicLoadFailed(TokenListener listener){
        if(listener != null){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("des","动态加载失败");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.onGetTokenComplete(jsonObject);
        }

    }
}
