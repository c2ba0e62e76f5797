/*
 * Opens PlayGameActivity through its intent action and follows both kinds of game. A cloud game
 * (type "1") asks StubServer's device API for a device and streams through PlaySdkManager's
 * player. It releases the device when the screen is destroyed. An H5 game (type "2") loads its
 * link in a web view. Each played game is recorded in the history table, which is read back
 * through GameCategoryAppTest.column. Request counts taken before each action let the waits tell
 * new requests from earlier ones.
 */
package com.elvevan.optimal.component.gamecategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.Surface;
import android.view.View;
import android.widget.ListView;

import com.brivitor.playsdk.fragment.PlayFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import elvetia.gamebox.PlaySdkManager;
import stubserver.StubServer;

/** PlayGameActivity (action android.intent.action.play.game): H5 games and cloud games through the SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PlayGameTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = GameTesting.start();
    }

    private PlayGameActivity play(Intent extras) {
        Intent intent = new Intent("android.intent.action.play.game").putExtras(extras);
        // Resolving the action first checks that the manifest maps it to PlayGameActivity, not
        // merely that the class can be built.
        assertEquals(PlayGameActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(PlayGameActivity.class, intent).setup().get();
    }

    /**
     * The package name is built from the id, so "1001" gives com.elvevan.cloud.1001.
     */
    private static Intent cloud(String id, String name) {
        return new Intent().putExtra("type", "1").putExtra("id", id).putExtra("name", name).putExtra("status", "2")
                .putExtra("cloudGameId", id).putExtra("cloudGamePkg", "com.elvevan.cloud." + id);
    }

    @Test
    public void cloudGameStreamsFromAServerDeviceAndGivesItBack() throws Exception {
        // This counts the releases already made, so the final wait passes only on a release from
        // this screen.
        int releases = StubServer.requests("/api/v1/device/release").size();
        PlayGameActivity activity = play(cloud("1001", "极速狂飙"));
        GameTesting.await(() -> PlaySdkManager.player != null && PlaySdkManager.player.playing);
        // the device is kept where the play screen looks for it when it connects anew
        assertEquals(PlaySdkManager.padCode, app.getSharedPreferences("PADCODE", 0).getString("mPadCode", null));
        // the stream's first picture, drawn where the decoder draws it
        PlayFragment fragment = PlaySdkManager.getInstance().playFragment;
        // Posting one empty canvas to the fragment's surface texture gives it a frame before the
        // wait on canCreateShortcut.
        Surface stream = new Surface(fragment.surfaceTexture);
        Canvas frame = stream.lockCanvas(null);
        stream.unlockCanvasAndPost(frame);
        GameTesting.await(() -> activity.canCreateShortcut);
        assertEquals(View.VISIBLE, activity.floatMenu.getVisibility());
        // The history row records type "1" for a cloud game.
        assertEquals("1", GameCategoryAppTest.column(app, "1001", "type"));
        // the float menu switches the stream to the picture quality chosen (流畅)
        GameTesting.click(activity.floatMenu.contentView);
        ListView items = activity.floatMenu.menuDialog.getListView();
        // Clicking item 3 of the quality menu sets the player's quality to the ordinal of
        // GRADE_LEVEL_LS.
        items.performItemClick(items, 3, 3);
        assertEquals(PlaySdkManager.GradeLevel.GRADE_LEVEL_LS.ordinal(), PlaySdkManager.player.quality);

        // Back leaves a shortcut dialog behind. finish and onDestroy are then called directly to
        // reach the device release.
        activity.onBackPressed();
        assertNotNull(activity.shortcutDialog);
        activity.finish();
        activity.onDestroy();
        // The release is requested asynchronously, so the test waits for the count to rise.
        GameTesting.await(() -> StubServer.requests("/api/v1/device/release").size() > releases);
    }

    @Test
    public void cloudGameTheServerDoesNotOfferShowsTheFailure() throws Exception {
        // The server does not offer id 1009. The failure toast appears, and the result layout is
        // shown in place of the game container.
        PlayGameActivity activity = play(cloud("1009", "下线的游戏"));
        GameTesting.await(() -> "申请云设备失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, activity.dataStateView.resultLayout.getVisibility());
        assertEquals(View.GONE, activity.gameContainer.getVisibility());
    }

    @Test
    public void cloudGameWithoutNetworkIsNotRequested() throws Exception {
        int applies = StubServer.requests("/api/v1/device/apply").size();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen fails before it asks for a device.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PlayGameActivity activity = play(cloud("1001", "极速狂飙"));
        GameTesting.await(() -> "申请云设备失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // An unchanged count shows that no apply request was sent.
        assertEquals(applies, StubServer.requests("/api/v1/device/apply").size());
        assertEquals(View.VISIBLE, activity.dataStateView.resultLayout.getVisibility());
    }

    @Test
    public void h5GameOpensItsPageAndIsRecorded() throws Exception {
        String link = "http://h5zone.example:8099/h5game/2001.html";
        PlayGameActivity activity = play(new Intent().putExtra("type", "2").putExtra("id", "2001")
                .putExtra("name", "开心消消乐").putExtra("status", "2").putExtra("gameLink", link));
        assertEquals(link, shadowOf(activity.h5GameView).getLastLoadedUrl());
        // The history row is written asynchronously, so the test waits on its url column.
        GameTesting.await(() -> link.equals(GameCategoryAppTest.column(app, "2001", "url")));
        assertEquals("2", GameCategoryAppTest.column(app, "2001", "type"));
    }

    @Test
    public void startingAnotherGameClosesTheOneRunning() throws Exception {
        PlayGameActivity first = play(new Intent().putExtra("type", "2").putExtra("id", "2001")
                .putExtra("gameLink", "http://h5zone.example:8099/h5game/2001.html"));
        // A second play screen for another id makes the first one finish.
        play(new Intent().putExtra("type", "2").putExtra("id", "2002")
                .putExtra("gameLink", "http://h5zone.example:8099/h5game/2002.html"));
        GameTesting.await(first::isFinishing);
        assertTrue(first.isFinishing());
    }

    @Test
    public void shortcutOfAGameTakenOfflineClosesTheScreen() throws Exception {
        // Opening from a shortcut with id 2003 makes the screen show the game_offline text and
        // finish.
        PlayGameActivity activity = play(new Intent().putExtra("type", "2").putExtra("id", "2003").putExtra("from", "shortcut")
                .putExtra("gameLink", "http://h5zone.example:8099/h5game/2003.html"));
        GameTesting.await(activity::isFinishing);
        assertEquals(app.getString(R.string.game_offline), ShadowToast.getTextOfLatestToast());
    }
}
