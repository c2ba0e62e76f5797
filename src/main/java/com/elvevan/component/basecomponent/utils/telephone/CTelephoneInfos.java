/*
 * Gathers a device's subscriber IDs (via getSubscriberIds) and device IDs (via getDeviceIds) by
 * trying a fixed chain of public and reflective telephony calls. Each public entry point needs an
 * instance from getInstance, which stores the static application context; READ_PHONE_STATE is
 * checked first. The chain used depends partly on getPlatformType, which matches the Build
 * hardware string against vendor prefix lists. Each step adds non-empty digit strings to a shared
 * HashSet, and later steps run only while that set is still empty. The results are joined with
 * commas. The static simSlot1/simSlot2 fields are shared between steps and can be overwritten
 * along the way.
 */
package com.elvevan.component.basecomponent.utils.telephone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds static slot indexes and a static context that every instance method reads, so all
 * instances share one state.
 */
public class CTelephoneInfos {

    // mtk cpu hardware 判断前缀
    public static String mtPrefixes[] = { "mt" };

    // qualcomm cpu hardware 判断前缀
    public static String qcomPrefixes[] = { "qcom", "msm", "mpq", "hi", "Helio" };

    // spreadtrum cpu hardware 判断前缀
    public static String spreadtrumPrefixes[] = { "sc", "sp" };

    /**
     * Default slot indexes 0 and 1. getSubscriberIds can overwrite them from the Phone GEMINI_SIM
     * fields, and collectImeis, collectMsimDeviceIds and the per-slot subscriber lookup read
     * whatever value is current.
     */
    public static int simSlot1 = 0;
    public static int simSlot2 = 1;

    /**
     * Set by every getInstance call. Instance methods read it directly, so getInstance must run
     * before any of them.
     */
    public static Context context;
    public static CTelephoneInfos sInstance;

