/*
 * Holds an error report with phone, page, description, process id and process name, and posts a
 * report to the user service's reportErrorMsg path through ApiClient. doUpload sends the bean
 * passed to it, which need not be this instance, and only logs the outcome. appendDesc grows
 * processName with extra detail, and the other accessors are plain.
 */
package cn.telvebex.gamehall.model.bean.req;

import cn.telvebex.gamehall.model.bean.rsp.ExceptionRspBean;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseCallback;
import lib.app.core.util.Logger;

public class ExceptionReqBean {
    public String phone;
    public String error_page;
    public String error_description;
    public String processId;
    public String processName;

    public String getPhone() {
        return phone;
    }

    public String getError_page() {
        return error_page;
    }

    public String getError_description() {
        return error_description;
    }

    public String getProcessId() {
        return processId;
    }

    public String getProcessName() {
        return processName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setError_page(String error_page) {
        this.error_page = error_page;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    @Override
    public String toString() {
        // processName is left out of this text.
        return "ExceptionReqBean{" +
                "phone='" + phone + '\'' +
                ", error_page='" + error_page + '\'' +
                ", error_description='" + error_description + '\'' +
                ", processId='" + processId + '\'' +
                '}';
    }

    /**
     * Posts the argument rather than this object, parsing the reply as ExceptionRspBean; each of
     * the three callbacks only logs under the "ExceptionUpload" tag, so the caller gets no result
     * back.
     */
    public void doUpload(ExceptionReqBean bean) {
        ApiClient.getInstance().post("user/userService/reportErrorMsg", bean, ExceptionRspBean.class, new ResponseCallback() {
            @Override
            public void success(Object data) {
                Logger.log("ExceptionUpload", new Object[]{"success"});
            }

            @Override
            public void fail(String code, String msg) {
                // Only the code is logged; msg is dropped.
                Logger.log("ExceptionUpload", new Object[]{code});
            }

            @Override
            public void connectFail(String code) {
                Logger.log("ExceptionUpload", new Object[]{"connectFail"});
            }
        });
    }

    public void appendDesc(String detail) {
        // Appends to processName with a ">>>" separator; e.g. "main" plus "x" becomes "main>>>x",
        // and a null processName becomes "null>>>x" through string concatenation.
        setProcessName(getProcessName()+">>>"+detail);
    }
}
