/*
 * Runnable that cancels the given notification items through the manager, on whatever thread runs
 * it.
 */
package com.elvevan.component.push.notification;

import java.util.List;

public class PushInstanceTask implements Runnable {

    public final PushNotificationManager manager;
    public final List items;

    public PushInstanceTask(PushNotificationManager manager, List items) {
        this.manager = manager;
        this.items = items;
    }

    @Override
    public void run() {
        manager.cancelNotifications(items);
    }
}
