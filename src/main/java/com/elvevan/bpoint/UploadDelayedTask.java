/*
 * Runnable that waits one second after a pause, then uploads only if the app is still in
 * background and the database holds more than the minimum upload size.
 */
package com.elvevan.bpoint;

import com.elvevan.bpoint.utils.LogUtils;

    public class UploadDelayedTask implements Runnable{
        public final BpointTracker owner;

        public UploadDelayedTask(BpointTracker owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            try{
                Thread.sleep(1000);
                if (!owner.isResumed()&& owner.canUpload() )
                    owner.upload();
            }catch(Exception e){
                LogUtils.logError("", "handleOnUpload exception = " + e.fillInStackTrace());
            }
        }
    }
