/*
 * Records one app session and turns it into a flat JSON payload. Timing comes in two forms:
 * wall-clock strings (startTime/endTime) in DeviceInfo's "yyyy-MM-dd HH:mm:ss" format, and
 * elapsed-time strings holding millisecond counts. getDuration prefers the elapsed pair and falls
 * back to the wall-clock pair. toJson2 fills the inherited valueMap with session fields plus app,
 * device, network and location details read from DeviceInfo, then serializes it; loadFromMap reads
 * the same short keys back. copyFrom and loadFromMap adopt the given map by reference, so later
 * writes to valueMap are seen by every holder of that map.
 */
package com.elvevan.bpoint.event;

import android.content.Context;
import android.text.TextUtils;

import com.elvevan.bpoint.info.DeviceInfo;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

public class SessionEvent extends BaseEvent {

    public String startTime;

    public String endTime;

    public String startElapsedTime;

    public String endElapsedTime;

    /**
     * Serialized as "fl"; starts at 1 and reset restores 1.
     */
    public int flag = 1;

    public String sessionId;

    /**
     * Serialized as "in"; loadFromMap converts it from a Double.
     */
    public int interval;

    public int interactionCount = 0;

    @Override
    public void enrich(Context context) {

    }

    @Override
    public String toJson2(Context context) {
        // Entries are written into valueMap itself, so repeated calls overwrite the same keys, and
        // any other entries already in the map (for example from loadFromMap) are serialized too.
        valueMap.put("type", "session");
        valueMap.put("ai",DeviceInfo.getInstance().getAppName());
        valueMap.put("im", DeviceInfo.getInstance().resolveAndroidId(context));
        valueMap.put("av", DeviceInfo.getInstance().resolveAppVersion(context));
        valueMap.put("on",DeviceInfo.getNetworkTypeName(context));
        valueMap.put("wm",DeviceInfo.getWifiMacAddress(context));
        valueMap.put("pm",DeviceInfo.getInstance().getBrand());

        valueMap.put("st", startTime);
        valueMap.put("et", endTime);

        valueMap.put("si", sessionId);

        // Recomputed on every call from the current time fields, in whole seconds.
        valueMap.put("du", getDuration());
        valueMap.put("fl", flag);
        valueMap.put("in", interval);

        valueMap.put("ic", interactionCount);

        valueMap.put("cm",DeviceInfo.getInstance().getModel());
        valueMap.put("ad", DeviceInfo.getInstance().resolveDeviceId(context));
        valueMap.put("ar", DeviceInfo.getInstance().resolveAddress(context));

        valueMap.put("ut", DeviceInfo.getInstance().getCurrentTimeString());


        valueMap.put("ci",DeviceInfo.getInstance().getChannel());
        valueMap.put("set", startElapsedTime);
        valueMap.put("eet", endElapsedTime);
        // serializeNulls keeps unset fields as JSON null instead of dropping the key;
        // disableHtmlEscaping leaves characters such as < > and = unescaped; the long policy
        // writes any Long value as a JSON string.
        return new GsonBuilder().setPrettyPrinting().serializeNulls().setLongSerializationPolicy(LongSerializationPolicy.STRING).disableHtmlEscaping().create().toJson(valueMap);
    }

