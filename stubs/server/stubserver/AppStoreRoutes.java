/*
 * Builds the store's answers on demand from two catalogue sections. Each module is a copy of its
 * catalogue entry whose "items" are swapped for an "item_list". For type 0 that list is the first
 * category's ranking; otherwise each entry is merged over the DSP app it names. Rankings look
 * every package up through AdRoutes and sort by AdRoutes.downloads, highest first. Search matches
 * a non-empty keyword from the path against app names without regard to case.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app store's back ends (appprogram ApiClient): the modular page and the category rankings
 * of the DSP (api-one.example/dsp, whose apps and download info are AdRoutes'), over the
 * catalogue's "appstore" section, and the app search of the 5gmobile-ws back end
 * (api-two.example:8099) over the apps of NewExperienceRoutes. A module names its apps by
 * package; the weekly ranking (type 0) and a category's ranking put the most downloaded first.
 */
public final class AppStoreRoutes {

    public static void register() {
        StubServer.route("/dsp/api/appModular/list", request -> {
            JsonObject store = catalogue();
            JsonArray categories = new JsonArray();
            for (JsonElement c : store.getAsJsonArray("cat_list")) {
                JsonObject category = new JsonObject();
                category.add("cat_id", c.getAsJsonObject().get("cat_id"));
                category.add("cat_name", c.getAsJsonObject().get("cat_name"));
                categories.add(category);
            }
            JsonArray modulars = new JsonArray();
            for (JsonElement m : store.getAsJsonArray("modular_list")) {
                JsonObject modular = m.getAsJsonObject().deepCopy();
                JsonArray items = new JsonArray();
                if (modular.get("type").getAsInt() == 0) {
                    items = ranking(store.getAsJsonArray("cat_list").get(0).getAsJsonObject());
                } else {
                    for (JsonElement item : modular.getAsJsonArray("items")) {
                        items.add(item(item.getAsJsonObject()));
                    }
                }
                modular.remove("items");
                modular.add("item_list", items);
                modulars.add(modular);
            }
            JsonObject answer = AdRoutes.status(0, "success");
            answer.add("cat_list", categories);
            answer.add("modular_list", modulars);
            return answer;
        });
        StubServer.route("/dsp/api/appModular/rankSearch", request -> {
            int catId = AdRoutes.data(request.json()).get("cat_id").getAsInt();
            for (JsonElement c : catalogue().getAsJsonArray("cat_list")) {
                if (c.getAsJsonObject().get("cat_id").getAsInt() == catId) {
                    JsonObject answer = AdRoutes.status(0, "success");
                    answer.add("item_list", ranking(c.getAsJsonObject()));
                    return answer;
                }
            }
            return AdRoutes.status(1, "no such category");
        });
        StubServer.route(NewExperienceRoutes.API + "appInfo/getOurPalmAppInfoList/*", request -> {
            String keyword = request.path.substring(request.path.lastIndexOf('/') + 1).toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement e : NewExperienceRoutes.catalogue().getAsJsonArray("apps")) {
                JsonObject app = e.getAsJsonObject();
                if (!keyword.isEmpty() && NewExperienceRoutes.string(app, "appName").toLowerCase().contains(keyword)) {
                    JsonObject info = NewExperienceRoutes.detail(app).getAsJsonObject("appInfoDetail");
                    JsonObject result = new JsonObject();
                    result.add("appName", app.get("appName"));
                    result.add("appDetailedIntroduction", info.get("appDetailedIntroduction"));
                    result.add("appLogoIdUrl", info.get("appLogoIdUrl"));
                    result.add("appPackageName", info.get("appPackageName"));
                    found.add(result);
                }
            }
            return StubServer.ok(found);
        });
    }

    /** A module's item: a DSP app's (named by package_name) with the entry's own fields over it. */
    static JsonObject item(JsonObject entry) throws Exception {
        JsonObject item = entry.has("package_name")
                ? AdRoutes.item(AdRoutes.app(entry.get("package_name").getAsString())) : new JsonObject();
        for (Map.Entry<String, JsonElement> field : entry.entrySet()) {
            if (!field.getKey().equals("package_name")) {
                item.add(field.getKey(), field.getValue());
            }
        }
        return item;
    }

    /** A category's apps, the most downloaded first. */
    static JsonArray ranking(JsonObject category) throws Exception {
        List<JsonObject> apps = new ArrayList<>();
        for (JsonElement pkg : category.getAsJsonArray("packages")) {
            apps.add(AdRoutes.app(pkg.getAsString()));
        }
        apps.sort((a, b) -> Integer.compare(AdRoutes.downloads(b), AdRoutes.downloads(a)));
        JsonArray items = new JsonArray();
        for (JsonObject app : apps) {
            JsonObject item = AdRoutes.item(app);
            item.add("item_in_a_word", app.get("app_in_a_word"));
            items.add(item);
        }
        return items;
    }

    static JsonObject catalogue() {
        return StubServer.catalogue("appstore");
    }

    private AppStoreRoutes() {
    }
}
