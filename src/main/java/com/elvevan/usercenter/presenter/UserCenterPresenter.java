/*
 * Sends user-center requests through ApiClient and turns each JSON reply into a call on the
 * attached UserInfoView. Each request method starts one call with this presenter as its
 * ResponseCallback and records the kind of request in requestMode. getResponseBody then reads that
 * single field to choose how to parse the reply, so only the latest request's kind is known when a
 * reply arrives. Login and profile replies are stored through UCManager and delivered as a
 * one-item DownloadTaskBean list, collection lists go through UserCenterDataParser, and the other
 * successes deliver null.
 */
package com.elvevan.usercenter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.uc.usercenter.UserHelper;
import com.elvevan.ucservice.api.ApiClient;
import com.elvevan.ucservice.api.ResponseCallback;
import com.elvevan.ucservice.bean.DownloadTaskBean;
import com.elvevan.ucservice.api.UCManager;
import com.elvevan.ucservice.response.LoginCallback;
import com.elvevan.usercenter.utils.UserCenterUtil;
import com.elvevan.usercenter.view.UserInfoView;
import com.google.gson.JsonObject;
import com.zalrovik.advsdk.SdkManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户中心业务实现层
 *
 */
public class UserCenterPresenter extends BasePresenter<UserInfoView> implements ResponseCallback {

    public static final String TAG = "UserCenterPresenter";

    /**
     * 1:一键登录 2:验证码登录 3:验证码发送
     * 10:获取用户信息 11:更新用户信息上传 12：更新用户头像
     * 13:用户退出登录 14:资源收藏分页查询 15:游戏资源收藏 16:App资源收藏
     * 17:收藏资源批量删除 18:收藏游戏资源批量删除 19:收藏App资源批量删除
     * 20:提交反馈 21:注销账号 22:上传访问记录
     */
    public int requestMode = -1;

    /**
     * Application context saved by the first call to oneClickLogin, smsLogin, logout, getUserInfo,
     * updateUserInfo or uploadFile, and never replaced after that. The login, profile and header
     * branches of getResponseBody use it.
     */
    public Context mContext;

    /**
     * Set to 1 after a one-click login reply and 2 after an SMS code login reply; it stays -1
     * until one of those arrives in this presenter.
     */
    public int loginMode = -1;

    @Override
    public void getResponseBodyError(String message) {
        if (mPresenterView != null) {
            mPresenterView.responseDataError(message);
        }
    }

