/*
 * Runnable started by SplashAdHandler's constructor; it creates the owner's Timer and schedules
 * its TimeoutTask to run once after the owner's timeout.
 */
package com.zalrovik.advsdk.fuse.handle;

import java.util.Timer;

public class SplashStartTask implements Runnable {
    public final SplashAdHandler owner;

    public SplashStartTask(SplashAdHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.timer = new Timer();
        this.owner.timeoutTask = this.owner.new TimeoutTask();
        this.owner.timer.schedule(this.owner.timeoutTask, this.owner.timeout);
    }
}
