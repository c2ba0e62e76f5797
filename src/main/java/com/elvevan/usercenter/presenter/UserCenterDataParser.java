/*
 * Turns a server JSON response into lists of beans for three kinds of entries, reading each from
 * the array at data.list and keeping only entries whose status field holds a given string. The
 * three methods share one pattern: build an empty list, walk the array, copy selected fields into
 * bean setters, and on any exception log it and return whatever was collected so far. Which JSON
 * field goes to which setter is given at each method.
 */
package com.elvevan.usercenter.presenter;

import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.ucservice.bean.CmicAuthBean;
import com.elvevan.ucservice.bean.PasswordLoginBean;
import com.elvevan.ucservice.bean.SmsCodeBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterDataParser {
    /**
     * 解析app列表
     */
    public static ArrayList<CmicAuthBean> parseAppList(JSONObject obj) {
        // Returned even when parsing fails, and items added before an exception stay in it, so the
        // result can be a leading part of the list.
        ArrayList<CmicAuthBean> dataList = new ArrayList<>();
        try {
            // A missing data object throws JSONException. A missing list gives null here, so
            // json.length() throws NullPointerException, which the general handler catches, and an
            // empty list is returned.
            JSONArray json = obj.getJSONObject("data").optJSONArray("list");
            for (int i = 0; i < json.length(); i++) {
                JSONObject item = json.getJSONObject(i);
                String appStatus = item.optString("appStatus");
                // Only entries whose appStatus is the string "2" are kept; a missing appStatus
                // reads as an empty string and is skipped.
                if ("2".equals(appStatus)) {
                    // getJSONObject throws if a kept entry lacks appInfoDetail, which also ends
                    // the loop for every entry after it.
                    JSONObject dataStringJson = item.getJSONObject("appInfoDetail");
                    CmicAuthBean authBean = new CmicAuthBean();
                    String dataSource = item.optString("dataSource");
                    // A dataSource of "3" stores appPackageName through setMobile; any other
                    // value, including a missing one, stores appInfoId.
                    if ("3".equals(dataSource)) {
                        authBean.setMobile(dataStringJson.optString("appPackageName"));
                    } else {
                        authBean.setMobile(dataStringJson.optString("appInfoId"));
                    }
                    // appName goes to token, appDetailedIntroduction to deviceNo and appLogoIdUrl
                    // to signature; missing fields become empty strings.
                    authBean.setToken(item.optString("appName"));
                    authBean.setDeviceNo(dataStringJson.optString("appDetailedIntroduction"));
                    authBean.setSignature(dataStringJson.optString("appLogoIdUrl"));
                    dataList.add(authBean);
                }
            }
        } catch (JSONException e) {
            LogUtils.error("UserCenterPresenterHelper", "JSONException is " + e.fillInStackTrace());
        } catch (Exception e) {
            LogUtils.error("UserCenterPresenterHelper", "Exception is " + e.fillInStackTrace());
        }
        return dataList;
    }

    /**
     * 解析游戏列表
     */
    public static ArrayList<PasswordLoginBean> parseGameList(JSONObject obj) {
        ArrayList<PasswordLoginBean> dataList = new ArrayList<>();
        try {
            JSONArray json = obj.getJSONObject("data").optJSONArray("list");
            for (int i = 0; i < json.length(); i++) {
                JSONObject item = json.getJSONObject(i);
                String appStatus = item.optString("appStatus");
                // Uses the same appStatus "2" filter as the app list. The mapping is id to phone,
                // gameName to password, gameRemark to token and gameIconUrl to deviceNo.
                if ("2".equals(appStatus)) {
                    PasswordLoginBean oneBean = new PasswordLoginBean();
                    oneBean.setPhone(item.optString("id"));
                    oneBean.setPassword(item.optString("gameName"));
                    oneBean.setToken(item.optString("gameRemark"));
                    oneBean.setDeviceNo(item.optString("gameIconUrl"));
                    dataList.add(oneBean);
                }
            }
        } catch (JSONException e) {
            LogUtils.error("UserCenterPresenterHelper", "JSONException is " + e.fillInStackTrace());
        } catch (Exception e) {
            LogUtils.error("UserCenterPresenterHelper", "Exception is " + e.fillInStackTrace());
        }
        return dataList;
    }


    /**
     * 解析视频列表
     */
    public static ArrayList<SmsCodeBean> parseVideoList(JSONObject obj) {
        ArrayList<SmsCodeBean> dataList = new ArrayList<>();
        try {
            JSONArray json = obj.getJSONObject("data").optJSONArray("list");
            for (int i = 0; i < json.length(); i++) {
                JSONObject item = json.getJSONObject(i);
                String videoStatus = item.optString("videoStatus");
                // Videos use a different status field and value, keeping only videoStatus "1". The
                // mapping is id to phone, name to smsCode, remark to sessionId and imgPath to
                // timestamp.
                if ("1".equals(videoStatus)) {
                    SmsCodeBean oneBean = new SmsCodeBean();
                    oneBean.setPhone(item.optString("id"));
                    oneBean.setSmsCode(item.optString("name"));
                    oneBean.setSessionId(item.optString("remark"));
                    oneBean.setTimestamp(item.optString("imgPath"));
                    dataList.add(oneBean);
                }
            }
        } catch (JSONException e) {
            LogUtils.error("UserCenterPresenterHelper", "JSONException is " + e.fillInStackTrace());
        } catch (Exception e) {
            LogUtils.error("UserCenterPresenterHelper", "Exception is " + e.fillInStackTrace());
        }
        return dataList;
    }
}
