/*
 * Collects phone identifiers and returns each set as one comma-separated string: getAllImsi
 * gathers subscriber IDs, and getTelephoneInfo gathers device IDs, using a value from
 * StorageUtils.getOrCreateUuid when none are found. Both methods first check the API level and the
 * READ_PHONE_STATE permission. They then try a chain of reflective TelephonyManager,
 * MSimTelephonyManager and PhoneFactory lookups, and each later stage runs only when earlier
 * stages threw or left the set empty. getInstance must run first, because it sets the static
 * context that every collector reads. simIndex1 and simIndex2 are also shared static state: one
 * getAllImsi stage can overwrite them, and the slot-based collectors read them.
 */
package com.zalrovik.advsdk.dm.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.zalrovik.advsdk.util.PermissionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 1. 根据平台类型获取相应的唯一识别码
 * 1.1 区分 mtk,spreadtrum,gt以及single
 */

public class CTelephoneInfos {
    public final static String TAG = "CTelephoneInfos";
    /**
     * Singleton created lazily by getInstance and never reset.
     */
    public static CTelephoneInfos instance;
    /**
     * Slot indexes passed to the per-slot reads in collectVersionOTelephoneInfo,
     * collectGTTelephoneInfo and getAllImsi's getImsiBySlot stage. They start at 0 and 1, but
     * getAllImsi's GEMINI stage replaces them with the values of Phone.GEMINI_SIM_1/2, and the new
     * values persist for every later call.
     */
    public static int simIndex1 =0,simIndex2 = 1;
    /**
     * Application context set by getInstance. Instance methods and the static invoke helpers call
     * it without a null check, so getInstance must be called before any of them.
     */
    public static Context context;
    /**
     * Prefix lists that getPlatformType matches against the start of the hardware name, ignoring
     * case. The lists are checked in field order, so a name matching several lists gets the
     * earliest one's code.
     */
    public static String[] mtPrefixes = { "mt" };
    public static String[] chipPrefixes = { "qcom", "msm", "mpq" ,"hi","Helio"};
    public static String[] spreadtrumPreifixes = { "sc" ,"sp"};

    /**
     * gets an CTelephoneInfos instance
     *
     * @param context
     *            The context
     * @return An CTelephoneInfos instance
     */
    public static synchronized CTelephoneInfos getInstance(Context context) {
        if (instance == null) {
            instance = new CTelephoneInfos();
        }

        // The context is reassigned on every call, even when the instance already exists. Only the
        // application context is stored, so the static field never holds the caller's own Context.
        CTelephoneInfos.context = context.getApplicationContext();
        return instance;
    }