    @Override
    public void getResponseBody(ResponseBody responseBody) {
        try {
            String responseBodyStr = responseBody.string();
            JSONObject jsonObject = new JSONObject(responseBodyStr);
            // A reply counts as success when resultCode is 0, which optInt also returns when the
            // key is absent.
            int resultCode = jsonObject.optInt("resultCode");
            if (resultCode == 0) {
                LogUtils.debug(TAG, "requestMode is " + requestMode);
                // Replies that carry nothing to show are reported as responseDataSuccess(null).
                if (requestMode == UCManager.VERIFICATION_CODE_SEND) {
                    mPresenterView.responseDataSuccess(null);
                } else if (requestMode == UCManager.USER_LOGOUT) {
                    mPresenterView.responseDataSuccess(null);
                } else if (requestMode == UCManager.COLLECTION_RESOURCE) {
                    if (mPresenterView != null) {
                        mPresenterView.responseDataSuccess(UserCenterDataParser.parseVideoList(jsonObject));
                    }
                } else if (requestMode == UCManager.COLLECTION_GAME_RESOURCE) {
                    if (mPresenterView != null) {
                        mPresenterView.responseDataSuccess(UserCenterDataParser.parseGameList(jsonObject));
                    }
                } else if (requestMode == UCManager.COLLECTION_APP_RESOURCE) {
                    if (mPresenterView != null) {
                        mPresenterView.responseDataSuccess(UserCenterDataParser.parseAppList(jsonObject));
                    }
                } else if (requestMode == UCManager.SAVE_QUESTION_FEEDBACK || requestMode == UCManager.UPLOAD_ACCESS_RECORDS) {
                    if (mPresenterView != null) {
                        mPresenterView.responseDataSuccess(null);
                    }
                } else if (requestMode == UCManager.CANCEL_COLLECTION_RESOURCE || requestMode == UCManager.CANCEL_COLLECTION_GAME_RESOURCE || requestMode == UCManager.CANCEL_COLLECTION_APP_RESOURCE) {
                    mPresenterView.responseDataSuccess(null);
                } else if (requestMode == UCManager.CANCEL_ACCOUNT) {
                    if (mPresenterView != null) {
                        mPresenterView.responseDataSuccess(null);
                    }
                } else {
                    // The remaining modes read the data object. getJSONObject throws JSONException
                    // when it is absent, which lands in the catch below, so the view gets no
                    // callback.
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The bean carries user fields: name holds refreshToken, url reqToken, md5
                    // userName, errorCode userId, path mobile, version logoUrl, status sex and
                    // fileSize birthday.
                    DownloadTaskBean task = new DownloadTaskBean();
                    if (requestMode == UCManager.ONE_CLICK_LOGIN || requestMode == UCManager.VERIFICATION_CODE_LOGIN) {
                        if (requestMode == UCManager.ONE_CLICK_LOGIN) {
                            loginMode = 1;
                        } else {
                            loginMode = 2;
                        }
                        // the operator account saved by LoginCallback is needed to unbind at logout
                        String ucAccount = UCManager.getUcAccount(mContext);
                        String ucToken = UCManager.getUcToken(mContext);
                        // clearUserInfo wipes the stored session first, and then the saved account
                        // and token are written back.
                        UCManager.clearUserInfo(mContext);
                        UCManager.setAccountInfo(mContext, ucAccount, ucToken);
                        EventUtils.flushEvents();
                        task.setName(data.optString("refreshToken"));
                        task.setUrl(data.optString("reqToken"));
                        task.setMd5(data.optString("userName"));
                        task.setErrorCode(data.optInt("userId"));
                        task.setPath(data.optString("mobile"));
                        task.setVersion(data.optString("logoUrl"));
                        // Marks the session as logged in, logs the activation event, passes userId
                        // to SdkManager and uploads the mobile number under WT.mobile.
                        UCManager.setLoginState(true);
                        UCManager.setLogoutState(mContext,false);
                        EventUtils.logEvent("", "5G\u5148\u4eab\u52a9\u624b\u65b0\u589e\u6fc0\u6d3b\u7528\u6237\u6570");
                        // getErrorCode returns the userId set above, so 1024 is passed as "1024".
                        SdkManager.getInstance().setUserId(String.valueOf(task.getErrorCode()));
                        Map<String, String> params = new HashMap<>();
                        params.put("WT.mobile", task.getPath());
                        EventUtils.uploadParams(params);
                    } else if (requestMode == UCManager.GET_USER_INFO) {
                        // The profile fetch and the profile update read the same fields into the
                        // same bean slots, only in a different order.
                        task.setPath(data.optString("mobile"));
                        task.setMd5(data.optString("userName"));
                        task.setVersion(data.optString("logoUrl"));
                        task.setStatus(data.optInt("sex"));
                        task.setFileSize(data.optLong("birthday"));
                    } else if (requestMode == UCManager.UPDATE_USER_INFO) {
                        task.setPath(data.optString("mobile"));
                        task.setMd5(data.optString("userName"));
                        task.setFileSize(data.optLong("birthday"));
                        task.setStatus(data.optInt("sex"));
                        task.setVersion(data.optString("logoUrl"));
                    } else if (requestMode == UCManager.UPDATE_USER_HEADER) {
                        // An upload reply gives the stored image id and its URL. The id is sent on
                        // as logoId through updateUserInfo, which sets requestMode to
                        // UPDATE_USER_INFO so that its reply takes the update branch, and
                        // downloadHeaderAsync fetches the picture.
                        JsonObject object = new JsonObject();
                        object.addProperty("logoId", data.optLong("id"));
                        updateUserInfo(mContext, object);
                        UserCenterUtil.downloadHeaderAsync(mContext, data.optString("strUrl"));
                        // Returns before saveUserInfo and the view call; the follow-up update
                        // reply does both.
                        return;
                    }

                    // Uses loginMode when this presenter handled a login and otherwise the mode
                    // UCManager has stored, so a getUserInfo in a fresh presenter saves with the
                    // stored mode.
                    UCManager.saveUserInfo(mContext, task, loginMode == -1 ? UCManager.getLoginMode(mContext) : loginMode);
                    if (mPresenterView != null) {
                        ArrayList<DownloadTaskBean> list = new ArrayList<>();
                        list.add(task);
                        mPresenterView.responseDataSuccess(list);
                    }
                }
            } else {
                LogUtils.error(TAG, "requestMode is " + requestMode + ", Failed responseBody = " + responseBodyStr);
                // A subCode of 401 asks UCManager to refresh the token before the server's
                // resultMsg goes to the view.
                if (jsonObject.optInt("subCode") == 401) {
                    UCManager.refreshToken();
                }
                mPresenterView.responseDataError(jsonObject.optString("resultMsg"));
            }
        } catch (IOException e) {
            LogUtils.error(TAG, "IOException is ", e.fillInStackTrace());
        } catch (JSONException e) {
            LogUtils.error(TAG, "JSONException is ", e.fillInStackTrace());
        } catch (Exception e) {
            LogUtils.error(TAG, "Exception is ", e.fillInStackTrace());
        }
    }

