package com.elvevan.bpoint.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvevan.bpoint.event.SessionEvent;

/**
 * SDK persistent state store
 */
public class PrefsStore {
    /**
     * volatile so an instance written inside the synchronized init is fully visible to the
     * unlocked check in getInstance.
     */
    public static volatile PrefsStore instance;

    public SharedPreferences prefs;
    /**
     * One shared editor serves every write, and each setter commits at once.
     */
    public SharedPreferences.Editor editor;

    public PrefsStore(Context ctx) {
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = ctx.getSharedPreferences("cmdc_sdk_pre", 0);
        editor = prefs.edit();
    }

    /**
     * Returns {@link PrefsStore} singleton
     */
    public static PrefsStore getInstance(Context ctx) {
        // The unlocked check skips the lock once the instance exists. The second check in
        // initInstance stops two threads from creating two stores.
        if (instance == null) {
            initInstance(ctx);
        }
        return instance;
    }

    public static synchronized void initInstance(Context ctx) {
        if (instance == null) {
            // Only the first caller's context is kept; later contexts are ignored.
            instance = new PrefsStore(ctx);
        }
    }

    /**
     * Returns last recorded {@link SessionEvent}
     *
     * @return last recorded {@link SessionEvent}
     */
    public SessionEvent getLastSessionEvent() {
        String lastSession = prefs.getString("key_last_session", "");

        // Null and empty both mean no session, and saveLastSession stores "" for a null event.
        if (lastSession == null || "".equals(lastSession)) {
            return null;
        }

        SessionEvent session = new SessionEvent();
        try {
            session.fromJson2(lastSession);
            //load data
            session.loadFromMap(session.valueMap);
            // A session with no content or zero duration is treated as absent.
            if (session.valueMap == null || session.valueMap.size() == 0 || session.getTimestampDuration() == 0) {
                LogUtils.logDebug(" ", "getLastSessionEvent content == null, drop it");
                return null;
            }

        } catch (Exception ex) {
            // Any parse failure yields null, so a corrupted stored string never reaches callers.
            LogUtils.logDebug(" ", "getLastSessionEvent exception = " + ex .fillInStackTrace());

            return null;
        }

        return session;
    }

    /**
     * Returns whether the SDK is initialized for the first time.
     *
     * @return <code>true</code> if SDK was never initialized
     */
    public boolean isFirstInit() {
        // Only the presence of the key matters, not its boolean value.
        return !prefs.contains("cmdc_key_is_not_first_init");
    }

    /**
     * Marks SDK as initialized.
     */
    public void markNotFirstInit() {
        editor.putBoolean("cmdc_key_is_not_first_init", true);
        editor.commit();
    }
    /**
     * Returns the last error record
     *
     * @return the last error record
     */
    public String getLastError(){
        return prefs.getString("key_last_error","");
    }

    /**
     * Record error items
     */
    public void setLastError(String errorInfo){
        // Null is stored as "", the same value getLastError returns when nothing was recorded.
        if(errorInfo == null){
            errorInfo = "";
        }
        editor.putString("key_last_error",errorInfo);
        editor.commit();
    }

    /**
     * Stores the last session event.
     *
     * @param sessionEvent {@link SessionEvent} to record
     */
    public void saveLastSession(SessionEvent sessionEvent, Context ctx) {
        String jsonStr = "";
        if (sessionEvent != null) {
            jsonStr = sessionEvent.toJson2(ctx);
        }
        editor.putString("key_last_session", jsonStr);
        editor.commit();
    }

}
