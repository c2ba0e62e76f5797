/*
 * Runnable that stores one event in the tracker's database and, when flush is set, starts an
 * immediate upload regardless of the database's own upload threshold; with a null database or
 * event it does nothing.
 */
package com.elvevan.bpoint;

import com.elvevan.bpoint.event.BaseEvent;

    public class InsertEventFlushTask implements Runnable{
        public final BaseEvent event ;
        public final boolean flush;

        public final BpointTracker owner;

        public InsertEventFlushTask(BpointTracker owner, BaseEvent event , boolean flush) {
            this.owner = owner;
            this.event = event;
            this.flush = flush;

        }

        @Override
        public void run() {
            if (owner.getDatabase() != null && event != null) {
                owner.getDatabase().insertEvent( event);
                if(flush)
                    owner.uploadNow();

            }
        }
    }
