/*
 * Turns one request's raw body into an ApiCallback result on the main thread. onNext reads the
 * body as text and requires a JSON object whose integer status is 0. It then picks a Gson bean
 * class by request path and passes the parsed object to onSuccess. A nonzero status sends the raw
 * text to onError instead. onError maps the stream's exception to a short user-facing message.
 */
package com.elvevan.videocategory.net.observers;

import android.text.TextUtils;
import android.util.Log;

import com.elvevan.component.basecomponent.bean.GameRankSearchBean;
import com.elvevan.optimal.component.newexperience.net.bean.DownloadInfoBean;
import com.elvevan.videocategory.net.tvbean.RealTimeSearchBean;
import com.google.gson.Gson;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class ApiResponseObserver extends DisposableObserver<ResponseBody> {
    public String requestPath;
    public com.elvevan.videocategory.net.api.ApiCallback callback;

    public ApiResponseObserver(String requestPath, com.elvevan.videocategory.net.api.ApiCallback callback) {
        this.requestPath = requestPath;
        this.callback = callback;
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        String result;
        try {
            // string() reads the whole body and closes it, so it can be called only once.
            result = responseBody.string();
            // An empty body or a missing callback ends here silently, and neither onSuccess nor
            // onError is called.
            if (TextUtils.isEmpty(result) || callback == null) {
                return;
            }
            JSONObject jsonObject = new JSONObject(result);
            if (TextUtils.isEmpty(result)) {
                return;
            }
            // A missing or non-numeric status makes getInt throw JSONException, which is caught
            // below. For example, a body of {"status":1} goes to onError with the full text.
            int status = jsonObject.getInt("status");
            if (status != 0) {
                callback.onError(requestPath, result);
                return;
            }
            Object responseObj = null;
            // Gson parses the full text again into the bean for this path. A path matching none of
            // the three strings reaches onSuccess with a null object.
            if (TextUtils.equals(requestPath, "api/app/downInfo")) {
                responseObj = new Gson().fromJson(result, DownloadInfoBean.class);
            } else if (TextUtils.equals(requestPath, "api/appModular/searchRecomList")) {
                responseObj = new Gson().fromJson(result, GameRankSearchBean.class);
            } else if (TextUtils.equals(requestPath, "api/appModular/search")) {
                responseObj = new Gson().fromJson(result, RealTimeSearchBean.class);
            }

            callback.onSuccess(requestPath, responseObj);
        } catch (IOException e) {
            e.printStackTrace();
            // Read and parse failures are reported as fixed labels rather than the exception's
            // message.
            callback.onError(requestPath, "IOException");
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(requestPath, "JSONException");
        }
    }

    @Override
    public void onError(Throwable e) {
        String tip = "错误";
        // The checks run in order and the first match wins. After the retry in RetrofitClient,
        // this runs only once the second attempt has also failed.
        if (e instanceof SocketTimeoutException) {
            tip = "网络连接超时，请检查您的网络状态";
        } else if (e instanceof ConnectException) {
            tip = "网络中断，请检查您的网络状态";
        } else if (e instanceof SSLHandshakeException) {
            tip = "安全证书异常";
        } else if (e instanceof HttpException) {
            // An HTTP status other than 504 or 404 is logged with its stack trace and reported
            // with a generic failure message.
            int code = ((HttpException) e).code();
            if (code == 504) {
                tip = "网络异常，请检查您的网络状态";
            } else if (code == 404) {
                tip = "请求的地址不存在";
            } else {
                Log.e("ProgramProgressObserver", tip, e.fillInStackTrace());
                tip = "请求失败";
            }
        } else if (e instanceof UnknownHostException) {
            tip = "域名解析失败";
        } else {
            // Any unlisted exception type is logged and keeps the default generic message.
            Log.e("ProgramProgressObserver", tip, e.fillInStackTrace());
        }
        // A null callback is tolerated here, and the error is simply dropped.
        if (callback != null) {
            callback.onError(requestPath, tip);
        }
    }

    @Override
    public void onComplete() {
        // Runs after onNext when the call succeeds. It only logs.
        Log.d("ProgramProgressObserver", "onComplete");
    }
}
