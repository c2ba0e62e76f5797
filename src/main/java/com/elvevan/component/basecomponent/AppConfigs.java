/*
 * Holds the switches and values the server sends, each as a raw string, and turns them into typed
 * answers. Setters store the string unchanged; getters convert it, with isOn treating only "1" as
 * true and number parsing a long with a fallback. Settings kept only in static fields are lost
 * when the process ends, and they read as off or absent until their setter runs again. The
 * preference-backed ones survive restarts and fall back to a default of their own when never
 * written.
 */
package com.elvevan.component.basecomponent;

import android.content.Context;

import com.elvevan.component.basecomponent.bean.EmotionPicBean;
import com.elvevan.component.basecomponent.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 应用配置：业务模块列表、底部分类，以及服务端下发的系统设置
 * <p>
 * Settings arrive as the strings of api/sys/setting/list/new: a switch is on when its value is
 * "1". The ones read before the settings arrive on the next start (splash, guide, ads) are kept
 * in the "config" preferences.
 */
public class AppConfigs {

    /**
     * 各业务模块的Application，MainApp按此顺序反射创建
     */
    public static final String[] moduleClassNames = new String[]{
            "com.elvevan.bpoint.BpointApp",
            "com.elvevan.downloader.DownloaderApp",
            "com.elvevan.ucservice.UCServiceApp",
            "com.elvevan.component.advertising.AdvertisingApp",
            "com.elvevan.component.push.PushApp",
            "com.elvevan.videocategory.VideoApp",
            "com.elvevan.optimal.component.gamecategory.GameCategoryApp",
            "com.elvevan.optimal.component.appprogram.AppProgramCategoryApp",
            "com.elvevan.optimal.component.newexperience.NewExperienceCategoryApp",
            "com.elvevan.component.fastGame.FastGameApp",
            "com.elvevan.cmcchall.HallServiceApp"
    };

    /**
     * 底部分类的key，按显示顺序
     */
    public static final ArrayList<String> categoryKeys = new ArrayList<String>();

    /**
     * 分类key对应的名称
     */
    public static final HashMap<String, String> categoryNames = new HashMap<String, String>();

    /**
     * Raw server values, null until their setter is called; a null switch reads as off and a null
     * text is returned as null.
     */
    private static String commentOpenFlag;
    private static String miguH5GameZone;
    private static String hotRecommendSearch;
    private static String popUpExitPrompt;
    private static String versionUpgradePrompt;
    private static String showTheNewViewCarousel;
    private static String showTheNewPlayCarousel;
    private static String versionUpgradeReminderCycle;
    private static String contactUs;
    private static EmotionPicBean emotionPicBean;

    /**
     * Exact match only: null, "", "true" and " 1" are all off.
     */
    private static boolean isOn(String value) {
        return "1".equals(value);
    }

    /**
     * Trims, then parses. A null value throws NullPointerException and bad text throws
     * NumberFormatException; both are caught as RuntimeException, so "" or "abc" yield the
     * fallback while " 3 " yields 3.
     */
    private static long number(String value, long fallback) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static void setCommentOpenFlag(String value) {
        commentOpenFlag = value;
    }

    /**
     * 是否开放评论
     */
    public static boolean getCommentOpenFlag() {
        return isOn(commentOpenFlag);
    }

    public static void setMiguH5GameZone(String value) {
        miguH5GameZone = value;
    }

    /**
     * Returned as sent, so callers get null before the setting arrives.
     */
    public static String getMiguH5GameZone() {
        return miguH5GameZone;
    }

    public static void setHotRecommendSearch(String value) {
        hotRecommendSearch = value;
    }

    /**
     * 是否显示搜索热词
     */
    public static boolean getHotRecommendSearch() {
        return isOn(hotRecommendSearch);
    }

    public static void setPopUpExitPrompt(String value) {
        popUpExitPrompt = value;
    }

    public static boolean getPopUpExitPrompt() {
        return isOn(popUpExitPrompt);
    }

    public static void setVersionUpgradePrompt(String value) {
        versionUpgradePrompt = value;
    }

    /**
     * 是否弹出版本升级提示
     */
    public static boolean getVersionUpgradePrompt() {
        return isOn(versionUpgradePrompt);
    }

