package com.elvevan.optimal.component.gamecategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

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
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        View h5 = new View(host);
        GameUtils.setPlayGameClickListener(host, h5, item("2"));
        GameTesting.click(h5);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayGameActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://h5zone.example:8099/h5game/2001.html", play.getStringExtra("gameLink"));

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
        assertEquals("http://h5zone.example:8099/h5game/2001.html?openInLocalApp=true", web.getStringExtra("web_url"));
        assertEquals("2001", web.getStringExtra("res_id"));
        assertEquals("com.elvevan.component.basecomponent.WebActivity",
                app.getPackageManager().resolveActivity(web, 0).activityInfo.name);
    }
}
