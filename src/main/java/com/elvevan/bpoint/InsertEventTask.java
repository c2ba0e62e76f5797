/*
 * Runnable that stores one event in the tracker's database on its own thread, then starts an
 * immediate upload only when the database reports shouldUpload; nothing happens if the database or
 * event is null.
 */
package com.elvevan.bpoint;

import com.elvevan.bpoint.event.BaseEvent;

    public class InsertEventTask implements Runnable{
        public final BaseEvent event ;

        public final BpointTracker owner;

        public InsertEventTask(BpointTracker owner, BaseEvent event ) {
            this.owner = owner;
            this.event = event;

        }

        @Override
        public void run() {
            if (owner.getDatabase() != null && event != null) {
                owner.getDatabase().insertEvent( event);
                //满足上传条件的话，直接上传
                if(owner.getDatabase().shouldUpload()){
                    owner.uploadNow();
                }
            }
        }
    }