    // Hex string of the MD5 digest of 16 random bytes.
    public  static synchronized  String generateSessionId() {
        // The MD5 digest is 16 bytes, so the result is always 32 lowercase hex characters.
        SecureRandom mSecureRandom = new SecureRandom();
        byte[] bArray = new byte[16];
        mSecureRandom.nextBytes(bArray);
        MessageDigest tDigest = createMd5Digest();
        byte[] dArray = tDigest.digest(bArray);
        StringBuffer sb = new StringBuffer();
        byte temp;
        for (int i = 0; i < dArray.length; i++) {
            // Each digest byte becomes two hex digits, high nibble first: 0xAB gives 10 -> 'a',
            // then 11 -> 'b'. The mask is applied to the int-promoted value, so negative bytes
            // still yield nibbles in 0..15.
            temp = (byte) ((dArray[i] & 0xf0) >> 4);
            if (temp < 10) {
                sb.append((char) (temp + '0'));
            } else {
                sb.append((char) (temp + 'a' - 10));
            }
            temp = (byte) (dArray[i] & 0xf);
            if (temp < 10) {
                sb.append((char) (temp + '0'));
            } else {
                sb.append((char) (temp + 'a' - 10));
            }
        }
        return sb.toString();
    }
    /**
     * Returns null instead of throwing when the platform has no MD5 provider.
     */
    public static MessageDigest createMd5Digest(){
        MessageDigest mDigest = null;
        try {

            mDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return mDigest;
    }


    /**
     * Copies the timing, flag, interval and id fields, and takes pEvent's map object itself rather
     * than a copy. A null argument leaves this event unchanged.
     */
    public void copyFrom(SessionEvent pEvent) {
        if (pEvent == null) {
            return;
        }
        this.valueMap = pEvent.valueMap;
        this.startTime = pEvent.startTime;
        this.endTime = pEvent.endTime;
        this.startElapsedTime = pEvent.startElapsedTime;
        this.endElapsedTime = pEvent.endElapsedTime;
        this.flag = pEvent.flag;
        this.sessionId = pEvent.sessionId;
        this.interval = pEvent.interval;
    }


    /**
     * Clears the map in place, so an event sharing it through copyFrom, or the map passed to
     * loadFromMap, is emptied too. Time and id fields become empty strings, which the elapsed
     * getters read as 0.
     */
    public void reset() {
        valueMap.clear();
        startTime = "";
        endTime = "";
        startElapsedTime = "";
        endElapsedTime = "";
        flag = 1;
        sessionId = "";
        interval = 0;
    }
    /**
     * Whole seconds between the wall-clock strings. A missing or unparseable value parses to 0 and
     * the result is 0. Example: 10:00:00 to 10:01:30 on the same day is 90000 ms, giving 90. A gap
     * under one second, or a negative gap, gives 0.
     */
    public int getTimestampDuration() {

        long startTimeInt = DeviceInfo.parseTimeToMillis(startTime);
        long endTimeInt = DeviceInfo.parseTimeToMillis(endTime);

        if (startTimeInt != 0 && endTimeInt != 0) {

            Long result = endTimeInt - startTimeInt;

            if ((int) Math.floor(result/ 1000L) > 0) {
                return (int) Math.floor(result / 1000L);
            }
        }

        return 0;
    }
    /**
     * Whole seconds between the elapsed-time strings, falling back to getTimestampDuration when
     * either one is 0. A positive gap under one second rounds up to 1: 400 ms gives 1, while 65400
     * ms gives 65. A zero or negative gap gives 0.
     */
    public int getDuration() {

        long startElapsedTimeInt = getStartElapsedTime();
        long endElapsedTimeInt = getEndElapsedTime();

        if (startElapsedTimeInt == 0 || endElapsedTimeInt == 0) {
            return getTimestampDuration();
        }

        Long result = endElapsedTimeInt - startElapsedTimeInt;

        if (result > 0) {

            if ((int) Math.floor(result / 1000L) > 0) {
                return (int) Math.floor(result / 1000L);
            }
            else {
                return 1;
            }
        }

        return 0;
    }



    public void setStartTime(String pStartTime) {
        this.startTime = pStartTime;
    }
    public void setEndTime(String pEndTime) {
        this.endTime = pEndTime;
    }
    public void setStartElapsedTime(String pStartTime) {
        this.startElapsedTime = pStartTime;
    }
    public void setEndElapsedTime(String pEndTime) {
        this.endElapsedTime = pEndTime;
    }
    public void setSessionId(String pSessionId) {
        this.sessionId = pSessionId;
    }
    public String getSessionId() {
        return sessionId;
    }


    /**
     * A null or empty string reads as 0, the value getDuration treats as missing. Non-numeric text
     * makes Long.valueOf throw NumberFormatException.
     */
    public Long getStartElapsedTime() {
        if (startElapsedTime != null && !TextUtils.isEmpty(startElapsedTime)) {
            return Long.valueOf(startElapsedTime);
        } else {
            return Long.valueOf(0);
        }
    }

    public Long getEndElapsedTime() {
        if (endElapsedTime != null && !TextUtils.isEmpty(endElapsedTime)) {
            return Long.valueOf(endElapsedTime);
        } else {
            return Long.valueOf(0);
        }
    }

    /**
     * Expects the value types Gson produces for a Map<String,Object>: strings for text and Double
     * for numbers, hence the casts and intValue (2.0 becomes 2). A value of any other type throws
     * ClassCastException. Absent fl or in keep their current values; absent string keys set their
     * fields to null.
     */
    public void loadFromMap(Map<String, Object> pValueMap) {
        if (pValueMap == null || pValueMap.size() == 0) {
            return;
        }

        valueMap = pValueMap;

        startTime = (String) pValueMap.get("st");
        endTime = (String) pValueMap.get("et");

        startElapsedTime = (String) pValueMap.get("set");
        endElapsedTime = (String) pValueMap.get("eet");

        Double resultDouble = (Double) pValueMap.get("fl");
        if (resultDouble != null) {
            flag = resultDouble.intValue();
        }

        sessionId = (String) pValueMap.get("si");

        resultDouble = (Double) pValueMap.get("in");
        if (resultDouble != null) {
            interval = resultDouble.intValue();
        }

    }

    /**
     * True only while both elapsed-time fields are null.
     */
    public boolean isEmpty() {
        return endElapsedTime == null && startElapsedTime == null;
    }

    @Override
    public String toString(){
        return  "mStartTime=" + startTime + ", mEndTime=" + endTime + ", mSessionID = " + sessionId+ "mStartElapsedTime=  "
                + startElapsedTime + ", mEndElapsedTime= " + endElapsedTime + "]";
    }
}
