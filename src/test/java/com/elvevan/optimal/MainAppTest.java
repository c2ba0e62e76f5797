package com.elvevan.optimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.ComponentManager;
import com.elvevan.component.basecomponent.utils.PrefUtils;
import com.elvevan.downloader.service.DownloaderService;
import com.elvevan.ucservice.UCLoginService;
import com.elvevan.ucservice.UCServiceApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * MainApp, once the user has consented, creates the module Apps and reads the tab menu and the
 * settings from the back end.
 */
@RunWith(RobolectricTestRunner.class)
public class MainAppTest {

    /**
     * A fresh application from Robolectric for each test.
     */
    MainApp app;
    /**
     * Callback names in the order they arrived. waitFor polls this list while the looper runs.
     */
    final List<String> events = new ArrayList<>();

    /**
     * Started once for the whole class, before any test, so every init() has a server to talk to.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void consent() {
        app = (MainApp) RuntimeEnvironment.getApplication();
        // Static code that reads MainApp.instance then sees this test's application, not the one
        // left by an earlier test.
        MainApp.instance = app;
        // Android creates the download service when the downloader binds it; Robolectric is handed it
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloaderService.class),
                Robolectric.buildService(DownloaderService.class).create().get().onBind(null));
        // Both flags are stored before init(), so init() takes the path for a user who has
        // consented.
        PrefUtils.setProtocolAuthorization(app, true);
        PrefUtils.setPrivilegeDescription(app, true);
        // Each callback only records its name; the tests decide which names to wait for.
        app.setListener(new MainApp.ConfigCallback() {
            @Override
            public void onConfigReady() {
                events.add("configReady");
            }

            @Override
            public void onLoadFailed() {
                events.add("loadFailed");
            }

            @Override
            public void onSettingsReady() {
                events.add("settingsReady");
            }
        });
    }

    @After
    public void catalogueBack() {
        // Later tests fall back to the server's default catalogue.
        System.clearProperty("stub.catalogue");
    }

    @Test
    public void readsTheMenuAndTheSettings() {
        app.init();
        // configReady marks the menu as read; the settings and icons are checked after it.
        waitFor(() -> events.contains("configReady"));

        // The shell entry of the catalogue holds the "menu" tabs and the "settings" name/value
        // pairs.
        JsonObject shell = StubServer.catalogue("shell");
        assertEquals(Arrays.asList("newexperience", "game", "video", "personal", "traffic", "app"),
                MainApp.categoryKeys);
        for (JsonElement element : shell.getAsJsonArray("menu")) {
            JsonObject tab = element.getAsJsonObject();
            // Tabs are matched by their seqNo, which is the key of categoriesByType.
            Category category = CategoryConfig.categoriesByType.get(tab.get("seqNo").getAsString());
            assertEquals(tab.get("name").getAsString(), category.getName());
            assertEquals(tab.get("selectedRgb").getAsString(), category.getSelectedRgb());
            assertEquals(tab.get("unSelectedRgb").getAsString(), category.getUnselectedRgb());
        }
        Category game = CategoryConfig.categoriesByType.get("2");
        // The tab icons arrive after configReady, so they need a wait of their own.
        waitFor(() -> game.getSelectedIcon() != null && game.getUnselectedIcon() != null);
        // Menu entry 1 is the tab with seqNo "2", so its name must also be stored under the key
        // "game".
        assertEquals(shell.getAsJsonArray("menu").get(1).getAsJsonObject().get("name").getAsString(),
                AppConfigs.categoryNames.get("game"));

        // No separate wait: settingsReady must already have arrived by the time configReady and
        // the icons did.
        assertTrue(events.contains("settingsReady"));
        assertEquals(isOn(shell, "commentOpenFlag"), AppConfigs.getCommentOpenFlag());
        assertEquals(setting(shell, "miguH5GameZone"), AppConfigs.getMiguH5GameZone());
        assertEquals(isOn(shell, "hotRecommendSearch"), AppConfigs.getHotRecommendSearch());
        assertEquals(isOn(shell, "popUpTheApplicationExitPromptBox"), AppConfigs.getPopUpExitPrompt());
        assertEquals(isOn(shell, "versionUpgradePromptPopsUp"), AppConfigs.getVersionUpgradePrompt());
        assertEquals(isOn(shell, "showTheOpeningPage"), AppConfigs.getShowTheOpeningPage(app));
        assertEquals(isOn(shell, "showAdPages"), AppConfigs.getShowAdPages(app));
        assertEquals(isOn(shell, "showFunctionGuidePage"), AppConfigs.getShowFunctionGuidePage(app));
        assertEquals(isOn(shell, "showTheNewViewCarousel"), AppConfigs.getShowTheNewViewCarousel());
        assertEquals(isOn(shell, "showTheNewPlayCarousel"), AppConfigs.getShowTheNewPlayCarousel());
        // The catalogue gives days and AppConfigs holds milliseconds; for example, 7 days becomes
        // 7 * 24 * 3600 * 1000 = 604800000.
        assertEquals(Long.parseLong(setting(shell, "versionUpgradeReminderCycle")) * 24 * 3600 * 1000L,
                AppConfigs.getVersionUpgradeReminderCycle());
        assertEquals(setting(shell, "contactUs"), AppConfigs.getContactUs());
        assertEquals(Integer.parseInt(setting(shell, "insAdsShowTimEveryDay")), AppConfigs.getInsAdsShowTimEveryDay(app));
        assertEquals(Integer.parseInt(setting(shell, "userBackflowIntervalDay")),
                AppConfigs.getUserBackflowIntervalDay(app));
        assertEquals(isOn(shell, "showZqAd"), AppConfigs.getShowZqAd(app));
    }

    @Test
    public void createsTheModuleAppsOnceConsentIsGiven() {
        // MainApp was created before the consent was stored: no module came up then
        assertNotSame(app, UCServiceApp.getContext());

        // The module Apps are created inside init() itself, so they are checked without waiting.
        app.init();

        assertSame(app, UCServiceApp.getContext());
        assertSame(UCLoginService.getInstance(), ComponentManager.getInstance().getLoginComponent());
        // the config requests init() made are answered before the next test
        waitFor(() -> events.contains("configReady"));
    }

    @Test
    public void leavesAnUnknownSettingAlone() throws Exception {
        // The catalogue holds one tab (seqNo "3") and two settings: nightMode, which MainApp does
        // not know, and contactUs.
        File catalogue = File.createTempFile("catalogue", ".json");
        catalogue.deleteOnExit();
        Files.write(catalogue.toPath(), ("{\"shell\": {\"menu\": [{\"seqNo\": \"3\", \"name\": \"看视频\"}],"
                + " \"settings\": [{\"sysSettingName\": \"nightMode\", \"sysSettingValue\": \"1\"},"
                + " {\"sysSettingName\": \"contactUs\", \"sysSettingValue\": \"在线客服\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.catalogue", catalogue.getPath());
        // The values as they stood before init(), to compare against afterwards.
        List<Object> before = settings();

        app.init();
        waitFor(() -> events.contains("configReady"));

        List<Object> after = settings();
        // contactUs comes first in settings(), so removing index 0 from both lists leaves the
        // values that the unknown nightMode must not have changed.
        assertEquals("在线客服", after.remove(0));
        before.remove(0);
        assertEquals(before, after);
        // seqNo "3" is the only tab, and it is keyed "video".
        assertEquals(Arrays.asList("video"), MainApp.categoryKeys);
    }

    @Test
    public void reportsAFailedMenuRequest() {
        // A file that does not exist, so the menu request fails.
        System.setProperty("stub.catalogue", "no-such-catalogue.json");

        app.init();
        waitFor(() -> events.contains("loadFailed"));

        // A failed menu request reports only loadFailed; neither of the other callbacks fires.
        assertFalse(events.contains("configReady"));
        assertFalse(events.contains("settingsReady"));
    }

    /** Every value MainApp sets from the settings, contactUs first. */
    List<Object> settings() {
        // Copied into an ArrayList because the list returned by Arrays.asList has a fixed size,
        // and the tests call remove(0) on it.
        return new ArrayList<>(Arrays.asList(AppConfigs.getContactUs(), AppConfigs.getCommentOpenFlag(),
                AppConfigs.getMiguH5GameZone(), AppConfigs.getHotRecommendSearch(), AppConfigs.getPopUpExitPrompt(),
                AppConfigs.getVersionUpgradePrompt(), AppConfigs.getShowTheOpeningPage(app),
                AppConfigs.getShowAdPages(app), AppConfigs.getShowFunctionGuidePage(app),
                AppConfigs.getShowTheNewViewCarousel(), AppConfigs.getShowTheNewPlayCarousel(),
                AppConfigs.getVersionUpgradeReminderCycle(), AppConfigs.getInsAdsShowTimEveryDay(app),
                AppConfigs.getUserBackflowIntervalDay(app), AppConfigs.getShowZqAd(app)));
    }

    /**
     * A linear scan of the settings array, where the first entry with the name wins. A name that
     * is missing throws, so a catalogue without an asserted setting fails the test instead of
     * comparing against null.
     */
    static String setting(JsonObject shell, String name) {
        for (JsonElement setting : shell.getAsJsonArray("settings")) {
            if (name.equals(setting.getAsJsonObject().get("sysSettingName").getAsString())) {
                return setting.getAsJsonObject().get("sysSettingValue").getAsString();
            }
        }
        throw new IllegalArgumentException("no setting " + name + " in the catalogue");
    }

    static boolean isOn(JsonObject shell, String name) {
        // Only the exact string "1" counts as on; "0", "true" or any other value counts as off.
        return "1".equals(setting(shell, name));
    }

    /** Runs the main looper until the condition holds, the network answering meanwhile. */
    static void waitFor(BooleanSupplier condition) {
        // A deadline in real time: the server answers on other threads, so the looper's clock
        // cannot stand in for it.
        long until = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > until) {
                throw new AssertionError("timed out");
            }
            // Runs what is already due on the main looper, so callbacks that network threads
            // posted reach the listener.
            ShadowLooper.idleMainLooper();
            try {
                // Gives the network threads real time to answer before the next poll.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
