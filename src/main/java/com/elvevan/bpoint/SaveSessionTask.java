/*
 * Runnable started on pause that waits one second and then persists the session copy to
 * PrefsStore, where startSessionEvent later continues it or writes it out.
 */
package com.elvevan.bpoint;

import com.elvevan.bpoint.event.SessionEvent;
import com.elvevan.bpoint.utils.LogUtils;
import com.elvevan.bpoint.utils.PrefsStore;

    public class SaveSessionTask implements Runnable{
        public final SessionEvent sessionEvent;
        public final BpointTracker owner;

        public SaveSessionTask(BpointTracker owner, SessionEvent sessionEvent) {
            this.owner = owner;
            this.sessionEvent = sessionEvent;
        }

        @Override
        public void run() {
            try{
                //切换成后台，在session保存1秒，如果立即切回前台，直接丢弃，
                Thread.sleep(1000);
                // Nothing is saved if the main activity was destroyed, since startSessionAtOnce
                // stores the session then, or if the app resumed within the second, since the
                // in-memory session simply continues.
                if(!owner.isAppClosed()) {
                    if(!owner.isResumed() && sessionEvent !=null )
                    PrefsStore.getInstance(BpointTracker.getAppContext()).saveLastSession(sessionEvent, BpointTracker.getAppContext());
                }

            } catch(Exception e) {
                LogUtils.logError("", "handleOnSessionEvent exception = " + e.fillInStackTrace());
            }
        }
    }
