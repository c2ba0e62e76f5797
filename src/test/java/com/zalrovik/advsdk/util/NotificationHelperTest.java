/*
 * Shows the app-ad download notification through SdkManager with progress 45. The shadow
 * NotificationManager must then hold it under id 999999 with FLAG_ONGOING_EVENT set, and
 * destroyAppNotification must remove it.
 */
package com.zalrovik.advsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zalrovik.advsdk.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app ad's ongoing download notification, shown and removed through SdkManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationHelperTest {

    @Test
    public void progressNotificationIsShownOngoingAndRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SdkManager.getInstance().showAppNotification(app, new Intent(), 45, "5G测速", "正在下载", "暂停");
        Notification shown = shadowOf(manager).getNotification(999999);
        assertNotNull(shown);
        // Masks the flags so that only the ongoing bit is compared, whatever other flags are set.
        assertEquals(Notification.FLAG_ONGOING_EVENT, shown.flags & Notification.FLAG_ONGOING_EVENT);
        SdkManager.getInstance().destroyAppNotification(app);
        // Null means no notification remains under that id.
        assertNull(shadowOf(manager).getNotification(999999));
    }
}
