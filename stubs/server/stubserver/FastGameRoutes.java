/*
 * Serves a game-tab feed and simple H5 pages built from the catalogue's "fastgame" section. The
 * list route first checks the requested tab_id against the tabs and turns each tab's page name
 * into a URL, then builds every module of that tab through modular. modular resolves each item
 * reference with item and renames ranking entries with subItem. Lookups go through find, which
 * scans a catalogue list in order and returns the first match or null. The H5 route renders a
 * minimal page, or a 404 body when the name is unknown.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the mini-game back end of the game tab (com.elvevan.component.fastGame, base
 * https://dsp.adservice.example/dsp/): the tab list with each tab's module feed
 * (api/gameModular/list) and the H5 game pages the feed links to (dsp/h5/...). The download info
 * of the feed's apps (api/app/downInfo) is AdRoutes'; images and videos are AdRoutes' dsp/img and
 * dsp/media.
 * Catalogue section "fastgame": "tabs", "games" (the H5 games), "pages" (other H5 pages) and
 * "modulars" (each on one tab; an item names a game, an app of the "ads" section or a page).
 */
public final class FastGameRoutes {

    static final String BASE = "https://dsp.adservice.example/dsp/";

    public static void register() {
        StubServer.route("/dsp/api/gameModular/list", request -> {
            JsonObject form = request.json();
            int tabId = AdRoutes.data(form).get("tab_id").getAsInt();
            JsonArray tabs = new JsonArray();
            boolean known = false;
            for (JsonElement entry : catalogue().getAsJsonArray("tabs")) {
                JsonObject tab = entry.getAsJsonObject().deepCopy();
                known |= tab.get("tab_id").getAsInt() == tabId;
                if (tab.has("page")) {
                    tab.addProperty("url", BASE + "h5/page/" + tab.remove("page").getAsString());
                }
                tabs.add(tab);
            }
            if (!known) {
                return AdRoutes.status(1, "no such tab");
            }
            JsonArray modulars = new JsonArray();
            for (JsonElement entry : catalogue().getAsJsonArray("modulars")) {
                JsonObject modular = entry.getAsJsonObject();
                if (modular.get("tab_id").getAsInt() == tabId) {
                    modulars.add(modular(modular));
                }
            }
            JsonObject data = new JsonObject();
            data.add("modular_list", modulars);
            data.add("tabs", tabs);
            JsonObject answer = AdRoutes.status(0, "success");
            answer.add("data", data);
            return answer;
        });
        // a game: h5/game/ID (play) or h5/detail/ID; any other page: h5/page/NAME
        StubServer.route("/dsp/h5/*", request -> {
            String[] parts = request.path.substring("/dsp/h5/".length()).split("/");
            JsonObject entry = parts[0].equals("page") ? find("pages", "page", parts[1]) : find("games", "id", parts[1]);
            if (entry == null) {
                return "<html><body><h1>404</h1></body></html>";
            }
            String name = entry.get("name").getAsString();
            String text = parts[0].equals("game") ? "开始游戏" : entry.has("word") ? entry.get("word").getAsString() : "";
            return "<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1><p>" + text
                    + "</p></body></html>";
        });
    }

    /** A module as the feed sends it: its settings and its items in full. */
    static JsonObject modular(JsonObject entry) throws Exception {
        JsonObject modular = new JsonObject();
        for (String key : new String[]{"modular_id", "type", "title"}) {
            modular.add(key, entry.get(key));
        }
        for (String flag : new String[]{"show_title", "show_more", "show_install", "show_first_pub"}) {
            modular.addProperty(flag, entry.has(flag) && entry.get(flag).getAsBoolean());
        }
        if (entry.has("more")) {
            modular.addProperty("modula_url", BASE + "h5/page/" + entry.get("more").getAsString());
        }
        JsonArray items = new JsonArray();
        for (JsonElement ref : entry.getAsJsonArray("items")) {
            JsonObject item = item(ref.getAsJsonObject());
            if (ref.getAsJsonObject().has("sub")) {
                JsonArray subs = new JsonArray();
                for (JsonElement sub : ref.getAsJsonObject().getAsJsonArray("sub")) {
                    subs.add(subItem(item(sub.getAsJsonObject())));
                }
                item.add("sub_item_list", subs);
            }
            items.add(item);
        }
        modular.add("item_list", items);
        JsonArray items2 = new JsonArray();
        if (entry.has("items2")) {
            for (JsonElement ref : entry.getAsJsonArray("items2")) {
                JsonObject item = item(ref.getAsJsonObject());
                JsonObject item2 = new JsonObject();
                for (String key : new String[]{"item_id", "type", "item_name", "item_url", "item_cover_url"}) {
                    item2.add(key, item.get(key));
                }
                items2.add(item2);
            }
        }
        modular.add("item_list2", items2);
        return modular;
    }

