/*
 * Application entry that, once the user has seen the privilege notice and accepted the protocol,
 * starts shared services, fires two server queries and then initializes every module listed in
 * AppConfigs.moduleClassNames. The category response is parsed into Category objects and pushed
 * into CategoryConfig, and the setting response is parsed into AppConfigs values. Two static flags
 * track which response has been parsed. The static ConfigCallback listener gets onConfigReady only
 * when both flags are true, from whichever parse finishes last. A failed category request reports
 * onLoadFailed.
 */
package com.elvevan.optimal;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.BaseApp;
import com.elvevan.component.basecomponent.api.ApiService;
import com.elvevan.component.basecomponent.api.ResponseCallback;
import com.elvevan.component.basecomponent.observers.ProgressObserver;
import com.elvevan.component.basecomponent.utils.EventUtils;
import com.elvevan.component.basecomponent.utils.HttpUtils;
import com.elvevan.component.basecomponent.utils.LogUtils;
import com.elvevan.component.basecomponent.utils.PrefUtils;
import com.elvevan.component.basecomponent.utils.SystemUtils;
import com.elvevan.videocategory.net.CmdcNetClient;
import com.google.gson.JsonObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainApp extends BaseApp {
    /**
     * Recorded before any query is sent, so the setting parser can pass it to the AppConfigs
     * setters that take a context.
     */
    public static MainApp instance;

    /**
     * Ordered category keys, cleared and refilled by CategoryConfig on each non-empty update.
     */
    public static final ArrayList<String> categoryKeys = new ArrayList<String>();

    /**
     * Each flag is reset to false when its query is sent and set true only after its response
     * parses with resultCode 0; onConfigReady requires both.
     */
    public static boolean categoryReady;
    public static boolean settingReady;
    public static ConfigCallback listener;
    /**
     * Created when MainApp is first loaded; the no-argument Handler constructor binds it to that
     * thread's Looper, where the delayed category update runs.
     */
    public static Handler handler = new CategoryHandler();

    public static MainApp getInstance() {
        return instance;
    }

    public static ConfigCallback getListener() {
        return listener;
    }

    /**
     * onConfigReady fires once both responses have parsed, onSettingsReady after every successful
     * setting parse, and onLoadFailed only when the category request itself fails.
     */
    public interface ConfigCallback {
        void onConfigReady();

        void onLoadFailed();

        void onSettingsReady();
    }

    public final void initBasics() {

    }

    public final void initSettings() {

    }

    @Override
    public void initBusinessModules(Application app) {
        LogUtils.debug("app init");
        // Only the first call records the instance; later calls leave it in place.
        if (instance == null) {
            instance = this;
        }
        // Nothing starts until both consent preferences are set: no queries are sent and no
        // modules are initialized. Calling init() later runs the same check again.
        if (PrefUtils.isPrivilegeDescriptionShown(app) && PrefUtils.isProtocolAuthorized(app)) {
            LogUtils.debug("app init start...");
            initComponents();

            // instantiate each module's BaseApp by class name and init it
            for (String cn : AppConfigs.moduleClassNames) {
                try {
                    // Each module needs a public no-argument constructor. Reflection failures are
                    // printed and the loop moves on, so one bad entry does not stop the others.
                    // Exceptions thrown inside a module's constructor arrive wrapped as
                    // InvocationTargetException.
                    BaseApp baseApp = (BaseApp) Class.forName(cn).getConstructor().newInstance();
                    baseApp.initBusinessModules(app);
                } catch (ClassNotFoundException ignore) {
                    ignore.printStackTrace();
                } catch (IllegalAccessException ignore) {
                    ignore.printStackTrace();
                } catch (InstantiationException ignore) {
                    ignore.printStackTrace();
                } catch (NoSuchMethodException ignore) {
                    ignore.printStackTrace();
                } catch (InvocationTargetException ignore) {
                    ignore.printStackTrace();
                }
            }
        }
    }

    @Override
    public void initOptionalModules(Application application) {

    }

    public void init() {
        initBusinessModules(this);
    }

    public final void initComponents() {
        initBasics();
        // Sends the setting and category requests before the remaining services are set up; their
        // responses are handled asynchronously through ConfigResponseCallback.
        querySysSettings();
        initSettings();
        SystemUtils.initDensity(getApplicationContext());
        new CmdcNetClient(getApplicationContext());
        initCrashReport();
        registerWechat();
        com.uuzuche.lib_zxing.activity.ZXingLibrary.initDisplayOpinion(this);    // 初始化扫码组件
    }


    public final void initCrashReport() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    public final void registerWechat() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.debug("onCreate...MainApp");
        SystemUtils.checkSignature(getApplicationContext());
    }

    /**
     * Routes a response body to the category or setting parser by convertType, and any other
     * convertType is ignored. The context is held weakly so a pending request does not keep it
     * alive.
     */
    private static class ConfigResponseCallback implements ResponseCallback {
        public int convertType; // 0 category config, 1 setting config
        public WeakReference<Context> context;

        public ConfigResponseCallback(Context context, int convertType) {
            this.context = new WeakReference<Context>(context);
            this.convertType = convertType;
        }

        @Override
        public void getResponseBody(ResponseBody responseBody) {
            switch (convertType) {
                case 0:
                    convertCategory(responseBody, context);
                    break;
                case 1:
                    convertSetting(responseBody);
                    break;
            }
        }

        @Override
        public void getResponseBodyError(String msg) {
            LogUtils.error("getResponseBodyError()..msg:" + msg + " --convertType:" + convertType);
            // Only a failed category request reaches the listener. A failed setting request is
            // just logged and leaves settingReady false, so onConfigReady cannot fire for this
            // round.
            if (convertType == 0 && getListener() != null) {
                getListener().onLoadFailed();
            }
        }
    }


    public final void queryCategoryConfig() {
        // Cleared before sending so a pending request cannot pair with the state left by an
        // earlier round and trigger onConfigReady early.
        categoryReady = false;
        ApiService apiService = HttpUtils.getRetrofit("http://api.example:8099/5gmobile-ws/").create(ApiService.class);
        JsonObject param = new JsonObject();
        param.addProperty("modelType", Build.MODEL);
        param.addProperty("appVersion", SystemUtils.getVersionName(MainApp.this));
        // convertType 0 makes the callback hand the body to parseCategoryConfig.
        HttpUtils.request(apiService.getClientMenuList(param), new ProgressObserver(new ConfigResponseCallback(this, 0)));
    }

    public final void querySettingConfig() {
        settingReady = false;
        ApiService apiService = HttpUtils.getRetrofit("http://api.example:8099/5gmobile-ws/").create(ApiService.class);
        JsonObject param = new JsonObject();
        param.addProperty("sysSettingName", "");
        param.addProperty("modelType", Build.MODEL);
        param.addProperty("applicationVersion", SystemUtils.getVersionName(MainApp.this));
        HttpUtils.request(apiService.getSysSettingList(param), new ProgressObserver(new ConfigResponseCallback(this, 1)));
    }

    public void querySysSettings() {
        LogUtils.debug("querySysSettingData()...");
        // The setting query is sent first, but the two responses may be parsed in either order;
        // the readiness flags make that order irrelevant.
        querySettingConfig();
        queryCategoryConfig();
    }

    public static void convertCategory(ResponseBody responseBody, WeakReference<Context> context) {
        parseCategoryConfig(responseBody, context);
    }

    public static void convertSetting(ResponseBody responseBody) {
        parseSettingConfig(responseBody);
    }

    /**
     * Reads the whole body as one JSON object and, for resultCode 0, builds one Category per
     * element of data, copying only the fields present. Any other resultCode is logged and leaves
     * categoryReady false. IO and JSON errors are printed and likewise leave it false, with no
     * listener call.
     */
    public static void parseCategoryConfig(ResponseBody responseBody, WeakReference<Context> context) {
        LogUtils.debug("convert2CategoryConfig..getResponseBody()..complete");
        try {
            String result = responseBody.string();
            JSONObject json = new JSONObject(result);
            int resultCode = json.getInt("resultCode");
            if (resultCode == 0) { // success
                JSONArray jsonArray = json.getJSONArray("data");
                JSONObject jsonObject;
                ArrayList<Category> categories = new ArrayList<Category>();
                Category category;
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    category = new Category();
                    if (jsonObject.has("name")) {
                        category.setName(jsonObject.getString("name"));
                    }

                    if (jsonObject.has("seqNo")) {
                        category.setSeqNo(jsonObject.getString("seqNo"));
                    }

                    if (jsonObject.has("selectedRgb")) {
                        category.setSelectedRgb(jsonObject.getString("selectedRgb"));
                    }

                    if (jsonObject.has("unSelectedRgb")) {
                        category.setUnselectedRgb(jsonObject.getString("unSelectedRgb"));
                    }
                    // Icons load only while the context is still reachable and both image URLs are
                    // non-empty. The targets write into this same Category object whenever Glide
                    // delivers, which can be after it was added to the list and to CategoryConfig.
                    if (context != null && context.get() != null) {
                        if (jsonObject.has("selectedImgUrl") && jsonObject.has("unSelectedImgUrl") && !TextUtils.isEmpty(jsonObject.getString("selectedImgUrl")) && !TextUtils.isEmpty(jsonObject.getString("unSelectedImgUrl"))) {
                            Glide.with(context.get()).load(jsonObject.getString("selectedImgUrl")).into(new SelectedIconTarget(category));
                            Glide.with(context.get()).load(jsonObject.getString("unSelectedImgUrl")).into(new UnselectedIconTarget(category));
                        }
                    }
                    LogUtils.debug("convert2CategoryConfig..getResponseBody()..type:" + category.getSeqNo());
                    categories.add(category);
                }
                // The flag is set before the readiness check below; if settings were already
                // parsed, this is where onConfigReady fires.
                categoryReady = true;
                CategoryConfig.updateCategories(categories);
                if (getListener() != null && categoryReady && settingReady) {
                    getListener().onConfigReady();
                }
                // The same list is posted as what 0, and CategoryHandler reruns updateCategories
                // with it about 500 ms later on the handler's thread.
                Message message = Message.obtain();
                message.what = 0;
                message.obj = categories;
                handler.sendMessageDelayed(message, 500);
            } else {
                LogUtils.error("convert2CategoryConfig()..result:" + result);
            }
        } catch (IOException ignore) {
            ignore.printStackTrace();
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Walks data and matches each element's sysSettingName against known names, storing its
     * sysSettingValue through the matching AppConfigs setter. Elements with other names or no
     * value are skipped. The checks are independent, so each element is tested against every name.
     */
    public static void parseSettingConfig(ResponseBody responseBody) {
        LogUtils.debug("convert2SettingConfig..getResponseBody()..complete");
        try {
            String result = responseBody.string();
            JSONObject json = new JSONObject(result);
            int resultCode = json.getInt("resultCode");
            if (resultCode == 0) { // success
                JSONArray jsonArray = json.getJSONArray("data");
                JSONObject jsonObject;
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("sysSettingName") && "commentOpenFlag".equals(jsonObject.getString("sysSettingName")) && jsonObject.has("sysSettingValue")) {
                        AppConfigs.setCommentOpenFlag(jsonObject.getString("sysSettingValue"));
                        LogUtils.debug("convert2SysSettingConfig..commentOpenFlag:" + AppConfigs.getCommentOpenFlag());
                    }
                    if (jsonObject.has("sysSettingName") && "miguH5GameZone".equals(jsonObject.getString("sysSettingName")) && jsonObject.has("sysSettingValue")) {
                        AppConfigs.setMiguH5GameZone(jsonObject.getString("sysSettingValue"));
                        LogUtils.debug("convert2SysSettingConfig..miguH5GameZone:" + AppConfigs.getMiguH5GameZone());
                    }
                    if (jsonObject.has("sysSettingName") && "minWifiSize".equals(jsonObject.getString("sysSettingName")) && jsonObject.has("sysSettingValue")) {
                        // The value is read as an integer, and only a positive one is passed on:
                        // for "10" the call receives 20 and 10.
                        int minWifiVideoSizeMB = Integer.parseInt(jsonObject.getString("sysSettingValue"));
                        LogUtils.debug("convert2SysSettingConfig..minWifiSize:" + jsonObject.getString("sysSettingValue"));
                        if (minWifiVideoSizeMB > 0) {
                            EventUtils.logPageDuration(minWifiVideoSizeMB * 2, minWifiVideoSizeMB);
                        }
                    }
                    if (jsonObject.has("sysSettingName") && "hotRecommendSearch".equals(jsonObject.getString("sysSettingName")) && jsonObject.has("sysSettingValue")) {
                        AppConfigs.setHotRecommendSearch(jsonObject.getString("sysSettingValue"));
                        LogUtils.debug("convert2SysSettingConfig..hotRecommendSearch:" + AppConfigs.getHotRecommendSearch());
                    }
                    if (jsonObject.has("sysSettingName") && "popUpTheApplicationExitPromptBox".equals(jsonObject.getString("sysSettingName")) && jsonObject.has("sysSettingValue")) {
                        AppConfigs.setPopUpExitPrompt(jsonObject.getString("sysSettingValue"));
                        LogUtils.debug("convert2SysSettingConfig..popUpTheApplicationExitPromptBox:" + AppConfigs.getPopUpExitPrompt());
                    }
                    if (jsonObject.has("sysSettingName") && "versionUpgradePromptPopsUp".equals(jsonObject.getString("sysSettingName")) && jsonObject.has("sysSettingValue")) {
                        AppConfigs.setVersionUpgradePrompt(jsonObject.getString("sysSettingValue"));
                        LogUtils.debug("convert2SysSettingConfig..versionUpgradePromptPopsUp:" + AppConfigs.getVersionUpgradePrompt());
                    }
                    if (jsonObject.has("sysSettingName") && "showTheOpeningPage".equals(jsonObject.getString("sysSettingName")) && jsonObject.has("sysSettingValue")) {
                        // These setters also take the application instance, which
                        // initBusinessModules recorded before any request was sent.
                        AppConfigs.setShowTheOpeningPage(jsonObject.getString("sysSettingValue"), getInstance());
                        LogUtils.debug("convert2SysSettingConfig..showTheOpeningPage:" + AppConfigs.getShowTheOpeningPage(getInstance()));
                    }
                    if (jsonObject.has("sysSettingName") && "showAdPages".equals(jsonObject.getString("sysSettingName")) && jsonObject.has("sysSettingValue")) {
                        AppConfigs.setShowAdPages(jsonObject.getString("sysSettingValue"), getInstance());
                        LogUtils.debug("convert2SysSettingConfig..showAdPages:" + AppConfigs.getShowAdPages(getInstance()));
                    }
                    if (jsonObject.has("sysSettingName") && "showFunctionGuidePage".equals(jsonObject.getString("sysSettingName")) && jsonObject.has("sysSettingValue")) {
                        AppConfigs.setShowFunctionGuidePage(jsonObject.getString("sysSettingValue"), getInstance());
                        LogUtils.debug("convert2SysSettingConfig..showFunctionGuidePage:" + AppConfigs.getShowFunctionGuidePage(getInstance()));
                    }
                    if (jsonObject.has("sysSettingName") && "showTheNewViewCarousel".equals(jsonObject.getString("sysSettingName")) && jsonObject.has("sysSettingValue")) {
                        AppConfigs.setShowTheNewViewCarousel(jsonObject.getString("sysSettingValue"));
                        LogUtils.debug("convert2SysSettingConfig..showTheNewViewCarousel:" + AppConfigs.getShowTheNewViewCarousel());
                    }
                    if (jsonObject.has("sysSettingName") && "showTheNewPlayCarousel".equals(jsonObject.getString("sysSettingName")) && jsonObject.has("sysSettingValue")) {
                        AppConfigs.setShowTheNewPlayCarousel(jsonObject.getString("sysSettingValue"));
                        LogUtils.debug("convert2SysSettingConfig..showTheNewPlayCarousel:" + AppConfigs.getShowTheNewPlayCarousel());
                    }
                    if (jsonObject.has("sysSettingName") && "versionUpgradeReminderCycle".equals(jsonObject.getString("sysSettingName")) && jsonObject.has("sysSettingValue")) {
                        AppConfigs.setVersionUpgradeReminderCycle(jsonObject.getString("sysSettingValue"));
                        LogUtils.debug("convert2SysSettingConfig..versionUpgradeReminderCycle:" + AppConfigs.getVersionUpgradeReminderCycle());
                    }
                    if (jsonObject.has("sysSettingName") && "contactUs".equals(jsonObject.getString("sysSettingName")) && jsonObject.has("sysSettingValue")) {
                        AppConfigs.setContactUs(jsonObject.getString("sysSettingValue"));
                        LogUtils.debug("convert2SysSettingConfig..contactUs:" + AppConfigs.getContactUs());
                    }
                    if (jsonObject.has("sysSettingName") && "insAdsShowTimEveryDay".equals(jsonObject.getString("sysSettingName")) && jsonObject.has("sysSettingValue")) {
                        AppConfigs.setInsAdsShowTimEveryDay(jsonObject.getString("sysSettingValue"), getInstance());
                        LogUtils.debug("convert2SysSettingConfig..insAdsShowTimEveryDay:" + AppConfigs.getInsAdsShowTimEveryDay(getInstance()));
                    }
                    if (jsonObject.has("sysSettingName") && "userBackflowIntervalDay".equals(jsonObject.getString("sysSettingName")) && jsonObject.has("sysSettingValue")) {
                        AppConfigs.setUserBackflowIntervalDay(jsonObject.getString("sysSettingValue"), getInstance());
                        LogUtils.debug("convert2SysSettingConfig..userBackflowIntervalDay:" + AppConfigs.getUserBackflowIntervalDay(getInstance()));
                    }
                    if (jsonObject.has("sysSettingName") && "showZqAd".equals(jsonObject.getString("sysSettingName")) && jsonObject.has("sysSettingValue")) {
                        AppConfigs.setShowZqAd(jsonObject.getString("sysSettingValue"), getInstance());
                        LogUtils.debug("convert2SysSettingConfig..showZqAd:" + AppConfigs.getShowZqAd(getInstance()));
                    }
                }
                // Set only after the whole array is processed. onSettingsReady then fires on every
                // successful parse, whatever the category state.
                settingReady = true;
                if (getListener() != null && categoryReady && settingReady) {
                    getListener().onConfigReady();
                }
                if (getListener() != null) {
                    getListener().onSettingsReady();
                }
            } else {
                LogUtils.error("convert2SettingConfig()..result:" + result);
            }
        } catch (IOException ignore) {
            ignore.printStackTrace();
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Stores into the static field, so one listener serves the whole process and a new one
     * replaces the previous one; callbacks arriving while it is null are dropped.
     */
    public void setListener(ConfigCallback listener) {
        MainApp.listener = listener;
    }

}
