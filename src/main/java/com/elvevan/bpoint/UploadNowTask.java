/*
 * Runnable that calls BpointTracker.upload immediately on its own thread and logs any exception
 * instead of letting it end the thread.
 */
package com.elvevan.bpoint;

import com.elvevan.bpoint.utils.LogUtils;

    public class UploadNowTask implements Runnable{
        public final BpointTracker owner;
        public UploadNowTask(BpointTracker owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            try{
                owner.upload();
            }catch(Exception e){
                LogUtils.logError("", "handleOnUpload at once exception = " + e.fillInStackTrace());
            }
        }
    }
