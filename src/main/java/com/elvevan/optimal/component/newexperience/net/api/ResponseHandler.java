/*
 * Turns a raw response body into a typed bean and reports it to a PackageCallback, choosing the
 * conversion by the type code fixed at construction. dispatch switches on that type to one
 * converter. Each converter reads the body as a string, parses it with Gson, and calls its success
 * method when the bean's result code is 0; the download converter checks its status instead.
 * Failure handling differs between converters: some call notifyError, some only log, and the
 * collection and base-info converters call UCManager.refreshToken(type) when the sub code is 401.
 */
package com.elvevan.optimal.component.newexperience.net.api;

import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.optimal.component.newexperience.net.bean.DownloadInfoBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageBaseInfoBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageCollectBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageCommentsInfoBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageDetailBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageLayoutBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageScoreBean;
import com.elvevan.optimal.component.newexperience.net.bean.PackageScoreContentBean;
import com.elvevan.ucservice.api.UCManager;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

public class ResponseHandler {
    /**
     * dispatch reads this at call time to pick a converter. It is also passed to onError,
     * onDownloadInfo and UCManager.refreshToken.
     */
    public int type;
    /**
     * May be null. Every converter checks it before calling, so with no callback a response is
     * parsed and then dropped.
     */
    public PackageCallback callback;

