/*
 * Binds GameUtils' click listeners and download state to plain views in a bare activity, then
 * checks what a tap does. item builds a GameItem whose fields carry the values the listeners read.
 * The label is "1" for the cloud game, "2" for the H5 game and "3" for the web and app cells.
 * Started activities are read off the application's shadow. The download test also needs
 * DownloadTesting.start for the download manager.
 */
package com.elvevan.optimal.component.gamecategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.view.CustomProgressBar;
import com.elvevan.downloader.DownloadTesting;
import com.elvevan.optimal.component.gamecategory.model.GameItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/** What a game item does when tapped (GameUtils), as the tab and search views wire it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GameUtilsTest {
    private Application app;
    private android.app.Activity host;

    @Before
    public void setUp() throws Exception {
        app = GameTesting.start();
        host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    /**
     * setName holds the id and setSize holds the game link; the assertions below read them back in
     * those roles.
     */
    private static GameItem item(String label) {
        GameItem item = new GameItem();
        item.setName("2001");
        item.setSummary("开心消消乐");
        item.setLabel(label);
        item.setSize("http://h5zone.example:8099/h5game/2001.html");
        return item;
    }

    @Test
    public void playEntryAsksForPermissionsBeforeACloudGameButNotBeforeAnH5Game() {
        View cloud = new View(host);
        GameUtils.setPlayGameClickListener(host, cloud, item("1"));
        GameTesting.click(cloud);
        // Before the permissions are granted, the cloud tap shows a dialog and starts no activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The H5 game opens PlayGameActivity straight away in the same state, passing the link as
        // gameLink.
        View h5 = new View(host);
        GameUtils.setPlayGameClickListener(host, h5, item("2"));
        GameTesting.click(h5);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayGameActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://h5zone.example:8099/h5game/2001.html", play.getStringExtra("gameLink"));

        // Once all four permissions are granted, the same cloud view starts the play screen with
        // type "1".
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
        GameTesting.click(cloud);
        assertEquals("1", shadowOf(app).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void h5ItemOpensItsPageInTheWebScreen() {
        View cell = new View(host);
        GameUtils.setH5GameClickListener(host, cell, item("3"));
        GameTesting.click(cell);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("android.intent.action.WEB_SHOW", web.getAction());
        // The web screen gets the link with openInLocalApp=true appended, and the id as res_id.
        assertEquals("http://h5zone.example:8099/h5game/2001.html?openInLocalApp=true", web.getStringExtra("web_url"));
        assertEquals("2001", web.getStringExtra("res_id"));
        // Resolving the intent checks that the manifest maps WEB_SHOW to WebActivity.
        assertEquals("com.elvevan.component.basecomponent.WebActivity",
                app.getPackageManager().resolveActivity(web, 0).activityInfo.name);
    }

    @Test
    public void downloadButtonOfAnAppCellDownloadsItThroughTheDownloadManager() throws Exception {
        DownloadTesting.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String url = "http://update-server.example:8099/ws/apk/com.example.tetris.apk";
        GameItem app = item("3");
        app.setName("3001");
        app.setSummary("方块消消乐");
        // setVersion holds the package name and setTypeName the APK URL. The package name is also
        // the key read back from the download manager below.
        app.setVersion("com.example.tetris");
        app.setTypeName(url);
        // The position is set to the byte length of the file fetched from the server.
        app.setPosition(DownloadTesting.fetch(url).length);
        app.setCount(185);
        CustomProgressBar button = new CustomProgressBar(activity, null);
        GameUtils.bindDownloadState(activity, button, app);
        // 101 is the state bound to the button before any tap; the click then carries it on to
        // 104.
        assertEquals(101, button.getState());
        GameTesting.click(button);
        // The download runs off the main thread, so the test waits for the state to change.
        GameTesting.await(() -> button.getState() == 104);
        assertEquals(3, ComponentManager.getInstance().getDownloadManager().getIntSetting("com.example.tetris", 185));
    }
}