    /**
     * Finds Build's HARDWARE field by scanning the declared fields by name instead of reading the
     * constant directly. Returns the field's string value, or null when no field matches or
     * reflection throws.
     */
    public static String getHardwareName() {
        try {
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                String name = field.getName();
                if (name.equals("HARDWARE") || name.equals("hardware")) {
                    // get(null) works because the matched field is static.
                    return field.get(null).toString(); // 得到此属性的值
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the distinct subscriber IDs joined by commas, or "" on API 29+, without
     * READ_PHONE_STATE, or when every stage finds nothing.
     */
    public String getAllImsi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return "";
        //判断是否有读取电话状态的权限  如果有 则可以读取
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) return "";

        Set<String> allImsis  = new HashSet<String>();
        // Set true when a stage throws and cleared when a stage runs to its end. Each following
        // stage runs when this flag is true or the set is still empty, so a stage that completes
        // but adds nothing still passes control on.
        boolean needGeminiImsi = false;
        // Only platform code 3 tries the per-slot getServiceName route first.
        if (getPlatformType()== 3) {
              TelephonyManager manage = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
              try {
                  Method getPhoneCountMethod = manage.getClass().getDeclaredMethod("getPhoneCount");
                  getPhoneCountMethod.setAccessible(true);

                  // The hidden getPhoneCount result bounds the slot loop. An exception anywhere
                  // here sets the flag, so the next stage runs.
                  int phoneCount = (Integer) getPhoneCountMethod.invoke(manage);
                  Class cl1 = manage.getClass();
                  Method getSlotMethod = cl1.getMethod("getServiceName", new Class[]{
                          String.class, Integer.TYPE});
                  for (int slot = 0; slot < phoneCount; slot++) {
                      String subscriberServiceName = (String) getSlotMethod
                              .invoke(cl1, Context.TELEPHONY_SERVICE, slot);

                      // The per-slot service name is used to look up a separate TelephonyManager.
                      // That manager's subscriber ID is sanitized and then added if it is
                      // non-empty.
                      manage = (TelephonyManager) context.getSystemService(subscriberServiceName);
                      String subscriberId = manage.getSubscriberId();
                      subscriberId = StorageUtils.sanitizeNumeric(subscriberId);
                      addNonEmpty(allImsis,subscriberId);

                  }

              } catch (IllegalAccessException e) {
                  DmLog.logException(TAG, "", e);
                  needGeminiImsi = true;
              } catch (IllegalArgumentException e) {
                  DmLog.logException(TAG, "", e);
                  needGeminiImsi = true;
              } catch (InvocationTargetException e) {
                  DmLog.logException(TAG, "", e);
                  needGeminiImsi = true;
              } catch (NoSuchMethodException e) {
                  DmLog.logException(TAG, "", e);
                  needGeminiImsi = true;
              } catch (SecurityException e) {
                  DmLog.logException(TAG, "", e);
                  needGeminiImsi = true;
              }
          }

          // Stage two looks up getSubscriberId(int) on the runtime TelephonyManager class, then
          // the long overload, and probes slots 0 through 8 on the default manager.
          if (needGeminiImsi||allImsis.size()==0) {
              try{
                TelephonyManager manage = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                Class msimTelephonyManager= manage.getClass();
                Method method =null;
                try {
                     method =   msimTelephonyManager.getDeclaredMethod("getSubscriberId", int.class);
                     method.setAccessible(true);
                } catch (Exception e) {
                    try {
                        method =   msimTelephonyManager.getDeclaredMethod("getSubscriberId", long.class);
                        method.setAccessible(true);
                    }catch (Exception et){
                        DmLog.logException(TAG, "getAllImsi", et);
                    }
                }
                if(null!=method) {
                    for (int slot = 0; slot < 9; slot++) {
                        Object subscriberId = method.invoke(manage, slot);
                        if (subscriberId != null) {
                            subscriberId = StorageUtils.sanitizeNumeric(subscriberId.toString());
                            addNonEmpty(allImsis,(String) subscriberId);
                        }
                    }
                }
                // Cleared even if no ID was added. The empty-set test still lets the next stage
                // run.
                needGeminiImsi = false;
              }catch(Exception e){
                  DmLog.logException(TAG, "getAllImsi", e);
                  needGeminiImsi = true;
              }
          }
        // Stage three uses the MSimTelephonyManager class, with the object returned for the
        // "phone_msim" service as the target.
        if (needGeminiImsi||allImsis.size()==0) {
            try{
                Class msimTelephonyManager = Class.forName("android.telephony.MSimTelephonyManager");
                Object manage = context.getSystemService("phone_msim");
                Method method = null;
                try {
                    method =   msimTelephonyManager.getMethod("getSubscriberId", int.class);
                    method.setAccessible(true);
                } catch (Exception e) {
                    try {
                        method =   msimTelephonyManager.getMethod("getSubscriberId", long.class);
                        method.setAccessible(true);
                    }catch (Exception et){
                        DmLog.logException(TAG, "getAllImsi", et);
                    }
                }
                if(null!=method) {
                    for (int slot = 0; slot < 9; slot++) {
                        Object subscriberId = method.invoke(manage, slot);
                        if (subscriberId != null) {
                            subscriberId = StorageUtils.sanitizeNumeric(subscriberId.toString());
                            addNonEmpty(allImsis,(String) subscriberId);
                        }
                    }
                }
                needGeminiImsi = false;
              } catch (ClassNotFoundException e) {
								// Both catch branches only log the error and set the flag, so a
								// missing class simply passes control to the next stage.
								DmLog.logException(TAG, "getAllImsi", e);
								needGeminiImsi = true;
					}
							catch (Exception e) {
								DmLog.logException(TAG, "getAllImsi", e);
								needGeminiImsi = true;
							}
          }
        // Stage four uses the same class, but takes the target from its static getDefault() rather
        // than from a system service.
        if (needGeminiImsi||allImsis.size()==0) {
          try {
              Class msimTelephonyManager = Class.forName("android.telephony.MSimTelephonyManager");
              Object manage =  msimTelephonyManager.getMethod("getDefault").invoke(null);
              Method method = null;
              try {
                  method =   msimTelephonyManager.getMethod("getSubscriberId", int.class);
                  method.setAccessible(true);
              } catch (NoSuchMethodException e) {
                  try {
                      method =   msimTelephonyManager.getMethod("getSubscriberId", long.class);
                      method.setAccessible(true);
                  }catch (Exception et){
                      DmLog.logException(TAG, "getAllImsi", et);
                  }
              }
              if(null!=method) {
                  for (int slot = 0; slot < 9; slot++) {
                      Object subscriberId = method.invoke(manage, slot);
                      if (subscriberId != null) {
                          subscriberId = StorageUtils.sanitizeNumeric(subscriberId.toString());
                          addNonEmpty(allImsis, (String) subscriberId);
                      }
                  }
              }
              needGeminiImsi = false;
          } catch (ClassNotFoundException e) {
								DmLog.logException(TAG, "getAllImsi", e);
								needGeminiImsi = true;
					}
							catch (Exception e) {
								DmLog.logException(TAG, "getAllImsi", e);
								needGeminiImsi = true;
							}
          }
          // Stage five reads the GEMINI_SIM_1 and GEMINI_SIM_2 constants from the internal Phone
          // class. It stores them in the static slot indexes before calling any method, so they
          // stay changed even if the rest of this stage fails.
          if (needGeminiImsi||allImsis.size()==0) {
              try {
                TelephonyManager manage = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                Class<?> phoneFactory = Class.forName("com.android.internal.telephony.Phone");
                Field fieldSubId1 = phoneFactory.getField("GEMINI_SIM_1");
                fieldSubId1.setAccessible(true);
                simIndex1 = (Integer)fieldSubId1.get(null);
                Field fieldSubId2 = phoneFactory.getField("GEMINI_SIM_2");
                fieldSubId2.setAccessible(true);
                simIndex2 = (Integer)fieldSubId2.get(null);

                Method method = null;
                try {
                    // Prefers getSubscriberIdGemini(int) and otherwise uses getDefault(int).
                    // Either one is invoked on the default manager for slots 0 through 8, and only
                    // non-null results are kept.
                    method =TelephonyManager.class.getDeclaredMethod("getSubscriberIdGemini", int.class);
                } catch (Exception e) {
                    try {
                        method =TelephonyManager.class.getMethod("getDefault", int.class);
                    }catch (Exception et){
                        DmLog.logException(TAG, "getAllImsi", et);
                    }
                }
                if(null!=method) {
                    for (int slot = 0; slot < 9; slot++) {
                        Object subscriberId = method.invoke(manage, slot);
                        if (subscriberId != null) {
                            subscriberId = StorageUtils.sanitizeNumeric(subscriberId.toString());
                            addNonEmpty(allImsis, (String) subscriberId);
                        }
                    }
                }

                needGeminiImsi = false;
            }catch (ClassNotFoundException e) {
                DmLog.logException(TAG, "getAllImsi", e);
                needGeminiImsi = true;
            }catch(Exception e){
                DmLog.logException(TAG, "getAllImsi", e);
                needGeminiImsi = true;
            }
        }
        // Stage six asks PhoneFactory.getServiceName for the slot-1 service name. It then reads
        // the subscriber ID from both the default manager and that slot-1 manager.
        if (needGeminiImsi||allImsis.size()==0) {
            try {
              Class<?> phoneFactory = Class.forName("com.android.internal.telephony.PhoneFactory");
              Method getPhone = phoneFactory.getMethod( "getServiceName", String.class, int.class );
              String imsi1 = (String)getPhone.invoke( phoneFactory, Context.TELEPHONY_SERVICE ,1);
              TelephonyManager manage0 = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
              TelephonyManager manage1 = (TelephonyManager)context.getSystemService(imsi1);
              String imsi0 = manage0.getSubscriberId();
              imsi0 = StorageUtils.sanitizeNumeric(imsi0);
              imsi1= manage1.getSubscriberId();
              imsi1 = StorageUtils.sanitizeNumeric(imsi1);

              addNonEmpty(allImsis,imsi0);
              addNonEmpty(allImsis,imsi1);

              needGeminiImsi = false;
            } catch (ClassNotFoundException e) {
								DmLog.logException(TAG, "getAllImsi", e);
								needGeminiImsi = true;
						}
            catch (Exception e) {
									DmLog.logException(TAG, "getAllImsi", e);
									needGeminiImsi = true;
							}
        }

        // Stage seven resolves the subscription for each of simIndex1 and simIndex2 through
        // getImsiBySlot. That method returns null when nothing is found, and addNonEmpty then
        // skips the value.
        if (needGeminiImsi||allImsis.size()==0) {
          try {
              TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
              String imsi0 = getImsiBySlot(tm,simIndex1);
              String imsi1 = getImsiBySlot(tm,simIndex2);
              imsi0 = StorageUtils.sanitizeNumeric(imsi0);
              imsi1 = StorageUtils.sanitizeNumeric(imsi1);
              addNonEmpty(allImsis,imsi0);
              addNonEmpty(allImsis,imsi1);
              needGeminiImsi = false;
           } catch (Exception e) {
              DmLog.logException(TAG, "getAllImsi", e);
              needGeminiImsi = true;
          }
        }

        // Last resort. A SecurityException from getSubscriberId leaves the set as it is.
        if (needGeminiImsi||allImsis.size()==0) {
              TelephonyManager manage = (TelephonyManager)context
              .getSystemService(Context.TELEPHONY_SERVICE);
              try {
              String imsi = manage.getSubscriberId();
              imsi = StorageUtils.sanitizeNumeric(imsi);
              addNonEmpty(allImsis,imsi);
              } catch (SecurityException e) {
                  DmLog.logException(TAG, "getAllImsi", e);
              }

        }
        // Each ID is prefixed with a comma, and the leading one is dropped afterwards. For
        // example, {"a","b"} builds ",a,b" and returns "a,b". HashSet order is unspecified, so the
        // sequence can vary.
        StringBuffer result=new StringBuffer();
        Iterator<String> iterator = allImsis.iterator();
        while(iterator.hasNext()){
            result.append(","+iterator.next());
      	}
        if(result.length()>0){
            return result.substring(1);
        }
        return "";
    }

    /**
     * 判断平台类型
     * @return
     */
    public int getPlatformType() {
        // Maps the hardware name to a code: 1 for an mtPrefixes match, 2 for chipPrefixes, 3 for
        // spreadtrumPreifixes, 0 otherwise. For example, "MT1234" returns 1 because the comparison
        // ignores case, and "helioX" returns 2.
        String hw = getHardwareName();
        for (String prefix : mtPrefixes) {
            // The length check stops substring from throwing on names shorter than the prefix.
            if (hw.length() >= prefix.length() && hw.substring(0, prefix.length()).equalsIgnoreCase(prefix)) {
                return 1;
            }
        }
        for (String prefix : chipPrefixes) {
            if (hw.length() >= prefix.length() && hw.substring(0, prefix.length()).equalsIgnoreCase(prefix)) {
                    return 2;
                }
          }

        for (String prefix : spreadtrumPreifixes) {
          if (hw.length() >= prefix.length() && hw.substring(0, prefix.length()).equalsIgnoreCase(prefix)) {
          return 3;
          }
        }
        return 0;
    }

    /**
     * 中兴手机的  IMEI 获取方式 不通
     */
      @SuppressLint({ "MissingPermission", "NewApi" })
      public final Set<String>  collectZxTelephoneInfo(Set<String> allDeviceIds) {
        // Accepts null and returns a new set in that case. Callers must use the returned set, not
        // the argument.
        if(allDeviceIds==null){
        	allDeviceIds = new HashSet<String>();
        }
        boolean needGeminiDevceId = false;
      	// The loop runs its body at most once (i < 1). It works as a single pass that contains
      	// both the primary read and its fallback.
      	for (int i=0;i<1&&!needGeminiDevceId;i++) {

      					try {
      							Class<?> classtype = Class
      									.forName("android.telephony.TelephonyManager");
                    TelephonyManager manage0 = (TelephonyManager)context
	                                   .getSystemService(Context.TELEPHONY_SERVICE);
                    // Reads the default manager's device ID. On API 26+, it falls back to getImei
                    // when the cleaned value is "".
                    String deviceId = StorageUtils.requireNumeric(manage0.getDeviceId());

                    if(deviceId.equals("") && Build.VERSION.SDK_INT >= 26){
                        deviceId = StorageUtils.requireNumeric(manage0.getImei());
                    }

      							addNonEmpty(allDeviceIds,deviceId);

      							// getServiceName is looked up on the TelephonyManager class and
      							// invoked for slot 1. The returned name selects a second
      							// TelephonyManager, which is read the same way.
      							Method getPhone = classtype.getMethod("getServiceName", String.class, int.class);
      							String subscriptionName = (String) getPhone.invoke(classtype, Context.TELEPHONY_SERVICE, 1);
      							// SIM1 卡槽的某些属性
                    TelephonyManager manage1 = (TelephonyManager)context.getSystemService(subscriptionName);
                    deviceId = StorageUtils.requireNumeric(manage1.getDeviceId());
                    if(deviceId.equals("") && Build.VERSION.SDK_INT >= 26) {
                          deviceId = StorageUtils.requireNumeric(manage1.getImei());
                    }
      							addNonEmpty(allDeviceIds,deviceId);
      				    needGeminiDevceId = false;
      					} catch (ClassNotFoundException e) {
      						DmLog.logException(TAG, "setZXTelephoneInfo", e);
      						needGeminiDevceId = true;
                } catch (Exception e) {
      						DmLog.logException(TAG, "setZXTelephoneInfo", e);
      						needGeminiDevceId = true;
      					}

          // The fallback repeats the same two reads but takes the slot-1 service name from
          // PhoneFactory. It runs only when the first attempt threw or added nothing.
          if (needGeminiDevceId||allDeviceIds.size() == 0) {
      					try {
      						  Class<?> classtype = Class.forName("com.android.internal.telephony.PhoneFactory");
      							// 不通卡槽的某些属性
      							TelephonyManager manage0 =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                    String deviceId = StorageUtils.requireNumeric(manage0.getDeviceId());
                    if(deviceId.equals("") && Build.VERSION.SDK_INT >= 26) {
                        deviceId =StorageUtils.requireNumeric(manage0.getImei());
                    }
                    addNonEmpty(allDeviceIds,deviceId);
      			       	String subscriptionName = null;
                    Method getPhone = classtype.getMethod("getServiceName", String.class, int.class);
                    subscriptionName = (String) getPhone.invoke(classtype, Context.TELEPHONY_SERVICE, 1);
                    // SIM1 卡槽的某些属性
                    TelephonyManager manage1 = (TelephonyManager)context.getSystemService(subscriptionName);
                    deviceId = StorageUtils.requireNumeric(manage1.getDeviceId());
                    if(deviceId.equals("") && Build.VERSION.SDK_INT >= 26){
                          deviceId =StorageUtils.requireNumeric(manage1.getImei());
                    }
      					    addNonEmpty(allDeviceIds,deviceId);
      				} catch (ClassNotFoundException e) {
      						DmLog.logException(TAG, "setZXTelephoneInfo", e);
      						needGeminiDevceId = true;
                } catch (Exception e) {
      						DmLog.logException(TAG, "setZXTelephoneInfo", e);
      						needGeminiDevceId = true;
      					}
      			}
          }

          return allDeviceIds;
    }

    /**
     * 统一唯一设别信息
     */
    public String getTelephoneInfo(){
    	// On API 29+, or without READ_PHONE_STATE, returns the StorageUtils UUID value without
    	// reading any device IDs.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return StorageUtils.getOrCreateUuid(context);
          //判断是否有读取电话状态的权限  如果有 则可以读取
          if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) return StorageUtils.getOrCreateUuid(context);

          int platform =getPlatformType();
          Set<String> allDeviceIds  = new HashSet<String>();
          // On API 23+, the per-slot getImei read is tried before any platform-specific path.
          if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
          	  collectVersionOTelephoneInfo(allDeviceIds);
          }

