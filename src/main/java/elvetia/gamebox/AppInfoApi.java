/*
 * Fetches one app's details from the backend and maps the JSON into a GameInfo2. fetchGameInfo
 * builds a query from the app id and the URL-encoded device id, sends it through
 * HttpRequestHelper, takes the first entry of response.apps and hands it to parseGameInfo. Every
 * failure along the way becomes a null result rather than an exception.
 */
package elvetia.gamebox;

import android.content.Context;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoApi {
    /**
     * Returns null when the request fails, the body is not JSON, "response" or "apps" is absent,
     * or the array is empty. When several apps come back, only index 0 is parsed.
     */
    public static GameInfo2 fetchGameInfo(Context context, int appId) {
        try {
            String url = ApiConfig.API_URL + "/apps";
            String cuid = URLEncoder.encode(DeviceIdProvider.getCuid(context));
            String params = "appid=" + appId + "&cuid=" + cuid;
            String receive = HttpRequestHelper.requestWithQuery(context, url, params);
            JSONObject apps = new JSONObject(receive).optJSONObject("response");
            JSONArray array = apps.getJSONArray("apps");
            if (array != null && array.length() > 0) {
                JSONObject json = array.getJSONObject(0);
                return parseGameInfo(json);
            }
        } catch (Exception ignored) {
        }
        return null;
    }


    /**
     * Uses opt getters, so absent keys fall back to 0 or an empty string instead of throwing. A
     * JSONException from the carousel loop still returns the partly filled object: fields set
     * before it are kept, and snapshotUrls stays null.
     */
    public static GameInfo2 parseGameInfo(JSONObject jsonObject) {
        GameInfo2 info = new GameInfo2();
        try {
            info.setGameId(jsonObject.optInt(""));
            info.setPackageName(jsonObject.optString("pkgName"));
            info.setName(jsonObject.optString("name"));
            info.setSize(jsonObject.optInt("size"));
            info.setIconUrl(jsonObject.optString("logo"));
            info.setBannerUrl(jsonObject.optString("banner"));
            info.setDescription(jsonObject.optString("intro"));
            info.setDownloadUrl(jsonObject.optString("downloadUrl"));
            info.setPlayCount(jsonObject.optInt("launchCount"));
            info.setTotalTime(jsonObject.optInt("totalTime"));
            info.setUsedTime(jsonObject.optInt("usedTime"));
            info.setLogoUrl(jsonObject.optString("demoPkgName"));

            //扩展字段
            JSONArray snapshotJsonArr = jsonObject.optJSONArray("appCarousel");
            // snapshotUrls is left null, not set to an empty list, when the carousel is absent or
            // has no entries.
            if (snapshotJsonArr != null && snapshotJsonArr.length() > 0) {
                List<String> snapshotUrls = new ArrayList<>();
                String snapshotUrl;
                for (int i = 0; i < snapshotJsonArr.length(); i++) {
                    snapshotUrl = snapshotJsonArr.getString(i);
                    snapshotUrls.add(snapshotUrl);
                }
                info.setSnapshotUrls(snapshotUrls);
            }

        } catch (JSONException e) {
            return info;
        }

        return info;
    }
}
