/*
 * Passes Android activity lifecycle callbacks to a BpointTracker, which owns all session and page
 * state. A resume restores or opens a session and starts timing the page. A pause marks the app as
 * in background, ends page and session timing and schedules a delayed upload. Destroying the
 * activity whose class name equals the string checked below writes the session straight to the
 * database and uploads at once. The other callbacks only log.
 */
package com.elvevan.bpoint;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elvevan.bpoint.utils.LogUtils;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final BpointTracker owner;

    public ActivityLifecycleListener(BpointTracker owner) {
        this.owner = owner;
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtils.logDebug("", "onActivityCreated : " + activity.getClass().getName());
        if (activity.getClass().getName() == null) return;
        // Recreating this activity clears the closed flag, so SaveSessionTask may persist sessions
        // again.
        if("com.elvevan.optimal.ui.MainActivity".equals(activity.getClass().getName()))
            owner.setAppClosed(false);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils.logDebug("", "onActivityDestroyed : " + activity.getClass().getName());
        if (activity.getClass().getName() == null) return;

        // The closed flag is set first. Android calls onActivityPaused before this, and if its
        // SaveSessionTask is still in its one-second wait, the task then skips writing the session
        // to preferences, leaving startSessionAtOnce to store it.
        if("com.elvevan.optimal.ui.MainActivity".equals(activity.getClass().getName())) {
            owner.setAppClosed(true);

            owner.startSessionAtOnce();
            owner.uploadNow();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        //应用切换为后台
        LogUtils.logDebug("", "onActivityPaused : " + activity.getClass().getName());
        // Cleared before the tasks below start, so the delayed upload and session save see the app
        // as in background unless a resume arrives within their one-second wait.
        owner.setResumed(false);
        try {
            owner.setActivityName(activity.getClass().getName());
            owner.uploadDelayed();
            owner.finishActivityEvent(activity.getClass().getName());
            owner.finishSessionEvent();

        }catch (Exception e){
            LogUtils.logError("", "onActivityPaused exception = " + e.fillInStackTrace());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtils.logDebug("", "onActivityResumed : " + activity.getClass().getName());

        //应用切换为前台
        owner.setResumed(true);
        try {
            // Order matters: startSessionEvent may create a new sessionId, which
            // startActivityEvent then copies into the page event.
            owner.savePendingSession();
            owner.startSessionEvent();
            owner.startActivityEvent(activity.getClass().getName());
        }catch (Exception e){
            LogUtils.logError("", "onActivityResumed exception = " + e.fillInStackTrace());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LogUtils.logDebug("", "onActivitySaveInstanceState : " + activity.getClass().getName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtils.logDebug("", "onActivityStarted : " + activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtils.logDebug("", "onActivityStopped : " + activity.getClass().getName());
    }
}
