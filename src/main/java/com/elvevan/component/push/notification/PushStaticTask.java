package com.elvevan.component.push.notification;

import java.util.List;

/**
 * Runnable that passes the items to PushNotificationManager.showNotificationsNow on the executing
 * thread.
 */
public class PushStaticTask implements Runnable {


    public final PushNotificationManager manager;
    public final List items;

    public PushStaticTask(PushNotificationManager manager, List items) {
        this.manager = manager;
        this.items = items;
    }

    @Override
    public void run() {
        manager.showNotificationsNow(items);
    }
}
