/*
 * Builds the shared parameter set sent with server requests. initCommonParams fills the static
 * params map once with app, device, SIM, network and screen values and starts the OAID SDK, whose
 * OaidListener later adds "oaid" to the same map. buildRequestParams fills missing
 * permission-gated fields, copies params and adds a signed app_token, a timestamp and the
 * non-system package list. The build*Body methods serialise that copy to JSON under "common", most
 * adding their own "data" JSON. initCommonParams must run first, since the builders read params
 * without creating it.
 */
package com.elvevan.component.basecomponent.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * 访问服务器时的公共参数封装工具类
 * </p>
 */
public class CommonParams {
    /**
     * A ConcurrentHashMap once initialised; it rejects null values, so any put of a null device
     * value throws NullPointerException.
     */
    public static Map<String, Object> params;
    /***
     * App注册的key
     */
    public static String appKey = "YOUR_APP_KEY";
    /***
     * App在此广告位上注册的id
     */
    public static String slotId = "YOUR_SLOT_ID";

    /***
     * 获取公共参数
     * @return Map 公共参数
     */
    public static Map getParams() {
        // Returns the shared map itself, null before initCommonParams runs.
        return params;
    }

    /***
     * 获取请求用的公共参数
     */
    public static Map<String, Object> buildRequestParams(Context context) {
        // Each identifier is read again only when missing or empty, so values captured at init are
        // kept and later calls fill gaps once the permission is granted.
        if (context != null &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED) {
            if (TextUtils.isEmpty((String) CommonParams.getParams().get("imei"))) {
                CommonParams.getParams().put("imei", DeviceInfoUtils.getImsi(context));
            }
            if (TextUtils.isEmpty((String) CommonParams.getParams().get("imsi"))) {
                CommonParams.getParams().put("imsi", DeviceInfoUtils.getSim1Imsi(context));
            }
            if (TextUtils.isEmpty((String) CommonParams.getParams().get("mnc"))) {
                CommonParams.getParams().put("mnc", DeviceInfoUtils.getMnc(context));
            }
            if (TextUtils.isEmpty((String) CommonParams.getParams().get("mcc"))) {
                CommonParams.getParams().put("mcc", DeviceInfoUtils.getMcc(context));
            }
            if (TextUtils.isEmpty((String) CommonParams.getParams().get("serialno"))) {
                CommonParams.getParams().put("serialno", DeviceInfoUtils.getSerialNumber(context));
            }
            if (TextUtils.isEmpty((String) CommonParams.getParams().get("iccid"))) {
                CommonParams.getParams().put("iccid", DeviceInfoUtils.getSimSerial(context));
            }
        }
        if (context != null &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {
            // cid is stored as an Integer with 0 meaning unknown; only then is the cell id read
            // again, e.g. "12345" becomes 12345, an empty string keeps 0, and a non-numeric string
            // makes parseInt throw.
            Object cid = CommonParams.getParams().get("cid");
            if (cid instanceof Integer && ((Integer) cid) == 0) {
                String cidStr = DeviceInfoUtils.getCellId(context);
                CommonParams.getParams().put("cid", TextUtils.isEmpty(cidStr) ? 0 : Integer.parseInt(cidStr));
            }
        }
        Map<String, Object> map;
        // The copy keeps per-request keys such as app_token out of the shared params, and later
        // changes to params do not reach this request.
        map = new ConcurrentHashMap(params);

        // The timestamp is appended after slotId and appKey before signing, e.g. slot "s", key "k"
        // and time 1000 sign "sk1000".
        long timestamp = DeviceInfoUtils.getCurrentTimeMillis();
        //将slotId与appKey与timestamp拼接生成app_token字段
        String app_token = SignUtils.sign(slotId + appKey + timestamp);

        // app_token and timestamp are recomputed on each call, so every request carries a fresh
        // signature.
        map.put("app_token", app_token);
        map.put("timestamp", timestamp);

        // With a null context the package list is left out, while the identifier refresh above is
        // skipped too.
        if (context != null) {
            map.put("pkgs", DeviceInfoUtils.getNonSystemPackages(context));
        }

        return map;
    }

    /***
     * 初始化公共参数
     * @param context 传入上下文
     */
    public static void initCommonParams(Context context) {
        // A non-null params means initialisation already ran, so later calls return at once and
        // never refresh values.
        if (params == null) {
            params = new ConcurrentHashMap<>();
        } else {
            return;
        }
        params.put("app_key", appKey);
        params.put("slot_id", slotId);
        params.put("app_name", DeviceInfoUtils.getAppName(context));
        params.put("version_name", DeviceInfoUtils.getAppVersionName(context));
        params.put("version_code", DeviceInfoUtils.getAppVersionCode(context));
        //获取imei
        params.put("imei", DeviceInfoUtils.getImsi(context));
        params.put("imsi", DeviceInfoUtils.getSim1Imsi(context));
        params.put("iccid", DeviceInfoUtils.getSimSerial(context));
        //获取mac地址
        params.put("mac", DeviceInfoUtils.getMacAddress(context));
        //获取手机型号
        params.put("model", SystemUtils.getDeviceModel());
        //品牌
        params.put("brand", DeviceInfoUtils.getBrand());
        //设备制造商
        params.put("manufacture", DeviceInfoUtils.getManufacturer());
        //硬件名称
        params.put("hardware", DeviceInfoUtils.getHardware());
        //sdk版本
        params.put("api_level", DeviceInfoUtils.getSdkVersionCode());
        //获取android id
        params.put("android_id", SystemUtils.getAndroidId(context));
        //获取设备的序列号
        params.put("serialno", DeviceInfoUtils.getSerialNumber(context));
        //获取设备的ip地址
        params.put("ip", DeviceInfoUtils.getIpAddress(true));
        //获取设备类型
        params.put("device_type", DeviceInfoUtils.getDeviceType());

        params.put("os_type", DeviceInfoUtils.getConstantOne());

        //获取操作系统版本
        params.put("os_version", DeviceInfoUtils.getOsRelease());

        //获取操作系统版本号（整数）
        params.put("os_versioncode", DeviceInfoUtils.getSdkIntValue());

        params.put("os_incremental", DeviceInfoUtils.getRadioVersion());

        //获取屏幕亮度等级
        params.put("screen_brightness", DeviceInfoUtils.getScreenBrightness(context));

        params.put("sh", DeviceInfoUtils.getScreenHeight(context));

        params.put("sw", DeviceInfoUtils.getScreenWidth(context));

        //手机的屏幕密度
        params.put("dip", DeviceInfoUtils.getDensity());

        params.put("so", DeviceInfoUtils.getScreenOrientation(context));

        params.put("net", DeviceInfoUtils.getNetworkTypeCode(context));

        params.put("lac", DeviceInfoUtils.getLac(context));

        String cid = DeviceInfoUtils.getCellId(context);
        // An empty cell id stores 0, which buildRequestParams treats as a signal to read the cell
        // id again.
        params.put("cid", TextUtils.isEmpty(cid) ? 0 : Integer.parseInt(cid));

        params.put("mcc", DeviceInfoUtils.getMcc(context));

        params.put("mnc", DeviceInfoUtils.getMnc(context));

        params.put("ua", DeviceInfoUtils.getUserAgent(context));

        //在此处开始初始化OAID
        MdidSdkHelper.InitSdk(context, true, new OaidListener());

    }

    /**
     * 构建通用请求体参数
     *
     * @param context 上下文
     */
    public static Map<String, Object> buildCommonBody(Context context) {
        // The body holds only "common", whose value is a JSON string of buildRequestParams output,
        // not a nested object.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("common", new Gson().toJson(buildRequestParams(context)));
        return requestMap;
    }

    /**
     * 构建请求体参数
     *
     * @param context    上下文
     * @param catId      游戏分类
     * @param modularId  模块id
     */
    public static Map<String, Object> buildCategoryBody(Context context, long catId, String modularId) {
        // Each data map is serialised separately, so "common" and "data" are both JSON strings in
        // the body.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("cat_id", catId);
        dataMap.put("modular_id", modularId);

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("common", new Gson().toJson(buildRequestParams(context)));
        requestMap.put("data", new Gson().toJson(dataMap));
        return requestMap;
    }

    /**
     * 构建请求体参数
     *
     * @param context    上下文
     * @param pkg        包名
     * @param resId      游戏资源id
     * @param modularId  模块id
     * @param adId       广告id
     */
    public static Map<String, Object> buildPackageBody(Context context, String pkg, long resId, String modularId,
                                         String adId) {
        long versionCode = DeviceInfoUtils.getVersionCodeOf(context, pkg);
        String versionName = DeviceInfoUtils.getVersionNameOf(context, pkg);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("pkg_name", pkg);
        dataMap.put("item_id", resId);
        dataMap.put("modular_id", modularId);
        dataMap.put("ad_id", adId);

        // A negative version code is left out of data, e.g. -1 sends no version_code; an empty
        // version name is likewise omitted.
        if (versionCode >= 0) {
            dataMap.put("version_code", versionCode);
        }
        if (!TextUtils.isEmpty(versionName)) {
            dataMap.put("version_name", versionName);
        }
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("common", new Gson().toJson(buildRequestParams(context)));
        requestMap.put("data", new Gson().toJson(dataMap));
        return requestMap;
    }

    /**
     * 构建请求体参数
     *
     * @param context 上下文
     */
    public static Map<String, Object> buildKeywordBody(Context context, String keyword) {
        Map<String, Object> dataMap = new HashMap<>();
        // HashMap accepts a null keyword, and Gson by default drops null fields, so data then
        // becomes "{}".
        dataMap.put("keyword", keyword);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("common", new Gson().toJson(buildRequestParams(context)));
        requestMap.put("data", new Gson().toJson(dataMap));
        return requestMap;
    }

}
