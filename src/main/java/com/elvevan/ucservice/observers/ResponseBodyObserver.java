/*
 * RxJava observer for a raw HTTP response body. When a ResponseCallback is present, it forwards
 * either the body or a readable error message to it. When there is no callback, it parses the JSON
 * itself, and the only effect it can have is to mark the user as logged in.
 */
package com.elvevan.ucservice.observers;

import android.util.Log;

import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.ucservice.api.ResponseCallback;
import com.elvevan.ucservice.api.UCManager;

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

/**
 * 功　　能：响应观察者。
 * 未设置#ResponseCallback时自行解析结果，resultCode为0时#UCManager#setLoginState(boolean)；
 * 设置了#ResponseCallback时，结果和错误信息均交给回调处理。
 */
public class ResponseBodyObserver extends DisposableObserver<ResponseBody> {
  public final ResponseCallback callback;

  public ResponseBodyObserver(ResponseCallback callback) {
    this.callback = callback;
  }

  /**
   * Reads the whole body as a string, which consumes it. Sets the login state to true only when
   * the integer resultCode is 0; any other code leaves the state unchanged. A missing or
   * non-integer resultCode, or an unreadable body, is only logged.
   */
  public final void parseResult(ResponseBody body) {
    try {
      String result = body.string();
      JSONObject jsonObject = new JSONObject(result);
      int resultCode = jsonObject.getInt("resultCode");
      if (resultCode == 0) {
        UCManager.setLoginState(true);
      }
    } catch (IOException e) {
      LogUtils.error("ProgressObserver", "IOException is ", e.fillInStackTrace());
    } catch (JSONException e) {
      LogUtils.error("ProgressObserver", "JSONException is ", e.fillInStackTrace());
    } catch (Exception e) {
      LogUtils.error("ProgressObserver", "Exception is ", e.fillInStackTrace());
    }
  }

  @Override
  public void onNext(ResponseBody body) {
    if (callback == null) {
      parseResult(body);
    } else {
      callback.getResponseBody(body);
    }
  }

  @Override
  public void onComplete() {
    Log.d("ProgressObserver", "onComplete");
  }

  /**
   * Maps the failure to a Chinese user message by type, checked in order: timeout, connection, TLS
   * handshake, HTTP status (504, 404, else a generic failure), then DNS. Anything else keeps the
   * default message and is logged. Without a callback the message is discarded.
   */
  @Override
  public void onError(Throwable e) {
    String msg = "错误";
    if (e instanceof SocketTimeoutException) {
      msg = "网络连接超时，请检查您的网络状态";
    } else if (e instanceof ConnectException) {
      msg = "网络中断，请检查您的网络状态";
    } else if (e instanceof SSLHandshakeException) {
      msg = "安全证书异常";
    } else if (e instanceof HttpException) {
      HttpException httpException = (HttpException) e;
      int code = httpException.code();
      switch (code) {
        case 504:
          msg = "网络异常，请检查您的网络状态";
          break;
        case 404:
          msg = "请求的地址不存在";
          break;
        default:
          Log.e("ProgressObserver", "错误", e.fillInStackTrace());
          msg = "请求失败";
          break;
      }
    } else if (e instanceof UnknownHostException) {
      msg = "域名解析失败";
    } else {
      Log.e("ProgressObserver", "错误", e.fillInStackTrace());
    }
    if (callback != null) {
      callback.getResponseBodyError(msg);
    }
  }
}
