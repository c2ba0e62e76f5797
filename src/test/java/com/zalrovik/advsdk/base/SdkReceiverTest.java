/*
 * Builds SdkReceiver and calls onReceive directly with FuseConstants.FEEDBACK_ACTION, so no
 * registration is needed. The shortcut-added toast text is then read back through ShadowToast.
 */
package com.zalrovik.advsdk.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.zalrovik.advsdk.fuse.FuseConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** SdkReceiver's shortcut feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkReceiverTest {

    @Test
    public void pinnedShortcutFeedbackIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        new SdkReceiver().onReceive(app, new Intent(FuseConstants.FEEDBACK_ACTION));
        assertEquals("桌面快捷添加成功", ShadowToast.getTextOfLatestToast());
    }
}