    /** An item: {"game": ID} an H5 game, {"app": PACKAGE} an app of the ad server, {"page": NAME} a page. */
    static JsonObject item(JsonObject ref) throws Exception {
        JsonObject item = new JsonObject();
        if (ref.has("game")) {
            JsonObject game = find("games", "id", ref.get("game").getAsString());
            int id = game.get("id").getAsInt();
            item.addProperty("type", "h5game");
            item.addProperty("item_id", id);
            item.addProperty("item_app_id", id);
            item.add("item_name", game.get("name"));
            item.add("item_app_name", game.get("name"));
            item.add("item_in_a_word", game.get("word"));
            item.add("item_star", game.get("star"));
            item.add("item_cat", game.get("cat"));
            item.add("item_tags", game.get("tags"));
            item.add("first_public", game.get("first_public"));
            item.add("has_gift", game.get("gift"));
            item.add("has_video", game.get("video"));
            if (game.get("video").getAsBoolean()) {
                item.addProperty("video_url", BASE + "media/game-" + id + ".mp4");
            }
            item.addProperty("item_url", BASE + "h5/game/" + id);
            item.addProperty("item_detail_url", BASE + "h5/detail/" + id);
            item.addProperty("item_icon_url", BASE + "img/game-icon-" + id + ".png");
            item.addProperty("item_cover_url", BASE + "img/game-cover-" + id + ".png");
        } else if (ref.has("app")) {
            JsonObject app = AdRoutes.app(ref.get("app").getAsString());
            item.addProperty("type", "app");
            item.add("item_id", app.get("app_id"));
            item.add("item_name", app.get("name"));
            item.add("item_app_name", app.get("name"));
            item.add("item_pkg", app.get("package_name"));
            item.add("item_version_code", app.get("version_code"));
            item.add("item_version_name", app.get("version_name"));
            item.addProperty("item_size", AdRoutes.apk(app.get("package_name").getAsString()).length);
            item.addProperty("item_down_count", AdRoutes.downloads(app));
            item.add("item_icon_url", app.get("icon_url"));
            item.addProperty("item_cover_url", BASE + "img/app-cover-" + app.get("app_id").getAsInt() + ".png");
            item.add("item_in_a_word", app.get("app_in_a_word"));
        } else {
            JsonObject page = find("pages", "page", ref.get("page").getAsString());
            item.addProperty("type", "h5");
            item.add("item_name", page.get("name"));
            item.addProperty("item_url", BASE + "h5/page/" + page.get("page").getAsString());
            item.addProperty("item_cover_url", BASE + "img/page-" + page.get("page").getAsString() + ".png");
        }
        if (ref.has("rank")) {
            JsonObject rank = find("pages", "page", ref.get("rank").getAsString());
            item.add("rank_tag", rank.get("name"));
            item.addProperty("rank_url", BASE + "h5/page/" + rank.get("page").getAsString());
        }
        return item;
    }

    /** A ranking's entry, under the names of the sub-item list. */
    static JsonObject subItem(JsonObject item) {
        JsonObject sub = new JsonObject();
        String[][] names = {{"type", "type"}, {"item_id", "item_id"}, {"item_app_id", "item_app_id"},
                {"item_name", "item_name"}, {"app_name", "item_app_name"}, {"app_pkg", "item_pkg"},
                {"icon_url", "item_icon_url"}, {"in_a_word", "item_in_a_word"}, {"item_url", "item_url"},
                {"item_detail_url", "item_detail_url"}, {"item_star", "item_star"}, {"has_gift", "has_gift"},
                {"version_code", "item_version_code"}, {"version_name", "item_version_name"}, {"app_size", "item_size"}};
        for (String[] name : names) {
            if (item.has(name[1])) {
                sub.add(name[0], item.get(name[1]));
            }
        }
        return sub;
    }

    static JsonObject find(String list, String key, String value) {
        for (JsonElement entry : catalogue().getAsJsonArray(list)) {
            if (entry.getAsJsonObject().get(key).getAsString().equals(value)) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject catalogue() {
        return StubServer.catalogue("fastgame");
    }

    private FastGameRoutes() {
    }
}