    public ResponseHandler(int type, PackageCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    /**
     * msg is dropped without any log when callback is null.
     */
    public void notifyError(String msg) {
        if (null != callback) {
            callback.onError(msg, type);
        }
    }

    /**
     * Success needs a non-null bean whose result code is 0. Otherwise, a sub code of 401 calls
     * UCManager.refreshToken(type) instead of onError, and any other result calls onError with
     * "error". An exception while reading or parsing is only printed, and the callback hears
     * nothing.
     */
    public final void convertPackageBaseInfo(ResponseBody body) {
        try {
            // ResponseBody.string() reads the whole stream and closes it, so each body can be
            // converted only once.
            String result = body.string();
            // Gson returns null for an empty body, and the null check below sends that case to the
            // failure branch.
            PackageBaseInfoBean bean = new Gson().fromJson(result, PackageBaseInfoBean.class);

            if (null != bean && 0 == bean.getResultCode()) {
                if (callback != null) {
                    callback.onPackageBaseInfo(bean);
                }
            } else {
                LogUtils.debug("NewExperienceDataConvert",
                        "convert2PackageAddScoreContentData()..result:" + result);
                if (null != bean && 401 == bean.getSubCode()) {
                    UCManager.refreshToken(type);
                } else {
                    if (callback != null) {
                        callback.onError("error", type);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same success rule as convertPackageBaseInfo, but every failure, including IOException and
     * parse errors, reaches notifyError, and a 401 sub code gets no special handling.
     */
    public final void convertGameDetail(ResponseBody body) {
        try {
            String result = body.string();
            PackageBaseInfoBean bean = new Gson().fromJson(result, PackageBaseInfoBean.class);

            if (null != bean && 0 == bean.getResultCode()) {
                if (callback != null) {
                    callback.onGameDetail(bean);
                }
            } else {
                LogUtils.debug("NewExperienceDataConvert",
                        "convert2GameDetailData()..result:" + result);
                notifyError("result error..result:" + result);
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyError("IOException");
        } catch (Exception e) {
            e.printStackTrace();
            notifyError("Exception");
        }
    }

    /**
     * Failures never reach the callback. A bad result is logged and calls
     * UCManager.refreshToken(type) when the sub code is 401; exceptions are only printed.
     */
    public final void convertCancelCollect(ResponseBody body) {
        try {
            String result = body.string();
            PackageBaseInfoBean bean = new Gson().fromJson(result, PackageBaseInfoBean.class);

            if (null != bean && 0 == bean.getResultCode()) {
                if (callback != null) {
                    callback.onCancelCollect(bean);
                }
            } else {
                LogUtils.debug("NewExperienceDataConvert",
                        "convert2PackageCancelCollectData()..result:" + result);
                if (null != bean && 401 == bean.getSubCode()) {
                    UCManager.refreshToken(type);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every failure goes to LogUtils.error and none reaches the callback. A missing callback is
     * also logged as an error.
     */
    public final void convertComments(ResponseBody body) {
        // Set before the try so the catch can log whatever was read; if body.string() itself
        // throws, the log shows an empty result.
        String result = "";
        try {
            result = body.string();
            PackageCommentsInfoBean bean = new Gson().fromJson(result, PackageCommentsInfoBean.class);

            if (null != bean && 0 == bean.getResultCode()) {
                if (null != callback) {
                    callback.onComments(bean);
                } else {
                    LogUtils.error("NewExperienceDataConvert",
                            "Convert comment info error: mCallBack is null!");
                }
            } else {
                LogUtils.error("NewExperienceDataConvert",
                        "Convert comment info error: result is " + result);
            }
        } catch (Exception e) {
            LogUtils.error("NewExperienceDataConvert",
                    "result:" + result, e.fillInStackTrace());
        }
    }

    // 106
    public final void convertPackageDetail(ResponseBody body) {
        try {
            String result = body.string();
            PackageDetailBean bean = new Gson().fromJson(result, PackageDetailBean.class);

            if (null != bean && 0 == bean.getResultCode()) {
                if (callback != null) {
                    callback.onDetail(bean);
                }
            } else {
                LogUtils.debug("NewExperienceDataConvert",
                        "convert2PackageDetailData()..result:" + result);
                notifyError("result error..result:" + result);
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyError("IOException");
        } catch (Exception e) {
            e.printStackTrace();
            notifyError("Exception");
        }
    }

    /**
     * Used by types 116 and 117. Success is decided by geStatus() == 0 rather than a result code,
     * and the type is passed on to onDownloadInfo. Failures and exceptions go to notifyError.
     */
    public final void convertDownloadInfo(ResponseBody body) {
        try {
            String result = body.string();
            DownloadInfoBean bean = new Gson().fromJson(result, DownloadInfoBean.class);

            if (null != bean && bean.geStatus() == 0) {
                if (callback != null) {
                    callback.onDownloadInfo(type, bean);
                }
            } else {
                LogUtils.debug("NewExperienceDataConvert",
                        "convert2PackageDetailData()..result:" + result);
                notifyError("result error..result:" + result);
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyError("IOException");
        } catch (Exception e) {
            e.printStackTrace();
            notifyError("Exception");
        }
    }

    /**
     * On success this reports to onCollect. A 401 sub code calls UCManager.refreshToken(type);
     * every other failure is only logged or printed.
     */
    public final void convertCollect(ResponseBody body) {
        try {
            String result = body.string();
            PackageCollectBean bean = new Gson().fromJson(result, PackageCollectBean.class);

            if (null != bean && 0 == bean.getResultCode()) {
                if (callback != null) {
                    callback.onCollect(bean);
                }
            } else {
                LogUtils.debug("NewExperienceDataConvert",
                        "convert2PackageGetCollectData()..result:" + result);
                if (null != bean && 401 == bean.getSubCode()) {
                    UCManager.refreshToken(type);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bad results, unreadable bodies and unparsable bodies are all reported through notifyError,
     * so with a callback set the outcome reaches onLayout or onError.
     */
    public final void convertLayout(ResponseBody body) {
        try {
            String result = body.string();
            PackageLayoutBean bean = new Gson().fromJson(result, PackageLayoutBean.class);
            if (null != bean && 0 == bean.getResultCode()) {
                if (callback != null) {
                    callback.onLayout(bean);
                }
            } else {
                LogUtils.debug("NewExperienceDataConvert",
                        "convert2PackageListData()..result code:" + result);
                notifyError("result error..result:" + result);
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyError("IOException");
        } catch (Exception e) {
            e.printStackTrace();
            notifyError("Exception");
        }
    }

    /**
     * This and convertScore never report failure: a non-zero result is logged and exceptions are
     * printed, with no onError and no token refresh.
     */
    public final void convertScoreContent(ResponseBody body) {
        try {
            String result = body.string();
            PackageScoreContentBean bean = new Gson().fromJson(result, PackageScoreContentBean.class);

            if (null != bean && 0 == bean.getResultCode()) {
                if (callback != null) {
                    callback.onScoreContent(bean);
                }
            } else {
                LogUtils.debug("NewExperienceDataConvert",
                        "convert2PackageAddScoreContentData()..result:" + result);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void convertScore(ResponseBody body) {
        try {
            String result = body.string();

            PackageScoreBean bean = new Gson().fromJson(result, PackageScoreBean.class);

            if (null != bean && 0 == bean.getResultCode()) {
                if (callback != null) {
                    callback.onScore(bean);
                }
            } else {
                LogUtils.debug("NewExperienceDataConvert",
                        "convert2PackageQueryScoreData()..result:" + result);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null body or an unhandled type, so neither a success method nor onError
     * fires. For a handled type, exactly one converter reads the body. For example, a handler
     * built with type 117 sends the body to convertDownloadInfo, which calls onDownloadInfo(117,
     * bean).
     */
    public void dispatch(ResponseBody body) {
        if (null == body) {
            return;
        }
        // Route the response to its converter by request type
        switch (type) {
            case 114:
                convertPackageBaseInfo(body);
                break;

            case 112:
                convertGameDetail(body);
                break;

            case 109:
                convertCancelCollect(body);
                break;

            case 113:
                convertComments(body);
                break;
            case 106:
                convertPackageDetail(body);
                break;
            case 116:
            case 117:
                convertDownloadInfo(body);
                break;
            case 107:
                convertAddCollect(body);
                break;
            case 108:
                convertCollect(body);
                break;
            case 100:
                convertLayout(body);
                break;
            case 115:
                convertScoreContent(body);
                break;
            case 110:
                convertScore(body);
                break;
            // A type with no case, such as 111, leaves the body unread.
            default:
                break;
        }
    }

    /**
     * Used for type 107; success goes to onAddCollect. A 401 sub code calls
     * UCManager.refreshToken(type), and other failures are only logged or printed.
     */
    public final void convertAddCollect(ResponseBody body) {
        try {
            String result = body.string();
            PackageBaseInfoBean bean = new Gson().fromJson(result, PackageBaseInfoBean.class);

            if (null != bean && 0 == bean.getResultCode()) {
                if (callback != null) {
                    callback.onAddCollect(bean);
                }
            } else {
                LogUtils.debug("NewExperienceDataConvert",
                        "convert2PackageAddCollectData()..result:" + result);
                if (null != bean && 401 == bean.getSubCode()) {
                    UCManager.refreshToken(type);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
