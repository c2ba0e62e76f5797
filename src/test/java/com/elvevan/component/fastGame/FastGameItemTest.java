/*
 * Exercises the cells of the game tab's third home row against StubServer. setUp starts the
 * modules, opens the tab on its first page and waits for six rows and the row's four cells. It
 * then clears recorded activity starts, so each test sees only the intents its own clicks fire.
 * The tests click cells and their buttons, then read the started intents, the downInfo requests
 * StubServer recorded and the download manager's settings. One test swaps the catalogue file
 * through the stub.catalogue system property, which tearDown clears so that later tests read the
 * default catalogue again.
 */
package com.elvevan.component.fastGame;

import static com.elvevan.component.fastGame.FastGameTesting.await;
import static com.elvevan.component.fastGame.FastGameTesting.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.fastGame.item_view.HorizontalView;
import com.elvevan.component.fastGame.ui.fragment.FastGameFragment;
import com.elvevan.component.fastGame.view.PlayGameButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrovik.advsdk.fuse.view.WebViewController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/** What the cells of the feed do: open an app, a game or a page, and download an app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h2400dp")
public class FastGameItemTest {

    /**
     * Prefix that every web address the cells open is checked against.
     */
    static final String BASE = "https://dsp.adservice.example/dsp/";

    Application app;
    HorizontalView row;
    RecyclerView cells;

    @Before
    public void setUp() throws Exception {
        app = FastGameTesting.start();
        FastGameFragment tab = FastGameTesting.openTab();
        // Page 0 holds the home feed; false switches pages without a scroll animation.
        tab.viewPager.setCurrentItem(0, false);
        RecyclerView home = (RecyclerView) tab.firstFragment.getView().findViewById(R.id.recycler_view);
        // Six rows is the whole feed; reading the list earlier could find a half-filled one.
        await(() -> home.getChildCount() == 6);
        // the "new games" row: an H5 game, the app 5G赛车, another game, another app
        row = (HorizontalView) home.getChildAt(2);
        cells = row.getRecyclerView();
        await(() -> cells.getChildCount() == 4);
        // Starts made while the tab was built are dropped, so getNextStartedActivity in the tests
        // returns only starts from their own clicks.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        // Clears what the last test below sets, whether or not it passed.
        System.clearProperty("stub.catalogue");
    }

    @Test
    public void cellsOpenTheAppTheGameOrThePageTheyShow() {
        // an app: its detail screen, as an item of the module
        click(cells.getChildAt(1));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals("android.intent.action.PackageDetailActivity", detail.getAction());
        assertEquals("com.fiveg.racing", detail.getStringExtra("detail_id"));
        assertTrue(detail.getBooleanExtra("is_ad", false));
        // These module and item numbers are the same ones the download test expects in the
        // downInfo request body.
        assertEquals(13, detail.getIntExtra("modular_id", 0));
        assertEquals(503, detail.getIntExtra("item_id", 0));

        // an H5 game: its detail page in the web container; its button plays it
        click(cells.getChildAt(0));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewController.class.getName(), page.getComponent().getClassName());
        assertEquals(BASE + "h5/detail/704", page.getStringExtra("url"));
        // The default passed is true, so this only passes if the intent carries an explicit false
        // for the detail page.
        assertEquals(false, page.getBooleanExtra("game", true));
        PlayGameButton play = cells.getChildAt(0).findViewById(R.id.play_game_button);
        assertEquals("秒玩", play.textView.getText().toString());
        click(play);
        Intent game = shadowOf(app).getNextStartedActivity();
        // The play button opens the game address rather than the detail address, with game set to
        // true.
        assertEquals(BASE + "h5/game/704", game.getStringExtra("url"));
        assertEquals(true, game.getBooleanExtra("game", false));
        assertEquals("704", game.getStringExtra("game_id"));
        assertEquals("萌宠农场", game.getStringExtra("title"));

        // the module's "more": its page
        click(row.findViewById(R.id.more_tv));
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(BASE + "h5/page/topic-new", more.getStringExtra("url"));
        assertEquals("新游首发", more.getStringExtra("title"));
    }

    @Test
    public void anAppsButtonDownloadsItWithTheServersDownloadInfoThenInstallsIt() throws Exception {
        PlayGameButton button = cells.getChildAt(1).findViewById(R.id.play_game_button);
        assertEquals("下载", button.textView.getText().toString());
        // Count of downInfo requests before the tap; the request this tap makes is the one at that
        // index.
        int before = StubServer.requests("/dsp/api/app/downInfo").size();
        click(button);
        // The wait ends only when the label has turned to the install text, which comes after the
        // download has finished.
        await(() -> "安装".equals(button.textView.getText().toString()));
        assertEquals(104, button.getState());
        // The recorded request is URL-decoded before its JSON fields are searched.
        String asked = URLDecoder.decode(StubServer.requests("/dsp/api/app/downInfo").get(before), "UTF-8");
        assertTrue(asked, asked.contains("\"pkg_name\":\"com.fiveg.racing\"") && asked.contains("\"modular_id\":13")
                && asked.contains("\"item_id\":503"));
        // The download manager keeps the file path under the app's display name; the file must
        // exist on disk.
        String apk = ComponentManager.getInstance().getDownloadManager().getStringSetting("5G赛车");
        assertTrue(new File(apk).exists());

        // The same button, tapped again, now starts an install: ACTION_VIEW with the package
        // archive MIME type.
        click(button);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void anAppTheServerHasNoDownloadForKeepsItsButton() throws Exception {
        // the ad server no longer knows the app
        JsonObject catalogue = new JsonParser().parse(new FileReader("stubs/catalogue.json")).getAsJsonObject();
        JsonArray apps = catalogue.getAsJsonObject("ads").getAsJsonArray("apps");
        for (JsonElement app : apps) {
            if (app.getAsJsonObject().get("package_name").getAsString().equals("com.fiveg.racing")) {
                apps.remove(app);
                break;
            }
        }
        File changed = File.createTempFile("catalogue", ".json");
        Files.write(changed.toPath(), catalogue.toString().getBytes(StandardCharsets.UTF_8));
        // From here StubServer reads the edited copy; tearDown removes the property.
        System.setProperty("stub.catalogue", changed.getPath());

        PlayGameButton button = cells.getChildAt(1).findViewById(R.id.play_game_button);
        List<String> asked = StubServer.requests("/dsp/api/app/downInfo");
        // the tap shows the wait at once; the server's answer may come back by the next idle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(button.performClick());
        assertEquals("等待中", button.textView.getText().toString());
        // Ends only when a new downInfo request has been recorded and the label has gone back to
        // the download text.
        await(() -> StubServer.requests("/dsp/api/app/downInfo").size() > asked.size()
                && "下载".equals(button.textView.getText().toString()));
        shadowOf(Looper.getMainLooper()).idle();
        // With 10 as the default, a result of 0 shows that a 0 was stored for the package.
        assertEquals(0, ComponentManager.getInstance().getDownloadManager().getIntSetting("com.fiveg.racing", 10));
    }
}
