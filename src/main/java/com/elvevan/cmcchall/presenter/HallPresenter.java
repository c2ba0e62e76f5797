/*
 * Fetches the hall page address and reports it to the attached view. loadHallData hands the
 * parameters to the shared API client, with this presenter as the response callback.
 * getResponseBody parses the JSON body. A resultCode of 0 wraps the data string into a one-item
 * list for responseDataSuccess. A nonzero code, or any read or parse failure, is routed through
 * getResponseBodyError to responseDataError.
 */
package com.elvevan.cmcchall.presenter;

import com.elvevan.cmcchall.api.TrafficApiClient;
import com.elvevan.cmcchall.bean.HallUrlBean;
import com.elvevan.component.basecomponent.api.ResponseCallback;
import com.elvevan.component.basecomponent.api.ResponseDataCallback;
import com.elvevan.component.basecomponent.presenter.ViewHolder;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HallPresenter extends ViewHolder<ResponseDataCallback> implements ResponseCallback {

    /**
     * -1 until the first loadHallData call, then 109. It appears only in log output.
     */
    public int requestCode = -1;

    public void loadHallData(JsonObject param) {
        TrafficApiClient.getInstance().getTrafficInfo(this, param);
        // Assigned after the request is issued, so a callback that arrives before this line would
        // still log -1.
        requestCode = 109;
    }

    @Override
    public void getResponseBody(ResponseBody body) {
        try {
            // Reads the whole body as one string; an IOException here goes to the first catch
            // block.
            String result = body.string();
            LogUtils.warn("HallPresenter", "requestCode is " + requestCode + ", result = " + result);
            JSONObject object = new JSONObject(result);
            // A missing or non-numeric resultCode throws JSONException, which is logged and
            // reported to the view as an error.
            int resultCode = object.getInt("resultCode");
            //请求成功
            if (resultCode == 0) {
                // The data value is taken as a string and used as the page URL, without further
                // checks.
                String data = object.getString("data");

                HallUrlBean bean = new HallUrlBean();
                bean.setUrl(data);
                ArrayList<HallUrlBean> dataList = new ArrayList<>();
                dataList.add(bean);

                view.responseDataSuccess(dataList);
            } else {
                // A nonzero resultCode is logged and reported to the view as an error.
                LogUtils.warn("HallPresenter", "resultCode is " + resultCode + ", result = " + result);
                getResponseBodyError(result);
            }
        } catch (IOException e) {
            LogUtils.error("HallPresenter", "IOException is ", e.fillInStackTrace());
            getResponseBodyError(e.toString());
        } catch (JSONException e) {
            LogUtils.error("HallPresenter", "JSONException is ", e.fillInStackTrace());
            getResponseBodyError(e.toString());
        } catch (Exception e) {
            // Any other runtime failure, including one thrown from the view's success callback,
            // also ends up reported as an error.
            LogUtils.error("HallPresenter", "Exception is ", e.fillInStackTrace());
            getResponseBodyError(e.toString());
        }
    }

    @Override
    public void getResponseBodyError(String error) {
        // With no view attached, the error is dropped silently.
        if (view != null) {
            view.responseDataError(error);
        }
    }
}