    /**
     * Written to preferences rather than a field, so the value is already there at the next start,
     * before the settings request returns.
     */
    public static void setShowTheOpeningPage(String value, Context context) {
        PrefUtils.setStringPref("showTheOpeningPage", value, context);
    }

    /**
     * 是否显示开屏页
     */
    public static boolean getShowTheOpeningPage(Context context) {
        // Defaults to "1", so the opening page shows when the setting has never been stored.
        return isOn(PrefUtils.getStringPref("showTheOpeningPage", "1", context));
    }

    public static void setShowAdPages(String value, Context context) {
        PrefUtils.setStringPref("showAdPages", value, context);
    }

    /**
     * 是否显示开屏广告
     */
    public static boolean getShowAdPages(Context context) {
        // Defaults to "0": no splash ad until the server has turned it on once.
        return isOn(PrefUtils.getStringPref("showAdPages", "0", context));
    }

    public static void setShowFunctionGuidePage(String value, Context context) {
        PrefUtils.setStringPref("showFunctionGuidePage", value, context);
    }

    /**
     * 是否显示功能引导页
     */
    public static boolean getShowFunctionGuidePage(Context context) {
        // On by default, like the opening page.
        return isOn(PrefUtils.getStringPref("showFunctionGuidePage", "1", context));
    }

    public static void setShowTheNewViewCarousel(String value) {
        showTheNewViewCarousel = value;
    }

    /**
     * 5G新看法是否显示轮播图
     */
    public static boolean getShowTheNewViewCarousel() {
        return isOn(showTheNewViewCarousel);
    }

    public static void setShowTheNewPlayCarousel(String value) {
        showTheNewPlayCarousel = value;
    }

    /**
     * 5G新玩法是否显示轮播图
     */
    public static boolean getShowTheNewPlayCarousel() {
        return isOn(showTheNewPlayCarousel);
    }

    public static void setVersionUpgradeReminderCycle(String value) {
        versionUpgradeReminderCycle = value;
    }

    /**
     * 升级提示周期（天）换算的毫秒数，未下发时为0
     */
    public static long getVersionUpgradeReminderCycle() {
        // The product starts from the long returned by number, so it stays in long arithmetic: "7"
        // gives 7 × 86,400,000 = 604,800,000 ms, and a missing or unparsable value gives 0.
        return number(versionUpgradeReminderCycle, 0) * 24 * 3600 * 1000L;
    }

    public static void setContactUs(String value) {
        contactUs = value;
    }

    public static String getContactUs() {
        return contactUs;
    }

    public static void setInsAdsShowTimEveryDay(String value, Context context) {
        PrefUtils.setStringPref("insAdsShowTimEveryDay", value, context);
    }

    /**
     * 插屏广告每天最多展示次数
     */
    public static int getInsAdsShowTimEveryDay(Context context) {
        // Both the stored default and the parse fallback are 1, so an absent or malformed value
        // allows one display per day.
        return (int) number(PrefUtils.getStringPref("insAdsShowTimEveryDay", "1", context), 1);
    }

    public static void setUserBackflowIntervalDay(String value, Context context) {
        PrefUtils.setStringPref("userBackflowIntervalDay", value, context);
    }

    /**
     * 回流用户间隔天数，未下发时为-1
     */
    public static int getUserBackflowIntervalDay(Context context) {
        // The stored default "" fails to parse, so the fallback -1 marks a value that was never
        // sent; "30" gives 30.
        return (int) number(PrefUtils.getStringPref("userBackflowIntervalDay", "", context), -1);
    }

    public static void setShowZqAd(String value, Context context) {
        PrefUtils.setStringPref("showZqAd", value, context);
    }

    /**
     * 开屏广告是否走聚合广告SDK
     */
    public static boolean getShowZqAd(Context context) {
        // Off unless stored as exactly "1".
        return isOn(PrefUtils.getStringPref("showZqAd", "0", context));
    }

    public static void setEmotionPicBean(EmotionPicBean bean) {
        emotionPicBean = bean;
    }

    public static EmotionPicBean getEmotionPicBean() {
        // Null until setEmotionPicBean is called; the bean is held by reference, not copied.
        return emotionPicBean;
    }
}
