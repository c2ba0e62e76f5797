/*
 * Runnable started by BpointTracker.collectBasicInfoAsync that fills device info and, while
 * PrefsStore still reports a first init, sends the first-init and first-open records, all on its
 * own thread so the network posts stay off the caller's thread.
 */
package com.elvevan.bpoint;

import android.content.Context;

import com.elvevan.bpoint.info.UploadConfig;
import com.elvevan.bpoint.utils.LogUtils;

    public class BasicInfoTask implements Runnable{
        public final Context context;
        public final String [] args;
        public final BpointTracker owner;


        public BasicInfoTask(BpointTracker owner, Context context, String [] args) {
            this.owner = owner;
            this.context = context;
            this.args = args;
        }

        @Override
        public void run() {
            try {
                owner.initInfo(context, args);
                LogUtils.logDebug("", "getBasicInfo ");
                // The crash handler is installed only in realtime mode; it is an inner class of
                // BpointTracker, hence owner.new.
                if(UploadConfig.getInstance().isRealtime())
                    Thread.setDefaultUncaughtExceptionHandler(owner.new CrashHandler());

                if (owner.isFirstInit()) {
                    owner.uploadFirstInit();
                    owner.uploadFirstOpen();
                }

            } catch(Exception e) {
                LogUtils.logError("", "getBasicInfo exception = " + e.fillInStackTrace());
            }
        }
    }