          // The platform collector is chosen only when the set is still empty. Platform 0 has no
          // collector and goes straight to the single-SIM read.
          if(allDeviceIds.size() == 0){
        	  if(platform == 2){
        		  allDeviceIds = collectGTTelephoneInfo(allDeviceIds);
          	}else if(platform == 1){
          		allDeviceIds = collectMtkTelephoneInfo(allDeviceIds);
            }else if(platform == 3){
              allDeviceIds = collectZxTelephoneInfo(allDeviceIds);
            }
          }
          // The single-SIM read is the last step and is reached whenever all earlier reads left
          // the set empty.
          if (allDeviceIds.size() == 0){

              allDeviceIds = collectSingleTelephoneInfo(allDeviceIds);
          }

          StringBuffer result=new StringBuffer();
          Iterator<String> iterator = allDeviceIds.iterator();
          while(iterator.hasNext()){
              result.append(","+iterator.next());
          }
          if(result.length()>0){
    			return result.substring(1);
    		}
          // Returned when no device ID was collected, so the result is never "".
          return StorageUtils.getOrCreateUuid(context);
    }

    /**
     * 单卡模式 普通获取
     * @param allDeviceIds
     * @return
     */
    @SuppressLint( "MissingPermission")
    public final Set<String>  collectSingleTelephoneInfo(Set<String> allDeviceIds) {
    	    if(allDeviceIds==null){
                allDeviceIds = new HashSet<String>();
            }
            // Starts as "" so that the direct read below runs when both reflective calls fail.
            String deviceId ="";

          try {
            // A null slot selects the no-argument getDeviceId. If it cannot be found or invoked,
            // the catch tries the no-argument getImei instead.
            deviceId = invokeStringBySlot(context, "getDeviceId", null);
            addNonEmpty(allDeviceIds,deviceId);

           } catch (Exception e) {
            DmLog.logException(TAG, "setSingleTelephoneInfo", e);
            try {
                deviceId = invokeStringBySlot(context, "getImei", null);
                addNonEmpty(allDeviceIds,deviceId);
            } catch (GeminiMethodNotFoundException et) {
                 DmLog.logException(TAG, "setSingleTelephoneInfo",et);
              }
          }
        // Runs when the reflective reads returned null or "". SecurityException from the direct
        // call is logged and the set stays as it was.
        if(deviceId== null || deviceId .equals("")) {
          TelephonyManager tm = (TelephonyManager)context
              .getSystemService(Context.TELEPHONY_SERVICE);
           try {
           deviceId = tm.getDeviceId();
           addNonEmpty(allDeviceIds,deviceId);
           } catch (SecurityException e) {
               DmLog.logException(TAG, "setSingleTelephoneInfo", e);
           }
        }

        return allDeviceIds;
    }
    /**
     * mtk厂商的方法
     * @param allDeviceIds
     * @return
     */
    @SuppressLint({ "MissingPermission"})
    public final Set<String>  collectMtkTelephoneInfo(Set<String> allDeviceIds) {
    	if(allDeviceIds==null){
            allDeviceIds = new HashSet<String>();
        }
        try {
            // Three tiers, each tried only when the previous one threw
            // GeminiMethodNotFoundException: getDeviceIdGemini(int), then getDeviceId(int), then
            // TelephonyManagerEx.getDefault().getDeviceId(int). Each tier reads slots 0 and 1.
            String deviceId0 = invokeStringBySlot(context, "getDeviceIdGemini", 0);
            deviceId0 = StorageUtils.requireNumeric(deviceId0);
            String deviceId1 = invokeStringBySlot(context, "getDeviceIdGemini", 1);
            deviceId1 = StorageUtils.requireNumeric(deviceId1);

            addNonEmpty(allDeviceIds,deviceId0);
            addNonEmpty(allDeviceIds,deviceId1);
      } catch (GeminiMethodNotFoundException e) {
          DmLog.logException(TAG, "setMtkTelephoneInfo", e);
          try {

              // If slot 1 throws after slot 0 succeeded, neither value is added, because both adds
              // come after both reads.
              String deviceId0 = invokeStringBySlot(context, "getDeviceId", 0);
              String deviceId1 = invokeStringBySlot(context, "getDeviceId", 1);
              addNonEmpty(allDeviceIds,deviceId0);
              addNonEmpty(allDeviceIds,deviceId1);

          } catch (GeminiMethodNotFoundException ex) {
              DmLog.logException(TAG, "setMtkTelephoneInfo", ex);
              try {
                  String deviceId0 = invokeStaticStringBySlot(context, "getDeviceId",
                              "com.mediatek.telephony.TelephonyManagerEx", "getDefault",
                              0);
                  String deviceId1 = invokeStaticStringBySlot(context, "getDeviceId",
                              "com.mediatek.telephony.TelephonyManagerEx", "getDefault",
                              1);
                  addNonEmpty(allDeviceIds,deviceId0);
                  addNonEmpty(allDeviceIds,deviceId1);

              } catch (GeminiMethodNotFoundException exc) {
                  DmLog.logException(TAG, "setMtkTelephoneInfo", exc);
              }
          }
      }

      return allDeviceIds;
    }
    /**
     * 根据卡槽获取IMSI
     */

    @SuppressLint("NewApi")
     public static String getImsiBySlot(TelephonyManager telephonyManager, int slot) {
         // Resolves a subscription ID for the slot and reads that subscription's subscriber ID
         // reflectively. Returns null when no ID can be resolved or the read yields null or an
         // empty string.
         int[] subId = null;

         int defaultId;
         Class subscriptionManagerClass = null;

         try {
            subscriptionManagerClass = Class.forName("android.telephony.SubscriptionManager");
            Method m =subscriptionManagerClass.getDeclaredMethod("getSubId",int.class);
            m.setAccessible(true);
            // The hidden SubscriptionManager.getSubId(int) returns an array, and only its first
            // element is used later. Failures here are only logged and leave subId null.
            subId= (int[]) m.invoke(null,slot);
         } catch (NoClassDefFoundError e) {
            DmLog.logException(TAG, "getSimIMSI", e);
         } catch (ClassNotFoundException e) {
            DmLog.logException(TAG, "getSimIMSI", e);
         } catch (NoSuchMethodException e) {
            DmLog.logException(TAG, "getSimIMSI", e);
         } catch (SecurityException e) {
            DmLog.logException(TAG, "getSimIMSI", e);
         } catch (IllegalAccessException e) {
            DmLog.logException(TAG, "getSimIMSI", e);
         } catch (IllegalArgumentException e) {
            DmLog.logException(TAG, "getSimIMSI", e);
         } catch (InvocationTargetException e) {
            DmLog.logException(TAG, "getSimIMSI", e);
         }

         // On API 24+, the resolved subId wins, otherwise the public default subscription ID is
         // used. Below 24, the hidden getDefaultSubId is looked up before subId is checked, so
         // that lookup must succeed for either branch to assign. Without the class, the result is
         // -1.
         if (Build.VERSION.SDK_INT >= 24) {
          if (subId!=null) {
            defaultId = subId[0];
          } else {
            defaultId  =  SubscriptionManager.getDefaultSubscriptionId();
          }
         } else if(subscriptionManagerClass!=null){
           try {
             Method m = subscriptionManagerClass.getDeclaredMethod("getDefaultSubId");
              m.setAccessible(true);
              if (subId!=null) {
                defaultId = subId[0];
              } else {
                defaultId = (Integer) m.invoke(null);
              }
         } catch (NoSuchMethodException e) {
             DmLog.logException(TAG, "getSimIMSI", e);
             defaultId = -1;
          } catch (SecurityException e) {
             DmLog.logException(TAG, "getSimIMSI", e);
             defaultId = -1;
  				} catch (IllegalAccessException e) {
             DmLog.logException(TAG, "getSimIMSI", e);
             defaultId = -1;
  				} catch (IllegalArgumentException e) {
              DmLog.logException(TAG, "getSimIMSI", e);
              defaultId = -1;
  				} catch (InvocationTargetException e) {
  						DmLog.logException(TAG, "getSimIMSI", e);
              defaultId = -1;
              }
         }else {
           defaultId = -1;
         }

         String IMSI = null;

         // -1 marks an unresolved subscription and skips the read, which leads to a null return.
         if (defaultId != -1) {

            Class TelephonyManager = telephonyManager.getClass();

                try {
                  // Uses the getSubscriberId(int) overload declared on the manager's runtime
                  // class. Reflection errors are logged and leave IMSI null.
                  Method   m  = TelephonyManager.getDeclaredMethod("getSubscriberId",int.class);
                  m.setAccessible(true);
                  IMSI = (String) m.invoke(telephonyManager,defaultId);
                } catch (NoSuchMethodException e) {
                    DmLog.logException(TAG, "getSimIMSI", e);
                } catch (SecurityException e) {
                    DmLog.logException(TAG, "getSimIMSI", e);
    						} catch (IllegalAccessException e) {
                    DmLog.logException(TAG, "getSimIMSI", e);
    						} catch (IllegalArgumentException e) {
                      DmLog.logException(TAG, "getSimIMSI", e);
    						} catch (InvocationTargetException e) {
      						DmLog.logException(TAG, "getSimIMSI", e);
                  }

         }
         Log.d(TAG,"IMSI = "+ IMSI);
         // Both null and "" become null, so callers see one empty marker.
         if (!TextUtils.isEmpty(IMSI))  {
              return IMSI;
         } else {
             return null;
         }
    }

    /**
     * Skips null and "". The set removes duplicates, so the same ID reported for two slots is
     * stored once.
     */
    public void addNonEmpty(Set<String> allDeviceIds,String str){
        if(str==null||str.equals("")){
            return;
        }
    		allDeviceIds.add(str);
    	}

    /**
     * get device id for android api 23 and higher
     *
     * @param allDeviceIds
     *            The device id set
     * @return The device id set
     */
    public Set<String> collectVersionOTelephoneInfo(Set<String> allDeviceIds) {
    	// Reads getImei for both slot indexes before adding anything. If either read throws, the
    	// catch logs it and neither ID is added. Unlike the other collectors, this method does not
    	// replace a null set, so callers must pass a non-null one.
    	try {
            String deviceId0 = invokeStringBySlot(context, "getImei", simIndex1);
            deviceId0 = StorageUtils.requireNumeric(deviceId0);
            String deviceId1 = invokeStringBySlot(context, "getImei", simIndex2);
            deviceId1 = StorageUtils.requireNumeric(deviceId1);

            if (deviceId0 != null && !deviceId0 .equals("")) {
                allDeviceIds.add(deviceId0);
            }

            if (deviceId1 != null && !deviceId1 .equals("")) {
                allDeviceIds.add(deviceId1);
            }
        } catch (Exception e) {
            DmLog.logException(TAG, "getVersionOTelephoneInfo", e);
        }

        return allDeviceIds;
    }

    /**
     * Checked exception whose message is the name of the reflective method that could not be found
     * or invoked. The two invoke helpers throw it, and the collectors catch it to move to the next
     * fallback.
     */
    public static class GeminiMethodNotFoundException extends Exception {
        public static final long serialVersionUID = -3241033488141442594L;

        public GeminiMethodNotFoundException(String info) {
            super(info);
        }
    }

    /**
     * A null slotID selects the no-argument overload; otherwise the (int) overload is called with
     * the slot. Returns the result's toString, or null if the method returned null.
     * ClassNotFoundException is only logged and gives null. Any other exception is rethrown as
     * GeminiMethodNotFoundException.
     */
    public static String invokeStringBySlot(Context context,String predictedMethodName, Integer slotID)
            throws GeminiMethodNotFoundException {
        String result = null;
        TelephonyManager telephony = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Loads the manager's concrete runtime class by name, so methods declared on a vendor
            // subclass are found.
            Class<?> telephonyClass = Class.forName(telephony.getClass().getName());
            // 无卡槽参数时查找无参方法
            Method getSimID = slotID != null ? telephonyClass.getMethod(predictedMethodName, int.class)
                    : telephonyClass.getMethod(predictedMethodName);
            Object ob_phone;

            if (slotID != null) {
                ob_phone = getSimID.invoke(telephony, slotID);
                if (ob_phone != null) {
                    result = ob_phone.toString();
                }
            } else {
                ob_phone = getSimID.invoke(telephony);
                if (ob_phone != null) {
                    result = ob_phone.toString();
                }
            }
        } catch (ClassNotFoundException e) {
            DmLog.logException(TAG, "getOperatorBySlot", e);
        } catch (Exception e) {
            DmLog.logException(TAG, "getOperatorBySlot", e);
            throw new GeminiMethodNotFoundException(predictedMethodName);
        }
        return result;
    }

    /**
     * 把抽取出来的方法再次抽取成一个方法
     *
     * @param context
     * @param predictedMethodName
     * @param className
     * @param predictedMethodName2
     * @param simId
     * @return
     * @throws GeminiMethodNotFoundException
     */

    public static String invokeStaticStringBySlot(Context context, String predictedMethodName, String className,
                                                  String predictedMethodName2, int simId) throws GeminiMethodNotFoundException {
        // Loads className, calls its no-argument static predictedMethodName2 to get a target
        // object, then invokes predictedMethodName(int) on that target with simId. It uses the
        // same exception mapping as invokeStringBySlot.
        String result = null;
        try {
            Class<?> electService = Class.forName(className);
            Method get = electService.getMethod(predictedMethodName2);
            Object simId_object = get.invoke(null);

            Method getSimId = electService.getMethod(predictedMethodName, int.class);
            Object object = getSimId.invoke(simId_object, simId);
            if (object != null) {
                result = object.toString();
            }
        } catch (ClassNotFoundException e) {
            DmLog.logException(TAG, "getOperatorBySlot", e);
        } catch (Exception e) {
            DmLog.logException(TAG, "getOperatorBySlot", e);
            throw new GeminiMethodNotFoundException(predictedMethodName);
        }
        return result;
    }

    /**
     * 通过 MSimTelephonyManager 等隐藏方法获取双卡设备号
     *
     * @param allDeviceIds
     *            The device id set
     * @return The device id set
     */
    @SuppressLint("MissingPermission")
    public Set<String> collectGTTelephoneInfo(Set<String> allDeviceIds) {
        if(allDeviceIds==null){
        	allDeviceIds = new HashSet<String>();
        }
        // Set only after both MSim reads return without throwing.
        boolean msimRead = false;
        Object msimService = null;
    	try {

            Context appContext = context;
            // A null "phone_msim" service makes invoking the instance method throw
            // NullPointerException, which the general catch logs.
            msimService = appContext.getSystemService("phone_msim");
            Class<?> telephonyClass = null;

            telephonyClass = Class.forName("android.telephony.MSimTelephonyManager");
            Method getSimID = telephonyClass.getMethod("getDeviceId", int.class);
            String deviceId0  = (String) getSimID.invoke(msimService, simIndex1);
            deviceId0 = StorageUtils.requireNumeric(deviceId0);
            String deviceId1 = (String) getSimID.invoke(msimService, simIndex2);
            deviceId1 = StorageUtils.requireNumeric(deviceId1);

            addNonEmpty(allDeviceIds,deviceId0);
            addNonEmpty(allDeviceIds,deviceId1);
            // The MSimTelephonyManager path succeeded; the fallback below runs when that path threw
            // or the "phone_msim" service was null.
            msimRead = true;
        } catch (ClassNotFoundException cnf) {
            DmLog.logException(TAG, "getAllImsi", cnf);

        } catch (Exception e) {
            DmLog.logException(TAG, "setGTTelephoneInfo", e);
        }

        // Falls back to the per-slot TelephonyManager reads when the MSim path threw or the
        // service was null.
        if (!msimRead||msimService==null) {

            try {
                String deviceId0 = invokeStringBySlot(context, "getDeviceId", simIndex1);
                deviceId0 = StorageUtils.requireNumeric(deviceId0);
                // An empty getDeviceId result for a slot is retried with getImei on the same slot.
                // Any exception skips both adds, because the adds come after both reads.
                if( deviceId0 .equals("")) {
                    deviceId0 = StorageUtils.requireNumeric(invokeStringBySlot(context, "getImei", simIndex1));
                }

                String deviceId1 = invokeStringBySlot(context, "getDeviceId",simIndex2);
                deviceId1 = StorageUtils.requireNumeric(deviceId1);
                if(deviceId1 .equals("")){
                    deviceId1 = StorageUtils.requireNumeric(invokeStringBySlot(context, "getImei", simIndex2));
                }
                addNonEmpty(allDeviceIds,deviceId0);
                addNonEmpty(allDeviceIds,deviceId1);

            } catch (Exception ex) {
                DmLog.logException(TAG, "setGTTelephoneInfo", ex);

            }
        }

        return allDeviceIds;
    }
}
