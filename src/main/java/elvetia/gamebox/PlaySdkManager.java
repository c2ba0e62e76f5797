/*
 * Singleton that loads the native playback library and starts streaming sessions. init stores
 * configuration and, on first use, requests the library archive address with a ZipAddressCallback.
 * downloadLibrary hands the archive to DownloadCallback, which unzips it and calls initPlay to
 * load the .so, initialise Player and notify PlayCallback. play parses the session JSON, checks
 * the fragment, creates a Player and resolves hosts through a HostResolutionTask whose listener
 * carries the play settings. startToPlay then stores those settings in static fields and asks the
 * fragment to connect. Session state is mostly static and shared, while listeners and the fragment
 * belong to the instance.
 */
package elvetia.gamebox;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.gc.brivitor.Player;
import com.brivitor.playsdk.fragment.PlayFragment;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaySdkManager {

    public static String sdkName = "Eplay";
    /**
     * Static, so it outlives the manager instance. It is replaced by each successful play and
     * cleared by destroy.
     */
    public static Player player;//播放核心类

    public static PlaySdkManager instance;
    public Context appContext;

    public File zipFile;
    public File soFile;

    public static String packageName = "com.brivitor.ioslauncher";//将要播放的App包名
    public static String sessionId;
    public static int userId;
    public static String padCode;
    public static GradeLevel gradeLevel = GradeLevel.GRADE_LEVEL_ORDINARY;//画面质量
    public static boolean autoChangeMode = false;//码率模式(true：自动；false:用户)
    public static boolean playType = true;
    public static boolean needReconnect = false;
    public static boolean gradeAuto = false;//是否使用自动连码
    public static EncoderType encoderType = EncoderType.DEFAULT;//编码器类型
    public static ResolutionLevel resolutionLevel = ResolutionLevel.LEVEL_DEFAULT;
    public static int qualityParam = 0;//清晰度档次
    public static int videoWidth = 0;
    public static int videoHeight = 0;
    /**
     * Set by onInitSuccess. Once true, a later init skips the download and reports completion
     * straight away.
     */
    public boolean initialized = false;//确保so库只被加载一次
    /**
     * Reset to null at the start of each successful play and in destroy.
     */
    public static List<String> hostList = null;
    public PlayCallback callback;//初始化回调
    public PlayerCallback playListener;//播放回调
    public CountdownListener mediaListener;//倒计时回调
    public SwitchQualityListener qualityListener;//码率变换回调

    /**
     * 60 * 1000 is 60000 ms for the download, and 60 * 3 * 1000 below is 180000 ms for play.
     */
    public static long downloadTimeoutMs = 60 * 1000;
    public static long playTimeoutMs = 60 * 3 * 1000;

    //播放页面
    public PlayFragment playFragment;

    /**
     * May be called more than once. Network keys are applied only when productKey is non-empty.
     * callback is replaced before the initialized check, so a repeat init notifies the new
     * listener through onInitSuccess. isAuto only sets the debug logging flag here, and isHD
     * chooses which archive the request asks for.
     */
    public void init(Application app, String sdkName, boolean isAuto, PlayCallback listener, String productKey, String requestUrl, String securityKey, boolean isHD) {
        LogUtils.trace("PlaySDK_VERSION :v2.1.3.20180522_shouzhu");
        LogUtils.trace("PlaySDKManager.init");

        appContext = app.getApplicationContext();
        PlaySdkManager.sdkName = sdkName;

        LogUtils.setDebug(isAuto);
        callback = listener;

        if (!TextUtils.isEmpty(productKey)) {
            NetworkManager.setRequestUrl(requestUrl);
            NetworkManager.setSecurityKey(securityKey);
            NetworkManager.setProductKey(productKey);
        }
        if (initialized) {
            LogUtils.info("isInit = true");
            onInitSuccess();
            return;
        }

        // Both files sit in the same app-private directory, because DownloadCallback unzips
        // zipFile into soFile's parent.
        zipFile = new File(appContext.getDir("BriviTorSdk", Context.MODE_PRIVATE).getAbsoluteFile(), "libredfinger_qn.zip");
        soFile = new File(appContext.getDir("BriviTorSdk", Context.MODE_PRIVATE).getAbsoluteFile(), "libredfinger_qn.so");

        requestZipAddress(isHD);
    }

    /**
     * Must run after the archive has been unzipped so that soFile exists. A load failure reports
     * 1005 and stops, and a Player.onInit exception reports 1000. The external log folder is
     * created if it is missing, but a failed mkdirs is only logged and init goes on.
     */
    public final void initPlay() {
        LogUtils.info("");
        try {
            // Throwable is caught because a failed native load raises an Error such as
            // UnsatisfiedLinkError, which an Exception catch would miss. System.load also needs
            // the absolute path.
            System.load(soFile.getAbsolutePath());
        } catch (Throwable t) {
            t.printStackTrace();
            reportError(1005, "");
            return;
        }

        LogUtils.trace("PlaySDKManager.initPlay");
        LogUtils.info("init play start");

        String logPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BriviTor/log/";
        LogUtils.debug("init log folder path :" + logPath);

        File f = new File(logPath);
        if (!f.exists()) {
            if (!f.mkdirs()) {
                LogUtils.debug(logPath + " make dir fail!");
            }
        }

        try {
            // The same folder is passed for both arguments.
            Player.onInit(logPath, logPath);
            onInitSuccess();
        } catch (Exception ex) {
            String errorInfo = "init failed :" + ex.getMessage();
            LogUtils.debug(errorInfo);
            reportError(1000, ex.toString());
        }
    }

    /**
     * Reached both from initPlay and from a repeat init. It marks the library as loaded and then
     * notifies callback.
     */
    public final void onInitSuccess() {
        if (!initialized) {
            initialized = true;
        }
        if (callback != null) {
            callback.onInitComplete();
        }
    }

    /**
     * The archive is written to zipFile, and DownloadCallback handles both the success and the
     * failure.
     */
    public final void downloadLibrary(String dlUrl) {
        LogUtils.trace("start download brivitor.so, dlUrl: " + dlUrl);
        NetworkManager.getInstance().download(dlUrl, zipFile.getAbsolutePath(), new DownloadCallback(this));
    }

    public final void reportError(int errorCode, String errorInfo) {
        // Errors are dropped when no init callback is registered.
        if (callback == null) return;
        callback.onPlayError(errorCode, errorInfo);
    }

    /**
     * The header map is a TreeMap, so its entries iterate in key order. The JSON body picks one of
     * two originType values by isHD, then CryptoUtils hex-encrypts it into bodyParams. The reply
     * goes to ZipAddressCallback.
     */
    public final void requestZipAddress(boolean isHD) {
        TreeMap<String, String> headerMap = new TreeMap<>();
        headerMap.put("appkey", "");
        headerMap.put("nonce", "123");
        headerMap.put("", "2");
        headerMap.put("", "");
        JSONObject obj = new JSONObject();
        try {
            if (isHD) {
                obj.put("originType", "164");
            } else {
                obj.put("originType", "132");
            }
            obj.put("sdkVersion", "2.1.6");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If encryption throws, bodyParam stays null and is still put into the map.
        String bodyParam = null;
        try {
            CryptoUtils encrypt = new CryptoUtils();
            bodyParam = encrypt.encryptToHex(obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        headerMap.put("bodyParams", bodyParam);
        NetworkManager.getInstance().getZipAddr(headerMap, new ZipAddressCallback(this));
    }

    /**
     * Returns an empty string, never null, when zipAddress is absent or reading it throws.
     */
    public final String parseZipField(JSONObject content) {
        String dlUrl = "";
        if (content.has("zipAddress")) {
            try {
                dlUrl = content.getString("zipAddress");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dlUrl;
    }


    /**
     * 获取SDK单例实例.
     *
     * @return 实例对象
     */
    public static PlaySdkManager getInstance() {
        // Created lazily on the first call and kept in the static field afterwards.
        if (null == instance) {
            instance = new PlaySdkManager();
        }
        return instance;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static int getUserId() {
        return userId;
    }

    /**
     * 设置播放页面。
     *
     * @param fragment 播放页面
     */
    public void setPlayFragment(PlayFragment fragment) {
        playFragment = fragment;
    }

    /**
     * 开始播放游戏
     *
     * @param json            session and userId json
     * @param gradeLevel      画面质量
     * @param packageName     包名
     * @param playType        播放类型
     * @param isReconnect     断开后是否重连
     * @param encoderType     编码器类型
     * @param resolutionLevel 视频大小级别
     * @param videoWidth      视频宽
     * @param qualityParam    清晰度档次
     * @param videoHeight     视频高
     */
    public void play(String json, PlaySdkManager.GradeLevel gradeLevel, String packageName, boolean playType, boolean isReconnect, PlaySdkManager.EncoderType encoderType, PlaySdkManager.ResolutionLevel resolutionLevel, int videoWidth, int qualityParam, int videoHeight) {
        // Fails with 10000 when the json lacks sessionId or userId or yields an empty pad code,
        // and with 10001 when no attached fragment is set. Failures go to playListener and are
        // skipped if it is null. On success the pad code is saved in the PADCODE preferences, a
        // new Player is created and host resolution runs with the raw json.
        LogUtils.trace("PlaySDKManager.play :" + packageName + "\t" + gradeLevel.ordinal() + "\t" + playType);
        LogUtils.debug("play start:" + new Date().toString());

        //清除原来的player
        if (player != null) {
            player = null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            sessionId = jsonObject.getString("sessionId");
            userId = jsonObject.getInt("userId");
            padCode = DeviceListParser.getInstance().getFirstPadCode(jsonObject);
        } catch (JSONException e) {
            //json信息不完整，无法播放
            if (playListener != null) {
                playListener.onFailure(new ErrorInfo(10000, "", true, NetworkUtils2.getNetworkState(appContext), 0, 0));
            }
            return;
        }

        if (playFragment == null || !playFragment.isAdded()) {
            if (playListener != null) {
                playListener.onFailure(new ErrorInfo(10001, "当前页面非播放页面!", true, NetworkUtils2.getNetworkState(appContext), 0, 0));
            }
            return;
        }

        // Shows "***" whenever sessionId is non-empty and keeps the empty or null value otherwise.
        // For example, "abc" is logged as "***".
        String maskedSession = TextUtils.isEmpty(sessionId) ? sessionId : "***";
        LogUtils.debug("mSession:" + maskedSession);
        LogUtils.debug("" + padCode);
        LogUtils.debug("" + userId);
        LogUtils.trace("padcode:" + padCode + "\tsession:" + maskedSession + "\tuserid:" + userId);

        if (TextUtils.isEmpty(padCode) || TextUtils.isEmpty(sessionId)) {
            if (playListener != null) {
                playListener.onFailure(new ErrorInfo(10000, "", true, NetworkUtils2.getNetworkState(appContext), 0, 0));
            }
        } else {
            appContext.getSharedPreferences("PADCODE", Context.MODE_PRIVATE).edit().putString("mPadCode", padCode).apply();
            player = new Player(padCode);
            hostList = null;//clean old host list

            //调用接口获取hostList
            AsyncTask<String, Integer, String> task = new HostResolutionTask(new HostPreResolveTask(this, gradeLevel, packageName, playType, isReconnect, encoderType, resolutionLevel, videoWidth, qualityParam, videoHeight));
            LogUtils.trace("HostPreResolution start ...");
            // Each call creates its own single-thread executor for this one task.
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), json);
        }
    }

    /**
     * Needs playFragment to be set, since resetValue is called without a null check. An empty
     * packageName keeps the previous static value, but a null one is stored as null. When the
     * network name is neither "No network" nor "Unknown", the fragment stops and reconnects;
     * otherwise 10002 goes to playListener.
     */
    public final void startToPlay(String json, PlaySdkManager.GradeLevel gradeLevel, String packageName, boolean playType, boolean isReconnect, PlaySdkManager.EncoderType encoderType, PlaySdkManager.ResolutionLevel resolutionLevel, int videoWidth, int qualityParam, int videoHeight) {
        LogUtils.trace("PlaySDKManager startToPlay ...");
        LogUtils.debug(json);
        boolean autoChange = true;
        //自动连码以普通画质开始
        if (gradeLevel == GradeLevel.GRADE_LEVEL_AUTO) {
            gradeAuto = true;
            gradeLevel = GradeLevel.GRADE_LEVEL_ORDINARY;
        } else {
            gradeAuto = false;
            autoChange = false;
        }
        if ("".equals(packageName)) {
            packageName = PlaySdkManager.packageName;
        }
        LogUtils.debug("start packageName:" + packageName);
        PlaySdkManager.gradeLevel = gradeLevel;
        PlaySdkManager.packageName = packageName;
        autoChangeMode = autoChange;
        PlaySdkManager.playType = playType;
        needReconnect = isReconnect;
        PlaySdkManager.encoderType = encoderType;
        PlaySdkManager.resolutionLevel = resolutionLevel;
        PlaySdkManager.videoWidth = videoWidth;
        PlaySdkManager.qualityParam = qualityParam;
        PlaySdkManager.videoHeight = videoHeight;
        playFragment.resetValue();
        String networkName = NetworkUtils2.getNetworkName(appContext);
        if (!networkName.equals("No network") && !networkName.equals("Unknown")) {
            playFragment.stopPlay();
            playFragment.Connect();
            return;
        }
        if (playListener != null) {
            playListener.onFailure(new ErrorInfo(10002, "", true, NetworkUtils2.getNetworkState(appContext), 0, 0));
        }
    }

    public void setPlayType(boolean isPlayType) {
        LogUtils.trace("PlaySDKManager setPlayType ...");
        // The static flag is always updated. A player that already exists receives the new value
        // immediately.
        playType = isPlayType;
        if (playFragment != null) {
            if (player != null) {
                player.setPlayType(isPlayType);
            }
        } else {
            if (player != null) {
                player.setPlayType(isPlayType);
            }
        }
    }

    /**
     * 设置播放回调监听
     *
     * @param playerCallback 回调监听类
     */
    public void setPlayListener(PlayerCallback playerCallback) {
        LogUtils.trace("PlaySDKManager setPlayListener ...");
        // Kept for play's own failures and forwarded to the fragment only if one is set.
        // setPlayFragment does not forward it, so set the fragment first.
        playListener = playerCallback;
        if (playFragment != null) {
            playFragment.setOnRemotePlayFailedListener(playerCallback);
        }
    }

    public void setQualityListener(SwitchQualityListener listener) {
        LogUtils.trace("PlaySDKManager setOnSwitchQualityListener ...");
        LogUtils.debug("setOnSwitchQualityListener");
        // Forwarded to the fragment only if one is already set, as with the play listener.
        qualityListener = listener;
        if (playFragment != null) {
            playFragment.setOnSwitchQualityListener(qualityListener);
        }
    }

    public static int currentQuality = 0;//当前码率挡位
    public static int bitrateFlag = 0;
    public static int bitrateLevel = 0;
    public static int frameLevel = 0;
    public static int pictureLevel = 0;
    public static int soundLevel = 0;
    public static int resolutionIndex = 0;

    /**
     * 切换当前设备的的清晰度
     *
     * @param quality  需要切换的码率对应的挡次
     * @param auto 是否是自动连码
     */
    public void setBitrateMode(int quality, boolean auto) {

        //当前码率已经是所需要切换的码率
        if (currentQuality == quality) return;

        LogUtils.debug("setVideoBitrateMode");
        LogUtils.trace("PlaySDKManager setVideoBitrateMode quality:" + quality + "\tnIsAutoChangeMode:" + auto);
        // autoChangeMode is updated even when there is no player.
        autoChangeMode = auto;

        if (playFragment != null) {
            playFragment.getDisconnectNumber();
            playFragment.getReconnectNumber();
        }
        if (player != null) {
            try {
                // AUTO is mapped to ORDINARY's ordinal before it reaches the player. With the enum
                // order shown, 4 becomes 1, and gradeAuto records that the switch happened. auto
                // is passed as 1 or 0, and qualityParam comes from the last startToPlay.
                if (quality == PlaySdkManager.GradeLevel.GRADE_LEVEL_AUTO.ordinal()) {
                    gradeAuto = true;
                    quality = PlaySdkManager.GradeLevel.GRADE_LEVEL_ORDINARY.ordinal();
                } else {
                    gradeAuto = false;
                }
                player.setupPlay(quality, auto ? 1 : 0, qualityParam);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.debug("setVideoBitrateMode error:" + e.getMessage());
            }
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayer() {
        // Stops playback but keeps the player reference; destroy is what clears it.
        if (player != null) {
            player.stop();
        }
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        // Writes the static field, so every user of PlaySdkManager.player sees the change.
        PlaySdkManager.player = player;
    }

    public PlayerCallback getListener() {
        return playListener;
    }

    public CountdownListener getMediaListener() {
        return mediaListener;
    }

    public SwitchQualityListener getQualityListener() {
        return qualityListener;
    }

    /**
     * Clears the listeners and the host list, then stops and drops the fragment and the player.
     * callback and initialized are kept, so a later init reports completion without reloading the
     * library.
     */
    public void destroy() {
        LogUtils.trace("PlaySDKManager destory");
        LogUtils.debug("destory");
        if (playListener != null) {
            playListener = null;
        }

        if (hostList != null) {
            hostList = null;
        }

        if (mediaListener != null) {
            mediaListener = null;
        }

        if (qualityListener != null) {
            qualityListener = null;
        }

        //释放PlayFragment
        if (playFragment != null) {
            playFragment.stopPlay();
            playFragment = null;
        }

        if (player != null) {
            player.stop();
            player = null;
        }
    }

    public enum EncoderType {
        DEFAULT,//默认输出
        X264,//由X264编码器输出
        VPU//由VPU编码器输出
    }


    /**
     * Order matters: setBitrateMode compares quality with ordinals, and play logs
     * gradeLevel.ordinal().
     */
    public enum GradeLevel {
        GRADE_LEVEL_HD,
        GRADE_LEVEL_ORDINARY,
        GRADE_LEVEL_HS,
        GRADE_LEVEL_LS,
        GRADE_LEVEL_AUTO//支持自动连码
    }

    public enum ResolutionLevel {
        LEVEL_DEFAULT,
        LEVEL_720_1280,
        LEVEL_480_856,
        LEVEL_368_652,
        LEVEL_288_512
    }
}
