/*
 * Turns a raw response body into a bean for one endpoint, chosen by the url the request was
 * created with, and reports the result to its ApiCallback. The search url goes to parseSearchData,
 * which reads "resultCode" and builds AppSearchDataBean entries by hand. Every other url is
 * checked through "status" and decoded with Gson. A null callback silently drops both successes
 * and errors.
 */
package com.elvevan.optimal.component.appprogram.net.api;

import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;
import com.elvevan.optimal.component.appprogram.net.beans.AppSearchDataBean;
import com.elvevan.optimal.component.appprogram.net.beans.BaseBean;
import com.elvevan.optimal.component.appprogram.net.beans.DownloadInfoBean;
import com.elvevan.optimal.component.appprogram.net.beans.RankingSearchBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {
    public ApiCallback callback;
    /**
     * Must equal one of the endpoint paths used in the checks below. It selects the parser and is
     * handed back in every callback.
     */
    public String url;

    public ApiRequest(String url, ApiCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public void notifyError(String msg) {
        if (callback != null) {
            callback.onFailure(url, msg);
        }
    }

    /**
     * A null body is ignored with no callback at all.
     */
    public void parseResponse(ResponseBody response) {
        if (response == null) {
            return;
        }
        if ("api/appInfo/getOurPalmAppInfoList".equals(url)) {
            parseSearchData(response);
        } else {
            JSONObject jsonObject;
            try {
                // string() reads the body once, so the same text is kept both for the status check
                // and for Gson.
                String responseStr = response.string();
                jsonObject = new JSONObject(responseStr);
                int result = jsonObject.getInt("status");
                BaseBean responseData = null;
                // Status 0 means success. A url that matches none of the three cases still reaches
                // onSuccess, but with null data.
                if (result == 0) {
                    if (url.equals("api/appModular/list")) {
                        responseData = new Gson().fromJson(responseStr, AppModularBean.class);
                    } else if (url.equals("api/appModular/rankSearch")) {
                        responseData = new Gson().fromJson(responseStr, RankingSearchBean.class);
                    } else if (url.equals("api/app/downInfo")) {
                        responseData = new Gson().fromJson(responseStr, DownloadInfoBean.class);
                    }
                } else {
                    // Any non-zero status reports the whole response text as the error.
                    notifyError("result error..result:" + responseStr);
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(url, responseData);
                }
            } catch (IOException e) {
                e.printStackTrace();
                notifyError("IOException");
            } catch (JSONException e) {
                e.printStackTrace();
                notifyError("JSONException");
            }
        }
    }

    public String getUrl() {
        return url;
    }

    /**
     * Needs "resultCode" to be 0. A missing "data" array gives an empty list rather than an error.
     * If any entry lacks one of the four string fields, getString throws, and the whole result
     * becomes a JSONException failure with no partial list.
     */
    public final void parseSearchData(ResponseBody response) {
        try {
            String responseStr = response.string();
            JSONObject jsonObject = new JSONObject(responseStr);
            int returnCode = jsonObject.getInt("resultCode");
            if (returnCode == 0) {
                ArrayList<AppSearchDataBean> convertToDatasList = new ArrayList<>();
                if (jsonObject.has("data")) {
                    JSONArray dataArrays = jsonObject.getJSONArray("data");
                    for (int i = 0; i < dataArrays.length(); i++) {
                        JSONObject data = dataArrays.getJSONObject(i);
                        AppSearchDataBean dataBean = new AppSearchDataBean();
                        dataBean.setAppName(data.getString("appName"));
                        dataBean.setDetailedIntroduction(data.getString("appDetailedIntroduction"));
                        dataBean.setLogoUrl(data.getString("appLogoIdUrl"));
                        dataBean.setPackageName(data.getString("appPackageName"));
                        convertToDatasList.add(dataBean);
                    }
                }
                // The list goes in a plain BaseBean, so callers read it through its search-data
                // accessor.
                BaseBean responseData = new BaseBean();
                responseData.setSearchDataBeans(convertToDatasList);
                if (callback != null) {
                    callback.onSuccess(url, responseData);
                }
            } else {
                LogUtils.debug("appprogram", "convert2SearchData()..result:" + responseStr);
                notifyError("result error..result:" + responseStr);
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyError("IOException");
        } catch (JSONException e) {
            e.printStackTrace();
            notifyError("JSONException");
        }
    }
}