    /**
     * Creates the single instance lazily, but replaces the static context on every call. The
     * application context is stored rather than the caller's context.
     */
    public static synchronized CTelephoneInfos getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CTelephoneInfos();
        }
        // The application context is kept so the static field does not hold on to the caller's
        // context.
        CTelephoneInfos.context = context.getApplicationContext();
        return sInstance;
    }

    /**
     * 返回设备属性
     *
     * @return Hardware
     */
    public static String getHardware() {
        try {
            // Scans Build's declared fields by name instead of reading Build.HARDWARE directly,
            // and takes the first field named "HARDWARE" or "hardware".
            Field[] fileds = Build.class.getDeclaredFields();
            for (Field filed : fileds) {
                filed.setAccessible(true);
                String filedName = filed.getName();
                if (filedName.equals("HARDWARE") || filedName.equals("hardware")) {
                    // The field is static, so get(null) reads it without an instance.
                    return filed.get(null).toString();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when no matching field exists or reflection throws.
        return null;
    }

    /**
     * Returns 1 for an MTK prefix, 2 for a Qualcomm-listed prefix, 3 for a Spreadtrum prefix, and
     * 0 otherwise. The lists are checked in that order, so the first matching list wins. For
     * example, "sc9863" fails both "mt" and every qcom prefix, then matches "sc", giving 3.
     */
    public int getPlatformType() {

        // 判断Android OS DEVICE_INFO 获取cpu名字
        String hardware = getHardware();

        // 检测是否是mtk cpu
        for (int j = 0; j < mtPrefixes.length; j++) {
            String tmp = mtPrefixes[j];
            // The length guard keeps substring from throwing when the hardware string is shorter
            // than the prefix.
            if (hardware.length() >= tmp.length()) {
                if (hardware.substring(0, tmp.length()).equalsIgnoreCase(tmp)) {
                    return 1;
                }
            }
        }

        // 检测是否是qualcomm cpu
        for (int j = 0; j < qcomPrefixes.length; j++) {
            String tmp = qcomPrefixes[j];
            if (hardware.length() >= tmp.length()) {
                if (hardware.substring(0, tmp.length()).equalsIgnoreCase(tmp)) {
                    return 2;
                }
            }
        }

        // 检测是否是spreadtrum cpu
        for (int j = 0; j < spreadtrumPrefixes.length; j++) {
            String tmp = spreadtrumPrefixes[j];
            if (hardware.length() >= tmp.length()) {
                if (hardware.substring(0, tmp.length()).equalsIgnoreCase(tmp)) {
                    return 3;
                }
            }
        }

        return 0;
    }

    /**
     * Returns the comma-joined subscriber IDs, or "" when the permission is missing or nothing is
     * found. Each fallback block below runs when the previous block threw (flag still true) or the
     * set is still empty. A block sets the flag to true on entry and clears it only when its try
     * body finishes, so an exception leaves it set for the next block.
     */
    public String getSubscriberIds() {

        // 判断是否有相关权限，没有直接返回
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            // Without READ_PHONE_STATE, no lookup is attempted at all.
            return "";
        }

        // 获取s存储临时变量
        Set<String> set = new HashSet<>();

        // 为true表示当前方式失败，需要继续尝试下一种方式
        boolean isGotSUbscriberId = false;

        // Only the Spreadtrum branch depends on the platform. Every other platform goes straight
        // to the generic fallback chain.
        int platformType = getPlatformType();

        // Spreadtrum CPU类型
        if (platformType == 3) {

            try {

                // 获取TelephonyManager
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                // 获取Current PhoneCount
                int phoneCount;
                // getPhoneCount is read reflectively and sets how many per-phone services are
                // queried.
                Method countMethod = telephonyManager.getClass().getDeclaredMethod("getPhoneCount");
                countMethod.setAccessible(true);
                phoneCount = (Integer) countMethod.invoke(telephonyManager);

                // 利用反射get系统通信服务
                Class<? extends TelephonyManager> class1 = telephonyManager.getClass();
                Method m = class1.getMethod("getServiceName", String.class, int.class);
                for (int i = 0; i < phoneCount; i++) {
                    // Each index yields a service name, and that name is used to fetch a per-phone
                    // TelephonyManager from the context.
                    String telephony = (String) m.invoke(class1, Context.TELEPHONY_SERVICE, i);
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(telephony);
                    String subscriberid = DigitFilter.normalizeDigits(tm.getSubscriberId());
                    addIfValid(set, subscriberid);
                }
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException ex) {
                // Only these reflection exceptions mark the Spreadtrum path as failed. Any other
                // exception type leaves this method.
                isGotSUbscriberId = true;
            }

        } else {
            // For non-Spreadtrum platforms the flag starts false, but the empty set still triggers
            // the next block.
            isGotSUbscriberId = false;
        }

        //
        if (isGotSUbscriberId || set.size() == 0) {

            // Stays true if anything below throws, which lets the MSimTelephonyManager block run
            // next.
            isGotSUbscriberId = true;

            try {

                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                Method md = null;

                // 先尝试int参数的getSubscriberId，失败再尝试long参数
                try {
                    // Looks up the hidden getSubscriberId overload taking an int first, then one
                    // taking a long. If neither exists, md stays null and the loop is skipped.
                    md = tm.getClass().getDeclaredMethod("getSubscriberId", int.class);
                    md.setAccessible(true);
                } catch (Exception ex) {
                    try {
                        md = tm.getClass().getDeclaredMethod("getSubscriberId", long.class);
                        md.setAccessible(true);
                    } catch (Exception ex1) {

                    }
                }

                // 如果获得getSubscriberId方法在运行启用
                if (md != null) {

                    // 遍历结果
                    for (int i = 0; i < 9; i++) {
                        // Indexes 0 to 8 are tried blindly. Null results are skipped, and
                        // non-digit results become "" and are dropped by addIfValid.
                        Object value = md.invoke(tm, i);
                        if (value != null) {
                            addIfValid(set, DigitFilter.normalizeDigits(value.toString()));
                        }
                    }

                }

                // Cleared even when no value was added. The empty-set condition still lets the
                // next block run in that case.
                isGotSUbscriberId = false;
            } // 异常忽略
            catch (Exception e) {

            }
        }

        // 上面方法失败继续下面的方式
        if (isGotSUbscriberId || set.size() == 0) {

            isGotSUbscriberId = true;

            // Reaches MSimTelephonyManager through the "phone_msim" system service. A missing
            // class throws and leaves the flag set.
            try {

                // 加载MSimTelephonyManager并获得其实例
                Class<?> mSimClazz = Class.forName("android.telephony.MSimTelephonyManager");

                // 标明引用类型
                Object mSimTelephonyManager;

                // 获取系统服务
                mSimTelephonyManager = context.getSystemService("phone_msim");

                // getSubscriberId方法
                Method mSubscriberIdGemthod = null;
                try {
                    mSubscriberIdGemthod = mSimClazz.getMethod("getSubscriberId", int.class);
                    mSubscriberIdGemthod.setAccessible(true);
                } catch (Exception e) {
                    try {
                        mSubscriberIdGemthod = mSimClazz.getMethod("getSubscriberId", long.class);
                        mSubscriberIdGemthod.setAccessible(true);
                    } catch (Exception e1) {

                    }
                }

                // 获得getSubscriberId方法时遍历结果
                if (mSubscriberIdGemthod != null) {
                    // Getting the significant and appended this set
                    for (int i = 0; i < 9; i++) {
                        // If the service lookup returned null, invoking an instance method on it
                        // throws, and the outer catch handles it.
                        Object value = mSubscriberIdGemthod.invoke(mSimTelephonyManager, i);
                        if (value != null) {

                            addIfValid(set, DigitFilter.normalizeDigits(value.toString()));
                        }
                    }
                }

                isGotSUbscriberId = false;
            }
            // 异常忽略
            catch (Exception e) {

            }
        }

        // 上面方法失败继续下面的方式
        if (isGotSUbscriberId || set.size() == 0) {

            isGotSUbscriberId = true;

            try {

                // 加载MSimTelephonyManager并获得其实例
                Class<?> mSimClazz = Class.forName("android.telephony.MSimTelephonyManager");

                // getDefault方法获得对象
                Method mGetDefaultMethod = mSimClazz.getMethod("getDefault");

                // 标明引用类型
                Object mSimTelephonyManager = mGetDefaultMethod.invoke(null);

                // getSubscriberId方法
                Method mSubscriberIdGemthod = null;

                // Only NoSuchMethodException is caught here, so the long overload is tried just
                // when the int overload is absent.
                try {
                    mSubscriberIdGemthod = mSimClazz.getMethod("getSubscriberId", int.class);
                } catch (NoSuchMethodException nsme) {

                }
                if (mSubscriberIdGemthod != null) {
                    mSubscriberIdGemthod.setAccessible(true);
                }
                // 没有int参数的方法时尝试long参数
                else {

                    try {
                        mSubscriberIdGemthod = mSimClazz.getMethod("getSubscriberId", long.class);
                        mSubscriberIdGemthod.setAccessible(true);
                    } catch (Exception e) {

                    }
                }

                if (mSubscriberIdGemthod != null) {
                    // Getting the significant and appended this set
                    for (int i = 0; i < 9; i++) {
                        Object value = mSubscriberIdGemthod.invoke(mSimTelephonyManager, i);
                        if (value != null) {
                            addIfValid(set, DigitFilter.normalizeDigits(value.toString()));
                        }
                    }
                }

                isGotSUbscriberId = false;
            }
            // 异常忽略
            catch (Exception e) {

            }
        }

        // 上面方法失败继续下面的方式
        if (isGotSUbscriberId || set.size() == 0) {

            isGotSUbscriberId = true;

            try {

                // 获取TelephonyManager
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Reads the internal Phone class's GEMINI_SIM_1/GEMINI_SIM_2 constants. These
                // permanently replace the static slot fields used by later steps and later calls.
                Class<?> phone = Class.forName("com.android.internal.telephony.Phone");

                Field fields1 = phone.getField("GEMINI_SIM_1");
                fields1.setAccessible(true);

                // If the second field lookup throws, simSlot1 has already been overwritten while
                // simSlot2 keeps its previous value.
                simSlot1 = (Integer) fields1.get(null);

                Field fields2 = phone.getField("GEMINI_SIM_2");
                fields2.setAccessible(true);

                simSlot2 = (Integer) fields2.get(null);

                Method method = null;

                // 先尝试getSubscriberIdGemini，失败再尝试getDefault
                try {
                    // Prefers getSubscriberIdGemini(int), then falls back to a public
                    // getDefault(int). Every non-null result is converted with toString before
                    // filtering.
                    method = TelephonyManager.class.getDeclaredMethod("getSubscriberIdGemini", int.class);
                } catch (Exception ex) {
                    try {
                        method = TelephonyManager.class.getMethod("getDefault", int.class);
                    } catch (Exception ex1) {

                    }
                }

                if (method != null) {

                    for (int i = 0; i < 9; i++) {
                        Object val = method.invoke(telephonyManager, i);
                        if (val != null) {
                            addIfValid(set, DigitFilter.normalizeDigits(val.toString()));
                        }
                    }
                }

                isGotSUbscriberId = false;
            }
            // 异常忽略
            catch (Exception e) {

            }
        }

        // 上面方法失败继续下面的方式
        if (isGotSUbscriberId || set.size() == 0) {

            isGotSUbscriberId = true;

            try {

                // 加载TelephonyManager并获得其实例
                Class<?> telehonyManagerClazz = Class.forName("com.android.internal.telephony.PhoneFactory");

                // getService方法的名称
                Method mgetServiceName = telehonyManagerClazz.getMethod("getServiceName", String.class, int.class);

                // 变量存储telephony的服务名称
                String TELEPHONY_SERVICE = (String) mgetServiceName.invoke(telehonyManagerClazz, Context.TELEPHONY_SERVICE, 1);

                TelephonyManager telephonymanager_sim1 = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                // 通过获得telephony服务 telephonyManager
                TelephonyManager telephonymanager_sim2 = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);

                // An exception from either call skips both adds, because both values are read
                // before anything is added.
                String SIM1SubscriberID = DigitFilter.normalizeDigits(telephonymanager_sim1.getSubscriberId());
                String SIM2SubscriberID = DigitFilter.normalizeDigits(telephonymanager_sim2.getSubscriberId());

                addIfValid(set, SIM1SubscriberID);

                addIfValid(set, SIM2SubscriberID);

                isGotSUbscriberId = false;
            }
            // 异常忽略
            catch (Exception e) {

            }
        }

        // 上面方法失败继续下面的方式
        if (isGotSUbscriberId || set.size() == 0) {

            isGotSUbscriberId = true;

            try {

                // 获取TelephonyManager
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                // 按卡槽获取SubscriberId
                String subscriberIdSimOne = DigitFilter.normalizeDigits(getSubscriberIdForSlot(telephonyManager, simSlot1));
                String subscriberIdSimTwo = DigitFilter.normalizeDigits(getSubscriberIdForSlot(telephonyManager, simSlot2));

                addIfValid(set, subscriberIdSimOne);
                addIfValid(set, subscriberIdSimTwo);

                isGotSUbscriberId = false;
            }
            // 异常忽略
            catch (Exception e) {

            }
        }

        // 最后使用默认的getSubscriberId
        if (isGotSUbscriberId || set.size() == 0) {

            // 获取TelephonyManager
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                String subscriberId = DigitFilter.normalizeDigits(telephonyManager.getSubscriberId());
                addIfValid(set, subscriberId);
            } catch (SecurityException e) {
                // 异常忽略
            }
        }

        // 声明一个StringBuffer
        StringBuffer prefix = new StringBuffer();

        // 集合中的所有元素转换为字符串
        for (String item : set) {
            // Each item is prefixed with a comma and the leading comma is dropped afterwards. For
            // example, {"111","222"} becomes ",111,222" and then "111,222"; HashSet order is not
            // defined.
            prefix.append("," + item);
        }

        // 长度检测
        if (prefix.length() > 0) {
            return prefix.substring(1);
        }

        return "";
    }

    /**
     * Getting device information in Spreadtrum platform
     *
     * @param set
     */
    @SuppressLint({ "NewApi", "MissingPermission" })
    public final Set<String> collectDeviceIds(Set<String> set) {

        // 检测是否有访问
        if (set == null) {
            set = new HashSet<String>();
        }

        boolean isGotDeviceId = false;

        // IMEI相关代码获取测试方块
        try {

            // 获取telephonyManage类
            Class<?> telephonyManageClass = Class.forName("android.telephony.TelephonyManager");

            // 获取TelephonyManager对象
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String deviceId = DigitFilter.filterDigits(telephonyManager.getDeviceId());
            // filterDigits never returns null, so equals("") is safe. getImei is tried only on API
            // 26 and above, where it exists.
            if (deviceId.equals("") && android.os.Build.VERSION.SDK_INT >= 26) {
                deviceId = DigitFilter.filterDigits(telephonyManager.getImei());
            }
            // The first ID is added before the reflective lookup, so it is kept even if the lookup
            // below throws.
            addIfValid(set, deviceId);

            // 获取getService方法的名称
            Method getServiceNameMethod = telephonyManageClass.getMethod("getServiceName", String.class, int.class);
            // Asks TelephonyManager for the service name of phone index 1 and fetches that manager
            // from the context.
            String TELEPHONY_SERVICE = (String) getServiceNameMethod.invoke(telephonyManageClass, Context.TELEPHONY_SERVICE, 1);

            // 获取电话服务通过反射
            TelephonyManager getTelephonyServiceMethod = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);

            deviceId = DigitFilter.filterDigits(getTelephonyServiceMethod.getDeviceId());
            if (deviceId.equals("") && android.os.Build.VERSION.SDK_INT >= 26) {
                deviceId = DigitFilter.filterDigits(getTelephonyServiceMethod.getImei());
            }
            addIfValid(set, deviceId);
        } catch (Exception e) {
            // Marks failure so the PhoneFactory variant below runs even though the set may already
            // hold the first ID.
            isGotDeviceId = true;
        }

        // 第二方法获取获取DeviceId
        if (isGotDeviceId || set.size() == 0) {

            try {

                // 获取PhoneFactory类
                Class<?> phone1Clazz = Class.forName("com.android.internal.telephony.PhoneFactory");

                // 获取TelephonyManager对象
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                String deviceId = DigitFilter.filterDigits(telephonyManager.getDeviceId());
                if (deviceId.equals("") && android.os.Build.VERSION.SDK_INT >= 26) {
                    deviceId = DigitFilter.filterDigits(telephonyManager.getImei());
                }

                addIfValid(set, deviceId);

                // 获取getService方法的名称
                Method getTelephonyServiceName = phone1Clazz.getMethod("getServiceName", String.class, int.class);
                // Same sequence as above, with the service name taken from PhoneFactory instead of
                // TelephonyManager.
                String serviceNameAvailable = (String) getTelephonyServiceName.invoke(phone1Clazz, Context.TELEPHONY_SERVICE, 1);

                // 获取电话服务通过反射
                TelephonyManager teMan2 = (TelephonyManager) context.getSystemService(serviceNameAvailable);
                deviceId = DigitFilter.filterDigits(teMan2.getDeviceId());
                if (deviceId.equals("") && android.os.Build.VERSION.SDK_INT >= 26) {
                    deviceId = DigitFilter.filterDigits(teMan2.getImei());
                }
                addIfValid(set, deviceId);

            } catch (Exception e) {
                // do nothing
            }
        }
        return set;
    }

    /**
     * 通过SubscriptionManager按卡槽获取SubscriberId
     *
     * @param telephonyManager
     * @param SIMNumber
     * @return
     */
    @SuppressLint("NewApi")
    public static String getSubscriberIdForSlot(TelephonyManager telephonyManager, int SIMNumber) {

        int[] subIdList = null;

        String subscriberId = null;

        // -1 is the "no subscription" sentinel checked before the final lookup.
        int subId = -1;

        Class<?> c = null;
        try {
            c = Class.forName("android.telephony.SubscriptionManager");

            // 获取getSubId方法 id卡槽
            Method getSubId = c.getDeclaredMethod("getSubId", int.class);
            getSubId.setAccessible(true);
            // getSubId is static and returns an array of subscription IDs for the slot. Only its
            // first entry is used.
            subIdList = (int[]) getSubId.invoke(null, SIMNumber);
        } catch (NoClassDefFoundError | ClassNotFoundException | NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException e) {
            // NoClassDefFoundError is caught as well, so a missing SubscriptionManager simply
            // leads to the default-ID path.
            subIdList = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (subIdList != null) {
                subId = subIdList[0];
            } else {
                subId = SubscriptionManager.getDefaultSubscriptionId();
            }
        } else {
            // With no SubscriptionManager class below API 24, subId stays -1 and the method
            // returns null.
            if (c != null) {
                try {
                    // 获取getDefaultSubId方法 id
                    Method getDefaultSubId = c.getDeclaredMethod("getDefaultSubId");
                    getDefaultSubId.setAccessible(true);
                    if (subIdList != null) {
                        subId = subIdList[0];
                    } else {
                        subId = (Integer) getDefaultSubId.invoke(null);
                    }
                } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                    subId = -1;
                }
            }
        }

        // Calls the hidden getSubscriberId(int subId) on the given manager. Any reflection failure
        // yields null.
        if (subId != -1) {
            Class<?> telephonyManagerClass = telephonyManager.getClass();
            try {
                Method getSubscriberId = telephonyManagerClass.getDeclaredMethod("getSubscriberId", int.class);
                getSubscriberId.setAccessible(true);
                subscriberId = (String) getSubscriberId.invoke(telephonyManager, subId);
            } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                subscriberId = null;
            }
        }

        if (!TextUtils.isEmpty(subscriberId)) {
            return subscriberId;
        }
        return null;
    }

    /**
     * Drops null and empty strings. Other values, including duplicates, go to the set, which keeps
     * one copy.
     */
    public void addIfValid(Set<String> set, String value) {

        if (value != null && !value.equals("")) {
            set.add(value);
        }
    }

    /**
     * Get an IMEI for Android M
     *
     * @param set
     * @return
     */
    public Set<String> collectImeis(Set<String> set) {

        try {

            String im0 = DigitFilter.filterDigits(invokeTelephonyMethod(context, "getImei", simSlot1));
            String im1 = DigitFilter.filterDigits(invokeTelephonyMethod(context, "getImei", simSlot2));

            if (im0 != null && !im0.equals("")) {
                set.add(im0);
            }

            if (im1 != null && !im1.equals("")) {
                set.add(im1);
            }
        } // SIM卡方法异常捕获也没关系
        catch (Exception ex) {

        }
        return set;
    }

    // 定义异常
    private static class GeminiMethodNotFoundException extends Exception {

        public static final long serialVersionUID = -3241033488141442594L;

        public GeminiMethodNotFoundException(String info) {
            super(info);
        }
    }

    /**
     * invoke系统的方法
     *
     * @param context
     * @param predictedMethodName
     * @param slotID
     * @return
     * @throws GeminiMethodNotFoundException
     */
    public static String invokeTelephonyMethod(Context context, String predictedMethodName, Integer slotID) throws GeminiMethodNotFoundException {

        String result = null;

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        try {

            // Uses the runtime class name, so public methods of a vendor subclass are found too.
            Class<?> telephonyClass = Class.forName(telephonyManager.getClass().getName());

            Class<?>[] parameter = new Class[1];
            parameter[0] = int.class;
            // The int overload is looked up even when slotID is null.
            Method getSimID = telephonyClass.getMethod(predictedMethodName, parameter);

            Object[] obParameter = new Object[1];
            obParameter[0] = slotID;
            if (slotID != null) {
                Object ob_phone = getSimID.invoke(telephonyManager, obParameter);

                if (ob_phone != null) {
                    result = ob_phone.toString();
                }
            } else {
                Object ob_phone = getSimID.invoke(telephonyManager);

                if (ob_phone != null) {
                    result = ob_phone.toString();
                }
            }

        } // 捕获ClassNotFoundException这的异常，屏蔽忽略
        catch (ClassNotFoundException e) {
            // 处理方法未找到的类异常
        } catch (Exception ex) {
            throw new GeminiMethodNotFoundException(predictedMethodName);
        }

        return result;
    }

    /**
     * 供MTK获取SIM卡系统的方法
     *
     * @param context
     * @param predictedMethodName
     * @param callingClassName
     * @param callingClassMethod
     * @param slotID
     * @return
     * @throws GeminiMethodNotFoundException
     */
    @SuppressWarnings("rawtypes")
    public static String invokeNamedTelephonyMethod(Context context, String predictedMethodName, String callingClassName, String callingClassMethod, int slotID)
            throws GeminiMethodNotFoundException {

        String result = null;

        try {

            Class telephonyClass = Class.forName(callingClassName);

            Method getDefaultMethod = telephonyClass.getMethod(callingClassMethod);

            // invoke(null) requires the factory method to be static.
            Object telephonyManagerExObject = getDefaultMethod.invoke(null);

            Class<?>[] parameters = new Class[1];
            parameters[0] = int.class;
            Method getSimID = telephonyClass.getMethod(predictedMethodName, parameters);

            Object[] obParameter = new Object[1];
            obParameter[0] = slotID;

            Object ob_phone = getSimID.invoke(telephonyManagerExObject, obParameter);
            if (ob_phone != null) {
                result = ob_phone.toString();
            }

        } // 捕获ClassNotFoundException这的异常，屏蔽忽略
        catch (ClassNotFoundException e) {

        } catch (Exception ex) {
            throw new GeminiMethodNotFoundException(predictedMethodName);
        }

        return result;
    }

    /**
     * 供QUalcomm DeviceId用
     *
     * @param set
     * @return
     */
    @SuppressLint({ "NewApi", "MissingPermission" })
    public Set<String> collectMsimDeviceIds(Set<String> set) {

        if (set == null) {
            set = new HashSet<String>();
        }

        boolean hasException = false;

        Object MSimTelephonyManagerObj = null;
        try {

            // 获得系统服务
            MSimTelephonyManagerObj = context.getSystemService("phone_msim");

            // 加载MSimTelephonyManager并获得其实例
            Class<?> MSimTelephonyManagerClass = Class.forName("android.telephony.MSimTelephonyManager");
            Method getDeviceIdMethod = MSimTelephonyManagerClass.getMethod("getDeviceId", int.class);
            // If the service object is null, this invoke throws and sets hasException.
            String deivceId0 = (String) getDeviceIdMethod.invoke(MSimTelephonyManagerObj, simSlot1);
            String deivceId1 = (String) getDeviceIdMethod.invoke(MSimTelephonyManagerObj, simSlot2);

            deivceId0 = DigitFilter.filterDigits(deivceId0);
            deivceId1 = DigitFilter.filterDigits(deivceId1);

            addIfValid(set, deivceId0);
            addIfValid(set, deivceId1);
        } catch (Exception e) {
            hasException = true;
        }

        // 上面方法失败继续下面方法
        if (hasException || MSimTelephonyManagerObj == null) {

            try {

                String deviceId0 = DigitFilter.filterDigits(invokeTelephonyMethod(context, "getDeviceId", simSlot1));
                String deviceId1 = DigitFilter.filterDigits(invokeTelephonyMethod(context, "getDeviceId", simSlot2));

                // filterDigits turns null and non-digit results into "", so this test also covers
                // a null return.
                if (deviceId0.equals("")) {
                    deviceId0 = DigitFilter.filterDigits(invokeTelephonyMethod(context, "getImei", simSlot1));
                }

                if (deviceId1.equals("")) {
                    deviceId1 = DigitFilter.filterDigits(invokeTelephonyMethod(context, "getImei", simSlot2));
                }

                addIfValid(set, deviceId0);
                addIfValid(set, deviceId1);
            }
            // 捕获IMEI、无所谓
            catch (Exception ex) {
                // do nothing
            }
        }
        return set;
    }

    /**
     * Returns the comma-joined device IDs, or "" without READ_PHONE_STATE. Tries getImei on API 23
     * and above first. If the set is still empty, it tries the platform-specific collector (none
     * for platform 0), then the default collector. Each step runs only while the set is empty.
     */
    public String getDeviceIds() {

        // 检测是否有权限
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            return "";
        }

        // 获取平台类型
        int platformType = getPlatformType();

        // 存储临时变量
        Set<String> set = new HashSet<>();

        // Android 6.0及以上先尝试getImei
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Exceptions are swallowed inside collectImeis, so an unsupported getImei just leaves
            // the set empty.
            set = collectImeis(set);
        }

        // 当得到imei，表示成功，因此没有不处理
        if (set.size() == 0) {

            // Qualcomm平台
            if (platformType == 2) {
                set = collectMsimDeviceIds(set);
            } else if (platformType == 1) {
                set = collectGeminiDeviceIds(set);
            } else if (platformType == 3) {
                set = collectDeviceIds(set);
            }
        }

        // 最后的尝试
        if (set.size() == 0) {
            // Runs whenever the earlier steps added nothing, including on platform 0, which has no
            // specific collector.
            set = collectDefaultDeviceIds(set);
        }

        // 声明一个StringBuffer
        StringBuffer prefix = new StringBuffer();

        // 集合中的所有元素转换成字符串
        for (String item : set) {

            // Joined the same way as subscriber IDs. For example, {"3567","3568"} becomes
            // "3567,3568" in HashSet order.
            prefix.append("," + item);
        }

        // 长度检测
        if (prefix.length() > 0) {
            return prefix.substring(1);
        }

        return "";
    }

    /**
     * 获取MTK平台imei
     *
     * @param set
     * @return
     */
    @SuppressLint("MissingPermission")
    public final Set<String> collectGeminiDeviceIds(Set<String> set) {

        if (set == null) {
            set = new HashSet<>();
        }

        try {

            String deviceId0 = DigitFilter.filterDigits(invokeTelephonyMethod(context, "getDeviceIdGemini", 0));
            String deviceId1 = DigitFilter.filterDigits(invokeTelephonyMethod(context, "getDeviceIdGemini", 1));

            addIfValid(set, deviceId0);
            addIfValid(set, deviceId1);
        } catch (GeminiMethodNotFoundException e) {

            // 尝试方法＃II
            try {

                // These results are not digit-filtered, so any non-empty string is added as is.
                String deviceId0 = invokeTelephonyMethod(context, "getDeviceId", 0);
                String deviceId1 = invokeTelephonyMethod(context, "getDeviceId", 1);

                addIfValid(set, deviceId0);
                addIfValid(set, deviceId1);
            } catch (GeminiMethodNotFoundException e1) {

                // 尝试IMEI通过invocation方法得到
                try {

                    // Same MTK-specific idea, reached through the TelephonyManagerEx instance from
                    // its static getDefault.
                    String deviceId0 = invokeNamedTelephonyMethod(context, "getDeviceId", "com.mediatek.telephony.TelephonyManagerEx", "getDefault", 0);

                    String deviceId1 = invokeNamedTelephonyMethod(context, "getDeviceId", "com.mediatek.telephony.TelephonyManagerEx", "getDefault", 1);

                    addIfValid(set, deviceId0);
                    addIfValid(set, deviceId1);
                } catch (GeminiMethodNotFoundException e2) {

                }
            }
        }
        return set;
    }

    /**
     * 最后的尝试标准系统方法
     *
     * @param set
     * @return
     */
    @SuppressLint("MissingPermission")
    public final Set<String> collectDefaultDeviceIds(Set<String> set) {

        if (set == null) {
            set = new HashSet<>();
        }

        String result = "";

        try {

            result = invokeTelephonyMethod(context, "getDeviceId", null);
            addIfValid(set, result);
        }

        catch (Exception e) {

            try {
                // Only reached when the getDeviceId attempt threw. A GeminiMethodNotFoundException
                // here is swallowed.
                result = invokeTelephonyMethod(context, "getImei", null);
                addIfValid(set, result);
            } catch (GeminiMethodNotFoundException e1) {

            }

        }

        // result is null when a reflective call returned null, and "" when both calls threw.
        if (result == null || result.equals("")) {
            TelephonyManager tm2 = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                String imei2 = tm2.getDeviceId();

                addIfValid(set, imei2);
            } catch (SecurityException e) {
                // do nothing
            }
        }

        return set;
    }

}
