package com.elvevan.optimal.component.gamecategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import com.brivitor.playsdk.fragment.PlayFragment;
import com.yd.elvetia.gameboxlib.GameBoxManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.concurrent.Callable;

import elvetia.gamebox.PlaySdkManager;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CloudGameTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cloudGamePlaysOnAServerDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new GameCategoryApp().initBusinessModules(app);
        Intent intent = new Intent("android.intent.action.play.game")
                .putExtra("type", "1").putExtra("id", "1001").putExtra("name", "极速狂飙")
                .putExtra("cloudGameId", "1001").putExtra("cloudGamePkg", "com.elvevan.cloud.racing");
        assertEquals(PlayGameActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        final PlayGameActivity activity = Robolectric.buildActivity(PlayGameActivity.class, intent).setup().get();
        waitFor(() -> PlaySdkManager.getInstance().playFragment != null && PlaySdkManager.player != null
                && PlaySdkManager.player.playing);
        PlayFragment fragment = PlaySdkManager.getInstance().playFragment;
        Surface stream = new Surface(fragment.surfaceTexture);
        Canvas frame = stream.lockCanvas(null);
        stream.unlockCanvasAndPost(frame);
        waitFor(() -> activity.canCreateShortcut);
        assertEquals(View.VISIBLE, activity.floatMenu.getVisibility());
    }
}