    /**
     * Starts the one-click flow in UCManager with this presenter as the callback; its reply takes
     * the login branch of getResponseBody.
     */
    public void oneClickLogin(Context context) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
        requestMode = UCManager.ONE_CLICK_LOGIN;
        UCManager.oneClickLogin(context, this);
    }

    /**
     * The signature is md5Hex of the mobile number followed by the device id, so mobile "123" with
     * device "abc" signs "123abc".
     */
    public void sendSms(Context context, String mobile) {
        String deviceId = SystemUtils.getImei(context);
        String signature = UserCenterUtil.md5Hex(mobile + "" + deviceId);
        JsonObject object = new JsonObject();
        object.addProperty("mobile", mobile);
        object.addProperty("deviceNo", deviceId);
        object.addProperty("signature", signature);
        ApiClient.getInstance().sendSmsCode(this, object);
        requestMode = UCManager.VERIFICATION_CODE_SEND;
    }

    /**
     * Signs the mobile number, device id and entered code joined without separators, so "123",
     * "abc" and "456" sign "123abc456".
     */
    public void smsLogin(Context context, String mobile, String msg) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
        String deviceId = SystemUtils.getImei(context);
        String signature = UserCenterUtil.md5Hex(mobile + "" + deviceId + "" + msg);
        JsonObject object = new JsonObject();
        object.addProperty("mobile", mobile);
        object.addProperty("deviceNo", deviceId);
        object.addProperty("msgCode", msg);
        object.addProperty("signature", signature);
        ApiClient.getInstance().verifySmsCode(this, object);
        requestMode = UCManager.VERIFICATION_CODE_LOGIN;
    }

    /**
     * Sends the stored refresh token to cancel the account. For login mode 1 it also unbinds from
     * unified authentication with the device id and the saved account and token, reporting to a
     * LoginCallback that wraps this presenter.
     */
    public void cancelAccount(Context context) {
        String refreshToken = UCManager.getRefreshToken(context);
        ApiClient.getInstance().cancelAccount(this, refreshToken);
        if (UCManager.getLoginMode(context) == 1) {
            LogUtils.error(TAG, "退出统一认证 ");
            Map<String, String> param = new HashMap<>();
            param.put("terminalCode", SystemUtils.getImei(context));
            param.put("account", UCManager.getUcAccount(context));
            param.put("userToken", UCManager.getUcToken(context));
            UserHelper.init(context, "", "").doUnbindOrExit(param, new LoginCallback(context, this));
        }
        requestMode = UCManager.CANCEL_ACCOUNT;
    }

    /**
     * Sends the logout request with the same unbind step as cancelAccount; on success the view
     * receives null.
     */
    public void logout(Context context) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
        String refreshToken = UCManager.getRefreshToken(context);
        ApiClient.getInstance().logout(this, refreshToken);
        if (UCManager.getLoginMode(context) == 1) {
            LogUtils.error(TAG, "退出统一认证 ");
            Map<String, String> param = new HashMap<>();
            param.put("terminalCode", SystemUtils.getImei(context));
            param.put("account", UCManager.getUcAccount(context));
            param.put("userToken", UCManager.getUcToken(context));
            UserHelper.init(context, "", "").doUnbindOrExit(param, new LoginCallback(context, this));
        }
        requestMode = UCManager.USER_LOGOUT;
    }

    /**
     * Sends nothing and leaves requestMode unchanged when no request token is stored.
     */
    public void getUserInfo(Context context) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
        String token = UCManager.getReqToken(context);
        if (!TextUtils.isEmpty(token)) {
            ApiClient.getInstance().getUser(this, token);
            requestMode = UCManager.GET_USER_INFO;
        }
    }

    /**
     * Also called from getResponseBody after a header upload, with mContext as the context.
     */
    public void updateUserInfo(Context context, JsonObject object) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
        requestMode = UCManager.UPDATE_USER_INFO;
        String token = UCManager.getReqToken(context);
        ApiClient.getInstance().updateUser(this, token, object);
    }

    /**
     * Sends the file at path as a multipart part named file, with media type image/jpg and the
     * file's own name; the reply takes the header branch.
     */
    public void uploadFile(Context context, String path) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
        String token = UCManager.getReqToken(context);

        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        ApiClient.getInstance().uploadFile(this, token, body);
        requestMode = UCManager.UPDATE_USER_HEADER;
    }

    /**
     * The collection queries and batch deletes each send the stored request token with the
     * caller's JSON body and set the mode so that the reply is parsed as that kind.
     */
    public void getResourceCollectionPageList(Context context, JsonObject object) {
        String token = UCManager.getReqToken(context);
        ApiClient.getInstance().getResourceCollectionPage(this, token, object);
        requestMode = UCManager.COLLECTION_RESOURCE;
    }

    public void getGameResourceCollectionPageList(Context context, JsonObject object) {
        String token = UCManager.getReqToken(context);
        ApiClient.getInstance().getGameResourceCollectionPage(this, token, object);
        requestMode = UCManager.COLLECTION_GAME_RESOURCE;
    }

    public void getAppResourceCollectionPageList(Context context, JsonObject object) {
        String token = UCManager.getReqToken(context);
        ApiClient.getInstance().getAppResourceCollectionPage(this, token, object);
        requestMode = UCManager.COLLECTION_APP_RESOURCE;
    }

    public void cancelResourceCollectionBatch(Context context, JsonObject object) {
        String token = UCManager.getReqToken(context);
        ApiClient.getInstance().cancelResourceCollection(this, token, object);
        requestMode = UCManager.CANCEL_COLLECTION_RESOURCE;
    }

    public void cancelGameResourceCollectionBatch(Context context, JsonObject object) {
        String token = UCManager.getReqToken(context);
        ApiClient.getInstance().cancelGameResourceCollection(this, token, object);
        requestMode = UCManager.CANCEL_COLLECTION_GAME_RESOURCE;
    }

    public void cancelAppResourceCollectionBatch(Context context, JsonObject object) {
        String token = UCManager.getReqToken(context);
        ApiClient.getInstance().cancelAppResourceCollection(this, token, object);
        requestMode = UCManager.CANCEL_COLLECTION_APP_RESOURCE;
    }

    /**
     * Sends the access record without a token.
     */
    public void uploadAccessRecords(Context context, JsonObject object) {
        ApiClient.getInstance().createVisitor(this, object);
        requestMode = UCManager.UPLOAD_ACCESS_RECORDS;
    }

    /**
     * The token stays null when nobody is logged in, so feedback can still be sent.
     */
    public void saveFeedback(Context context, JsonObject object) {
        String token = null;
        if (UCManager.isLogin()) {
            token = UCManager.getReqToken(context);
        }
        ApiClient.getInstance().insertFeedback(this, token, object);
        requestMode = UCManager.SAVE_QUESTION_FEEDBACK;
    }

    public int getRequestMode() {
        return requestMode;
    }

    public int getLoginMode() {
        return loginMode;
    }
}
